/*
 * Plays a video fetched from one of the endpoints listed in StartActivity.random_beauties_api, and
 * lets the user switch endpoints or save, open or copy the current video address. initActivity
 * styles the bars and toolbar, takes the first endpoint as api, builds the ExoPlayer-backed view
 * and its controller, wires both buttons and fetches the first video. getVideo releases the player
 * and sends a request whose response goes to a BindingCallback holding this activity. The static
 * getUrl, getApi and setUrl let other classes read api and store url, which the save dialog's
 * three actions then use.
 */
package com.dradadex.app;

import com.dradadex.app.BindingCallback;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.FileHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRandomBeautiesBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {
    /**
     * Index of the chosen endpoint in random_beauties_api; it preselects the choice dialog and
     * only selectApi changes it.
     */
    private int position = 0;
    /**
     * Video address, assigned in the shown code only through setUrl and read by downloadVideo,
     * openUrlInBrowser and copyUrlToClipboard; it stays null until setUrl runs.
     */
    private String url;
    private String api;
    private StandardVideoController controller;


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar config = ImmersionBar.with(this);
        config.transparentStatusBar();
        config.titleBar(binding.toolbar);
        // The whole uiMode value is compared with 33, so dark status-bar text and navigation icons
        // are used for every value other than exactly 33.
        config.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        config.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        config.init();
        binding.toolbar.setTitle(stringDecrypt("", 60));
        binding.toolbar.setSubtitle(stringDecrypt("", 60));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener((v) -> {
            navigateBack(v);
        });
        // An empty endpoint list makes get(0) throw; the exception is only logged, api stays null,
        // and getVideo below still runs.
        try {
            api = String.valueOf(StartActivity.random_beauties_api.get(0).get(stringDecrypt("", 60)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The controller gets its completion, error and prepare views before being attached to the
        // player view.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        binding.videoview.setVideoController(controller);
        binding.button1.setOnClickListener((v) -> {
            reloadVideo(v);
        });
        binding.button2.setOnClickListener((v) -> {
            showSaveOptions(v);
        });
        getVideo();
    }

    private void getVideo() {
        // When UiUtils.isVpnConnected() reports true, nothing is released or requested, so the
        // reload button and a new endpoint choice have no effect.
        if (UiUtils.isVpnConnected()) {
            return;
        }
        // Releasing first stops the current video so it does not keep playing while the next one
        // loads.
        binding.videoview.release();
        UiUtils.showLoadingDialog(context);
        ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
        request.url = api;
        // The header value is the default WebView user agent for this context.
        request.addHeader(stringDecrypt("", 60), WebSettings.getDefaultUserAgent(context));
        request.build().execute(new BindingCallback(3, this));
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    private void reloadVideo(View view) {
        getVideo();
    }

    private void showSaveOptions(View view) {
        saveVideo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are the ones onOptionsItemSelected checks: 0 opens the endpoint chooser, 1
        // opens DownActivity.
        menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("", 60)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, stringDecrypt("", 60)).setIcon(R.drawable.twotone_file_download_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0) {
            // One label per endpoint, read with the same key initActivity uses, so label i matches
            // the api that selectApi stores for index i.
            String[] items = new String[StartActivity.random_beauties_api.size()];
            for (int i = 0; i < StartActivity.random_beauties_api.size(); i++) {
                items[i] = String.valueOf(StartActivity.random_beauties_api.get(i).get(stringDecrypt("", 60)));
            }
            // The single-choice list has no listener, so tapping an item only checks it; the
            // positive button then reads the checked row in selectApi.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 60), (d, w) -> {
                selectApi(d, w);
            }).setNegativeButton(stringDecrypt("", 60), null).setSingleChoiceItems(items, position, null).create();
            dialog.setTitle(stringDecrypt("", 60));
            dialog.show();
        }
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, DownActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static bridge that lets outside code drive selectApi on a given activity.
     */
    public static void onDialogClick(RandomBeautiesActivity activity, DialogInterface dialog, int which) {
        activity.selectApi(dialog, which);
    }

    private void selectApi(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView listView = alertDialog.getListView();
        int checkedItemPosition = listView.getCheckedItemPosition();
        // INVALID_POSITION means no row is checked; otherwise, for example, choosing row 2 sets
        // api from entry 2 and position to 2, so the next chooser preselects row 2, and a new
        // video is fetched.
        if (checkedItemPosition != AdapterView.INVALID_POSITION) {
            api = String.valueOf(StartActivity.random_beauties_api.get(checkedItemPosition).get(stringDecrypt("", 60)));
            position = checkedItemPosition;
            Toast.makeText(this, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
            getVideo();
        }
    }

    /**
     * The buttons are created with null listeners and get their real ones in the show listener;
     * setting them on the Button replaces the dialog's own click handling, so the dialog no longer
     * closes by itself and each handler calls dismiss.
     */
    private void saveVideo() {
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).setPositiveButton(stringDecrypt("", 60), null).setNegativeButton(stringDecrypt("", 60), null).setNeutralButton(stringDecrypt("", 60), null).create();
        dialog.setTitle(stringDecrypt("", 60));
        dialog.setMessage(stringDecrypt("", 60));
        dialog.setOnShowListener(dialog1 -> {
            final Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            final Button b2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            final Button b3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            b.setOnClickListener(v -> downloadVideo(dialog, v));
            b2.setOnClickListener(v -> openUrlInBrowser(dialog, v));
            b3.setOnClickListener(v -> copyUrlToClipboard(dialog, v));
        });
        dialog.show();
        // The width is set after show(), once the window exists; integer division runs first, so
        // 1080 px gives 1080 / 10 * 9 = 972 and 1085 px also gives 972.
        WindowManager.LayoutParams w = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        w.width = width;
        dialog.getWindow().setAttributes(w);
    }

    private void downloadVideo(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Creates an Aria download task for url without Aria's permission check or its test for a
        // path already taken by another task; the file name is built from the storage root, the
        // app name and the current time in the given date format.
        Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(stringDecrypt("", 60)).setFilePath(FileHelpers.getStorageRoot() + stringDecrypt("", 60) + getString(R.string.app_name) + stringDecrypt("", 60) + new SimpleDateFormat(stringDecrypt("", 60)).format(new Date()) + stringDecrypt("", 60)).create();
        // Opens the download list so the new task is visible.
        startActivity(new Intent(context, DownActivity.class));
    }

    private void openUrlInBrowser(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Parses url as is, so the chosen action receives whatever address setUrl last stored.
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 60));
        intent.setData(webpage);
        startActivity(intent);
    }

    private void copyUrlToClipboard(AlertDialog dialog, View view) {
        dialog.dismiss();
        // The system service name comes from stringDecrypt and the result is cast to
        // ClipboardManager.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 60));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 60), url);
        cm.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 60), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming with the activity stops playback while it is in the background;
        // onDestroy frees the player for good.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    /**
     * Static accessors give other classes access to the private url and api fields of a given
     * activity.
     */
    public static String getUrl(RandomBeautiesActivity activity) {
        return activity.url;
    }

    public static String getApi(RandomBeautiesActivity activity) {
        return activity.api;
    }

    public static void setUrl(RandomBeautiesActivity activity, String url) {
        activity.url = url;
    }

    // Decodes the character pairs into bytes and reverses the chained XOR applied to them.
    public static String stringDecrypt(String str, int ky) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // Each pair of characters gives one byte: the index of the first in the lookup
                // string is the high four bits, the index of the second the low four.
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // With ky = 60 the key byte is 60 ^ 29 = 33.
            byte key = (byte) (ky ^ 29);
            byte last = (byte) (bytes[0] ^ 71);
            bytes[0] = last;
            for (int i = 1; i < length; i++) {
                // Each output byte is the previous output XOR the current byte XOR the key, so
                // every output byte depends on all the bytes before it.
                last = (byte) (last ^ bytes[i] ^ key);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
