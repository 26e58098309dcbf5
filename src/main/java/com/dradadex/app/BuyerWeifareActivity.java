/*
 * Shows an image fetched from a configurable API and lets the user save it to storage.
 * initActivity picks the first entry of StartActivity.buyer_weifar_api as the endpoint and calls
 * getImage, whose response goes to a BindingCallback; extractImageUrl is the routine that pulls an
 * image address out of such a response. The options menu lets the user pick another entry, which
 * reloads the image, or open DownActivity. Saving runs off the main thread: onSaveClick shows a
 * loading dialog and starts a thread, saveScreenshot writes the bitmap, and onImageScanned
 * broadcasts the file and reports the path back on the UI thread. The public static methods let
 * other classes reach the private members.
 */
package com.dradadex.app;

import com.dradadex.app.BindingCallback;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBuyerWeifareBinding;
import com.dradadex.download.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class BuyerWeifareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {
    /**
     * Endpoint URL read from one entry of StartActivity.buyer_weifar_api; it stays null if that
     * list is empty at start-up.
     */
    private String api;

    /**
     * Index of the chosen entry in StartActivity.buyer_weifar_api, used to preselect it in the
     * choice dialog; it starts at 0 to match the entry initActivity loads.
     */
    private int position = 0;

    /**
     * Returns the whole trimmed response if it already starts with the URL prefix. Otherwise it
     * parses the body as a JSON object, tries a fixed list of keys in order, then every value, and
     * returns the first value whose trimmed text has that prefix. Values that are not strings are
     * tested through their toString form. Returns null when nothing matches.
     */
    private String extractImageUrl(String response) {
        if (response.trim().startsWith(stringDecrypt("", 20))) {
            return response.trim();
        } else {
            try {
                Gson gson = new Gson();
                HashMap<String, Object> hashMap = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // An empty body gives no map: it is read as a map without the keys.
                if (hashMap == null) {
                    hashMap = new HashMap<>();
                }
                // Preferred keys, checked in this order before any other value, so a match here
                // wins over one found elsewhere in the map.
                String[] hardcodedKeys = {stringDecrypt("", 20), stringDecrypt("", 20), stringDecrypt("", 20), stringDecrypt("", 20), stringDecrypt("", 20), stringDecrypt("", 20), stringDecrypt("", 20)};
                for (String key : hardcodedKeys) {
                    Object value = hashMap.get(key);
                    if (value != null && value.toString().trim().startsWith(stringDecrypt("", 20))) {
                        return value.toString().trim();
                    }
                }
                // Fallback: HashMap iteration order is unspecified, so if several values match,
                // which one is returned is not fixed.
                for (Object value : hashMap.values()) {
                    String strValue = String.valueOf(value).trim();
                    if (strValue.startsWith(stringDecrypt("", 20))) {
                        return strValue;
                    }
                }
            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON is only logged, and the method goes on to return
                // null unless the raw text has the prefix.
                e.printStackTrace();
            }

            if (response.trim().startsWith(stringDecrypt("", 20))) {
                return response.trim();
            }
        }
        return null;
    }


    /**
     * Sends the request only when no VPN is active; otherwise it does nothing and shows no dialog.
     * The loading dialog shown here is left for the callback side to close.
     */
    private void getImage() {
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context);
            ApiRequest.RequestBuilder requestBuilder = new ApiRequest.RequestBuilder();
            requestBuilder.url = api;
            // The request carries the system's default WebView user agent as a header value.
            requestBuilder.addHeader(stringDecrypt("", 20), WebSettings.getDefaultUserAgent(context));
            requestBuilder.execute().setCallback(new BindingCallback(6, this));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onReloadClick(View view) {
        getImage();
    }

    private void showResultDialog(String imgurl) {
        //显示图片保存路径
        String substring = UiUtils.substringBetween(imgurl, com.bumptech.glide.FileHelpers.getStorageRoot(), "");
        toast.ToastHelper.makeText(context, stringDecrypt("", 20) + substring).show();
    }

    /**
     * Runs when the media scanner has indexed the saved file. It broadcasts an intent carrying the
     * file's URI, closes the loading dialog opened by onSaveClick, and posts a runnable with the
     * path to the UI thread.
     */
    private void onImageScanned(String imgurl, String path, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 20));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.loadingDialog.dismiss();
        runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(9, this, imgurl));
    }

    /**
     * Writes the currently shown image to storage, with a file name built from the app name and
     * the current time, then asks the media scanner to index it. If saving fails, it only closes
     * the loading dialog.
     */
    private void saveScreenshot() {
        // Assumes the image view holds a BitmapDrawable; any other drawable type, or none, makes
        // this line throw.
        Bitmap bitmap = ((BitmapDrawable) binding.img.getDrawable()).getBitmap();

        String savePicName = stringDecrypt("", 20) + context.getString(R.string.app_name) + stringDecrypt("", 20);
        String saveTimeName = stringDecrypt("", 20) + new SimpleDateFormat(stringDecrypt("", 20)).format(new Date()) + stringDecrypt("", 20);

        // saveBitmap returns the saved file's path, or null on failure; null skips the scan.
        String imgurl = UiUtils.saveBitmap(bitmap, savePicName, saveTimeName);
        if (imgurl != null) {
            MediaScannerConnection.scanFile(context, new String[]{imgurl}, null, new MediaScanCompletionListener(this, imgurl, 0));
        } else {
            UiUtils.loadingDialog.dismiss();
        }
    }


    /**
     * Shows the loading dialog first, then starts a background thread, so the save work does not
     * block the UI thread.
     */
    private void onSaveClick(View view) {
        UiUtils.showLoadingDialog(context);
        new Thread(new androidx.constraintlayout.helper.widget.ufeddu628u640u642_2(8, this)).start();
    }

    /**
     * Positive-button handler of the API choice dialog: it reads the selection from the dialog's
     * own list view, not from the which argument.
     */
    private void onApiSelected(DialogInterface dialogInterface, int which) {
        ListView listView = ((AlertDialog) dialogInterface).getListView();
        int checkedItemPosition = listView.getCheckedItemPosition();
        // -1 means no row is checked, so the current API and image stay unchanged.
        if (checkedItemPosition != -1) {
            api = String.valueOf(StartActivity.buyer_weifar_api.get(checkedItemPosition).get(stringDecrypt("", 20)));
            // Remembered so the next time the dialog opens, this row is preselected.
            position = checkedItemPosition;
            Toast.makeText(this, stringDecrypt("", 20), Toast.LENGTH_SHORT).show();
            getImage();
        }
    }


    /**
     * Turns each pair of characters into one byte, using each character's index in hexChars as the
     * high and low nibble. The first byte is XORed with a constant. Each later byte is XORed with
     * the previous output byte and with the key mixed with a constant, so every output byte
     * depends on all the bytes before it. Any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String encryptString, int encryptKey) {
        try {
            String hexChars = "";
            int dataLength = encryptString.length() / 2;
            char[] hexArray = encryptString.toCharArray();
            byte[] dataBytes = new byte[dataLength];
            for (int i = 0; i < dataLength; i++) {
                int highNibble = hexChars.indexOf(hexArray[i * 2]);
                int lowNibble = hexChars.indexOf(hexArray[i * 2 + 1]);
                dataBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            // With key 20, the mixed key is 20 ^ 29 = 0x14 ^ 0x1D = 9.
            byte adjustedKey = (byte) (encryptKey ^ 29);
            byte[] outputBytes = new byte[dataLength];
            byte lastByte = (byte) (dataBytes[0] ^ 14);
            outputBytes[0] = lastByte;
            for (int i = 1; i < dataLength; i++) {
                byte nextByte = (byte) (dataBytes[i] ^ lastByte ^ adjustedKey);
                outputBytes[i] = nextByte;
                lastByte = nextByte;
            }

            return new String(outputBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges from here to the end of the listing: each takes the activity as its first
     * argument and forwards to the private member of the same purpose.
     */
    public static String extractImageUrlFor(BuyerWeifareActivity activity, String response) {
        return activity.extractImageUrl(response);
    }

    public static void dispatchSaveClick(BuyerWeifareActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void dispatchBackClick(BuyerWeifareActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void saveScreenshot(BuyerWeifareActivity activity) {
        activity.saveScreenshot();
    }

    public static void onApiSelected(BuyerWeifareActivity activity, DialogInterface dialogInterface, int which) {
        activity.onApiSelected(dialogInterface, which);
    }

    public static void dispatchShowResultDialog(BuyerWeifareActivity activity, String imgurl) {
        activity.showResultDialog(imgurl);
    }

    public static void onSaveComplete(BuyerWeifareActivity activity, String imgurl, String path, Uri uri) {
        activity.onImageScanned(imgurl, path, uri);
    }

    public static String getApi(BuyerWeifareActivity activity) {
        return activity.api;
    }

    public static void dispatchReloadClick(BuyerWeifareActivity activity, View view) {
        activity.onReloadClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark icons are chosen unless uiMode equals exactly NIGHT_YES | TYPE_NORMAL (0x20 | 0x01
        // = 0x21). A night mode with any other type bits, such as a TV type, still gets dark
        // icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2F);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 20));
        binding.toolbar.setSubtitle(stringDecrypt("", 20));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 0));
        // An empty API list throws IndexOutOfBoundsException; it is only logged, and api stays
        // null for the getImage call below.
        try {
            api = String.valueOf(StartActivity.buyer_weifar_api.get(0).get(stringDecrypt("", 20)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.button1.setOnClickListener(new ButtonClickListener(this, 1));
        binding.button2.setOnClickListener(new ButtonClickListener(this, 2));
        // Loads the image once at start-up with the default API.
        getImage();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 opens the API choice dialog and id 1 opens the download list;
        // onOptionsItemSelected dispatches on these ids.
        menu.add(0, 0, 0, stringDecrypt("", 20)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        //下载管理

        menu.add(0, 1, 0, stringDecrypt("", 20)).setIcon(R.drawable.twotone_file_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // One display name per API entry, in list order, so a dialog row index is also an
            // index into StartActivity.buyer_weifar_api.
            String[] names = new String[StartActivity.buyer_weifar_api.size()];
            for (int i = 0; i < StartActivity.buyer_weifar_api.size(); i++) {
                names[i] = String.valueOf(StartActivity.buyer_weifar_api.get(i).get(stringDecrypt("", 20)));
            }
            // Single-choice dialog with no item listener: the choice is applied only when the
            // positive button's listener runs, and the negative button just closes it.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(stringDecrypt("", 20), new DialogClickListener2(0, this))
                    .setNegativeButton(stringDecrypt("", 20), null)
                    .setSingleChoiceItems(names, position, null)
                    .create();
            dialog.setTitle(stringDecrypt("", 20));
            dialog.show();
        }
        if (item.getItemId() == 1) {
            // Both branches still fall through to the superclass handler.
            startActivity(new Intent(this, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
