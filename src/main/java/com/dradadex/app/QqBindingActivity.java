/*
 * Sends the typed number to one of the APIs listed in StartActivity.qq_query_binding_api. The
 * first entry is used by default and the menu chooser can switch to another. Each query shows a
 * loading dialog, appends the input to the chosen prefix and hands the response to BindingCallback
 * kind 2.
 */
package com.dradadex.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.app.BindingCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityQqBindingBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Looks up the names and numbers bound to the typed number through the chosen entry of
 * StartActivity.qq_query_binding_api; BindingCallback kind 2 shows the reply in textview.
 */
public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {
    /** Keys and texts that the build hides (its siblings decode them to ""). */
    private static final String HIDDEN = "";
    /**
     * Index of the chosen API. It is passed to the chooser so the current row is already checked
     * when the chooser reopens.
     */
    private int position = 0;
    private String api;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.titleBar(binding.toolbar);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        try {
            // An empty API list throws IndexOutOfBoundsException here; the exception is logged and
            // api stays null.
            api = String.valueOf(StartActivity.qq_query_binding_api.get(0).get(HIDDEN));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.button1.setOnClickListener(v -> query());
    }

    private void query() {
        UiUtils.showLoadingDialog(context);
        // The request URL is the stored prefix followed directly by the raw text of the input
        // field.
        ActivityCallback.request(api + binding.textInputEditText.getText(), null, null).enqueue(new BindingCallback(2, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected checks to open the chooser.
        menu.add(Menu.NONE, 0, Menu.NONE, HIDDEN).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // The rows come from the same entries and key as api, so row i corresponds to entry i.
            String[] items = new String[StartActivity.qq_query_binding_api.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(StartActivity.qq_query_binding_api.get(i).get(HIDDEN));
            }
            // The row list has no click listener, so tapping a row only moves the check. The
            // negative button dismisses the dialog and leaves api and position unchanged.
            new MaterialAlertDialogBuilder(context).setPositiveButton(HIDDEN, new DialogClickListener2(2, this))
                    .setNegativeButton(HIDDEN, null).setSingleChoiceItems(items, position, null).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The chooser's positive button: takes the checked API. */
    public static void onApiChosen(QqBindingActivity activity, DialogInterface dialog, int which) {
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // INVALID_POSITION means no row is checked; in that case the previous choice is kept.
        if (checked != AdapterView.INVALID_POSITION) {
            activity.api = String.valueOf(StartActivity.qq_query_binding_api.get(checked).get(HIDDEN));
            activity.position = checked;
        }
    }
}
