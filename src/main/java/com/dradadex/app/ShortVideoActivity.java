/*
 * Drives a short-video fetch screen. The user types or pastes text, optionally picks an API entry
 * from StartActivity.shortvideo_api through the toolbar menu dialog, and presses the FAB.
 * getVideoUrl then sends one of three request kinds to ShortVideoResultCallback, tagged 0, 1 or 2.
 * Nothing is sent while a VPN is connected. The fields api and position must stay in step, because
 * position tells the fetch which entry supplies headers and parameters. A video view with a stack
 * of controller components plays the result, and it follows the activity's resume, pause and
 * destroy calls.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityShortVideoBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

import codec.UrlCodec;
import okhttp3.MediaType;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    private String api, videoUrl;
    /**
     * Index into StartActivity.shortvideo_api for the chosen entry. It defaults to 0, which
     * matches the entry initActivity reads api from.
     */
    private int position = 0;
    private StandardVideoController controller;

    /**
     * Releases the current playback before showing the loading dialog, so the old video stops
     * while a new one is fetched. The json flag chooses the POST branch and returns early.
     * Otherwise the two dataSource checks run one after the other with no else between them.
     */
    private void getVideoUrl(String url, String dataSource, HashMap<String, String> headers, HashMap<String, String> params, String name, boolean json) {
        if (!UiUtils.isVpnConnected()) {
            binding.videoview.release();
            UiUtils.showLoadingDialog(context);
            if (json) {
                // The params map is serialised to a JSON string and used as the POST body.
                String jsonstr = new Gson().toJson(params);
                MediaType converter = MediaType.parse(stringDecrypt("", 55));
                Requests.PostRequest request = new Requests.PostRequest(url, null, headers);
                request.body = jsonstr;
                request.converter = converter;
                if (jsonstr == null) {
                    throw new IllegalArgumentException("");
                }
                // MediaType.parse returns null for a string it cannot parse, in which case the
                // request falls back to the default converter.
                if (converter == null) {
                    request.converter = Requests.PostRequest.DEFAULT_CONVERTER;
                }
                request.build().execute(new ShortVideoResultCallback(this,0));
                return;
            }
            if (dataSource.equals(stringDecrypt("", 55))){
                // The name is URL-encoded and appended right after the base URL.
                String postUrl = new StringBuilder().append(url).append((UrlCodec.encode(name))).toString();
                // Query parameters are appended only when params is non-null and non-empty.
                // Uri.Builder encodes each key and value as it adds them.
                if (params != null && postUrl != null && !params.isEmpty()) {
                    Uri.Builder builder = Uri.parse(postUrl).buildUpon();
                    for (String key : params.keySet()) {
                        builder.appendQueryParameter(key, params.get(key));
                    }
                    postUrl = builder.build().toString();
                }
                ActivityCallback.request(postUrl, params, headers).execute(new ShortVideoResultCallback(this,1));
            }

            if (dataSource.equals(stringDecrypt("", 55))){
                // This branch sends url, headers and params through a request object from
                // RequestFactory.CacheTask, with result tag 2.
                ApiRequest.RequestParams params1 = RequestFactory.CacheTask.create();
                params1.headers = headers;
                params1.params = params;
                params1.url = url;
                params1.build().execute(new ShortVideoResultCallback(this,2));
            }
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * An empty input shows an error on the text layout. An empty API list makes the click do
     * nothing. This early return also protects against api being null when the list was empty at
     * startup.
     */
    private void onFetchClick(View v) {
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))){
            if (StartActivity.shortvideo_api.isEmpty()) {
                return; // the config lists no API to ask
            }
            // Headers and parameters are parsed with Gson from JSON strings stored in the entry at
            // position. Before the parameters are parsed, a marker in that string is replaced with
            // the URL-encoded input. The json argument is false here, so this caller never takes
            // the POST branch.
            getVideoUrl(api,
                    String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 55))),
                    new Gson().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 55))), new TypeToken<HashMap<String, String>>() {
                    }.getType()),
                    new Gson().fromJson(String.valueOf(StartActivity.shortvideo_api.get(position).get(stringDecrypt("", 55))).replace(stringDecrypt("", 55),
                            UrlCodec.encode(String.valueOf(binding.textInputEditText.getText()))), new TypeToken<HashMap<String, String>>() {
                    }.getType()),
                    String.valueOf(binding.textInputEditText.getText()), false);
        }else {
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 55));
        }
    }

    /**
     * Replaces the input with the clipboard text rather than inserting it at the cursor.
     */
    private void onPasteClick(View b) {
        binding.textInputEditText.setText(UiUtils.getClipboardText(context));
    }

    /**
     * Sets api and position together, so the next fetch sends to the chosen entry's API and also
     * reads headers and parameters from that same entry. When no row is checked, both keep their
     * previous values.
     */
    private void onApiSelected(DialogInterface dialog, int which) {
        int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checkedItemPosition != -1) {
            api = String.valueOf(StartActivity.shortvideo_api.get(checkedItemPosition).get(stringDecrypt("", 55)));
            position = checkedItemPosition;
            Toast.makeText(this,stringDecrypt("", 55),Toast.LENGTH_SHORT).show();
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with ke
    public static String stringDecrypt(String str, int ke) {
        try {
            // Unlike the search screen's version, ke is used as the key directly. The 55 passed
            // everywhere here is 0x37.
            byte key = (byte) ke;
            byte[] data = new byte[str.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ("".indexOf(str.charAt(i * 2)) << 4 | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // The first byte is unmasked with the fixed 0x11 alone. Every later byte also mixes in
            // the key and the previous unmasked byte.
            data[0] = (byte) (0x11 ^ data[0]);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ key ^ data[i - 1]);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any decoding exception is printed and the method returns an empty string.
        return "";
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar config = ImmersionBar.with(this);
        config.transparentStatusBar();
        config.titleBar(binding.toolbar);
        // A uiMode of 33 is night mode with the normal UI type, so dark status and navigation
        // icons are used in all other modes.
        config.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        config.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        config.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 55));
        binding.ctl.setSubtitle(stringDecrypt("", 55));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        LinearLayoutCompat linear = binding.linear;
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(linear,
                new com.google.android.material.sidesheet.u641u645u636ufe9d_2(10, linear));
        // Uses an ExoPlayer-backed player factory. The controller collects the title, completion,
        // error, prepare, gesture and playback-control overlays before it is attached.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        try {
            // An empty API list makes get(0) throw. The exception is caught, so api stays null and
            // the screen still opens.
            api = String.valueOf(StartActivity.shortvideo_api.get(0).get(stringDecrypt("", 55)));
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this,1));
        binding.fab.setOnClickListener(this::onFetchClick);
        binding.textInputLayout.setEndIconOnClickListener(this::onPasteClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps playback tied to the activity lifecycle: it resumes here, pauses in onPause, and
        // the player is released in onDestroy.
        binding.videoview.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoview.pause();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the video is not full screen.
        if (!binding.videoview.isFullScreen()){
            super.onBackPressed();
            supportFinishAfterTransition();
        }else {
            // In full screen, back forces portrait orientation and exits full screen but keeps the
            // activity open. If no host activity is found, it does nothing.
            Activity activity = PlayerUtils.scanForActivity(context);
            if (activity != null && binding.videoview.isFullScreen()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.videoview.stopFullScreen();
            }
        }

    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected checks to open the API dialog.
        menu.add(0, 0, 0, stringDecrypt("", 55)).setIcon(R.drawable.twotone_format_list_numbered_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoview.release();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // Dialog rows follow shortvideo_api order, so the checked row indexes the same entry
            // in onApiSelected. The current position is pre-checked, so the dialog reopens on the
            // active choice.
            String[] dialogUrlArray = new String[StartActivity.shortvideo_api.size()];
            for (int i = 0; i < StartActivity.shortvideo_api.size(); i++) {
                dialogUrlArray[i] = String.valueOf(StartActivity.shortvideo_api.get(i).get(stringDecrypt("", 55)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 55), (dialog2, which) -> {
                onApiSelected(dialog2,which);
            }).setNegativeButton(stringDecrypt("", 55), null).setSingleChoiceItems(dialogUrlArray, position, null).create();
            dialog.setTitle(stringDecrypt("", 55));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors that let result callbacks store and read the fetched video URL on this
     * activity.
     */
    public static void setVideoUrl(ShortVideoActivity activity, String videoUrl) {
        activity.videoUrl = videoUrl;
    }

    public static String getVideoUrl2(ShortVideoActivity activity) {
        return activity.videoUrl;
    }

    /**
     * Static bridge to the private selection handler, for code that holds only the activity.
     */
    public static void onApiSelected(ShortVideoActivity activity, DialogInterface dialog, int which) {
        activity.onApiSelected(dialog, which);
    }
}
