/*
 * Shows one share folder's contents in a pull-to-refresh list. The automatic first refresh and
 * every pull-down start a LanzouFolderCallback of kind 0 on the intent's folder URL. Pulling up
 * starts kind 1 after stepping the fourth query value. The callbacks read and write this screen's
 * state only through the static accessors at the bottom, which expose the eight query values, the
 * parsed maps and the lists. Tapping the content card opens its text in an expanded bottom sheet.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLanzouFolderBinding;
import com.dradadex.xk.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * One share folder: the page (intent extra url) is read by LanzouFolderCallback, which keeps the
 * folder's eight query values here and requests the list; pulling up asks for the next page.
 */
public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    /**
     * Set only through the static setters and null until then, so a load-more before the first
     * parse finds the fourth value unparseable.
     */
    private String firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue;
    private HashMap<String, Object> folderMap = new HashMap<>();
    /**
     * Replaced by LanzouFolderLoadMoreCallback with the parsed JSON body of each further page.
     */
    private HashMap<String, Object> folderData = new HashMap<>();
    /** The adapter's list: the folder's items, then each further page. */
    private ArrayList<HashMap<String, Object>> folderList = new ArrayList<>();
    /**
     * The latest page's list. Load-more replaces it, appends it to folderList and uses its size as
     * the inserted range.
     */
    private ArrayList<HashMap<String, Object>> pageItems = new ArrayList<>();
    /** The sub-folders found in the page, shown after the items. */
    private ArrayList<HashMap<String, Object>> allItems = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.contentCard.setOnClickListener(v -> showTextSheet());
        binding.srl.setOnRefreshListener(layout -> loadFolder());
        binding.srl.setOnLoadMoreListener(layout -> loadNextPage());
        // A zero-delay auto refresh fires the refresh listener, so the folder loads once as the
        // screen opens without a separate call.
        binding.srl.autoRefresh(0);
    }

    private String folderUrl() {
        return getIntent().getStringExtra(LanzouFolderCallback.decode("5a4e57"));
    }

    private void loadFolder() {
        // Only pageItems and allItems are emptied here; this method does not touch folderList.
        pageItems.clear();
        allItems.clear();
        ActivityCallback.request(folderUrl(), null, null).enqueue(new LanzouFolderCallback(this, 0));
    }

    private void loadNextPage() {
        try {
            // The value is parsed and advanced by one, so "1" becomes "2". A null or non-numeric
            // value throws NumberFormatException, which is logged, and the request still goes out
            // with the value unchanged.
            fourthValue = String.valueOf(Integer.parseInt(fourthValue) + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The same intent URL is requested again; only kind 1 and the stepped value differ from
        // loadFolder.
        ActivityCallback.request(folderUrl(), null, null).enqueue(new LanzouFolderCallback(this, 1));
    }

    private void showTextSheet() {
        DialogTextBinding textBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        // Copies the card's text at the moment of the tap, so later changes to the card do not
        // reach an open sheet.
        textBinding.text.setText(binding.content.getText());
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetEdit);
        dialog.setContentView(textBinding.getRoot());
        // Expanding is done in the show listener rather than here, once the dialog is on screen.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, textBinding, 2));
        dialog.show();
    }

    public static void onTextSheetShown(LanzouFolderActivity activity, BottomSheetDialog dialog, DialogTextBinding textBinding, DialogInterface dialogInterface) {
        // requireNonNull turns a missing design_bottom_sheet container into an immediate
        // NullPointerException instead of a null behavior.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet)));
        // Forced to expanded, so long text opens at full height rather than at the peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new LanzouFolderSheetCallback(activity, textBinding));
    }

    /**
     * These static accessors take the activity explicitly so the callback classes can reach these
     * private fields.
     */
    public static void setFirstValue(LanzouFolderActivity a, String v) { a.firstValue = v; }
    public static void setSecondValue(LanzouFolderActivity a, String v) { a.secondValue = v; }
    public static void setThirdValue(LanzouFolderActivity a, String v) { a.thirdValue = v; }
    public static void setFourthValue(LanzouFolderActivity a, String v) { a.fourthValue = v; }
    public static void setFifthValue(LanzouFolderActivity a, String v) { a.fifthValue = v; }
    public static void setSixthValue(LanzouFolderActivity a, String v) { a.sixthValue = v; }
    public static void setSeventhValue(LanzouFolderActivity a, String v) { a.seventhValue = v; }
    public static void setEighthValue(LanzouFolderActivity a, String v) { a.eighthValue = v; }
    public static String getFirstParam(LanzouFolderActivity a) { return a.firstValue; }
    public static String getSecondParam(LanzouFolderActivity a) { return a.secondValue; }
    public static String getThirdParam(LanzouFolderActivity a) { return a.thirdValue; }
    public static String getFourthParam(LanzouFolderActivity a) { return a.fourthValue; }
    public static String getFifthParam(LanzouFolderActivity a) { return a.fifthValue; }
    public static String getSixthParam(LanzouFolderActivity a) { return a.sixthValue; }
    public static String getSeventhParam(LanzouFolderActivity a) { return a.seventhValue; }
    public static String getEighthParam(LanzouFolderActivity a) { return a.eighthValue; }

    public static HashMap<String, Object> getFolderMap(LanzouFolderActivity a) { return a.folderMap; }
    public static void setFolderMap(LanzouFolderActivity a, HashMap<String, Object> v) { a.folderMap = v; }
    public static HashMap<String, Object> getFolderData(LanzouFolderActivity a) { return a.folderData; }
    public static void setFolderData(LanzouFolderActivity a, HashMap<String, Object> v) { a.folderData = v; }
    public static ArrayList<HashMap<String, Object>> getFolderList(LanzouFolderActivity a) { return a.folderList; }
    public static void setFolderList(LanzouFolderActivity a, ArrayList<HashMap<String, Object>> v) { a.folderList = v; }
    /**
     * getItems, getListmap and getFolderItems all return the same folderList, so a change made
     * through one is seen through the others.
     */
    public static ArrayList<HashMap<String, Object>> getItems(LanzouFolderActivity a) { return a.folderList; }
    public static ArrayList<HashMap<String, Object>> getListmap(LanzouFolderActivity a) { return a.folderList; }
    public static ArrayList<HashMap<String, Object>> getFolderItems(LanzouFolderActivity a) { return a.folderList; }
    public static ArrayList<HashMap<String, Object>> getPageItems(LanzouFolderActivity a) { return a.pageItems; }
    public static void setPageItems(LanzouFolderActivity a, ArrayList<HashMap<String, Object>> v) { a.pageItems = v; }
    public static ArrayList<HashMap<String, Object>> getAllItems(LanzouFolderActivity a) { return a.allItems; }
    public static ArrayList<HashMap<String, Object>> getExtraList(LanzouFolderActivity a) { return a.allItems; }
}
