/*
 * Lets the user enter or paste a video link, prefixes it with a parse API chosen from
 * StartActivity.movies_api, and hands the joined URL to a shared VideoParser instance whose result
 * comes back through ParseCallback. The same screen hosts a DK video player: a
 * StandardVideoController is built with a custom VodControlView whose speed and proportion buttons
 * open right-side drawers. The drawers change playback speed or screen scale and record the chosen
 * label in the speed and proportion fields, so the next drawer highlights the current choice. A
 * list built from StartActivity.movies opens VideoParseBrowserActivity for a tapped entry.
 * Lifecycle callbacks pause, resume and release the player and the parser.
 */
package com.dradadex.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.VideoParseAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityVideoParsseBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.widget.VodControlView;

import java.util.ArrayList;
import java.util.HashMap;

import callback.ParseCallback;
import com.lxj.xpopup.enums.PopupPosition;
import parsefilter.ParseFilter;
import videoparse.VideoParser;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 Note1:
 StartActivity.movies: Using movies information.

 Note2:
 StartActivity.movies_api: Using API related information.
 */

public class VideoParseActivity extends BaseActivity<ActivityVideoParsseBinding> {

    /**
     * Parse API prefix placed in front of the entered link. initActivity seeds it from the first
     * movies_api entry and onApiSelected replaces it.
     */
    private String api;
    /**
     * Built in initActivity and attached to binding.videoview; its components are added in the
     * order they should stack over the video.
     */
    private StandardVideoController controller;
    private ArrayList<HashMap<String , Object>> listmap = new ArrayList<>();
    /**
     * Label of the current playback speed. The speed drawer compares it with each row's label to
     * pick the highlighted row, and every selectSpeed method overwrites it.
     */
    private String speed = stringDecrypt("", 97);
    /**
     * Plays the same role as speed for the scale drawer; the selectScaleType methods write it.
     */
    private String proportion = stringDecrypt("", 97);
    /**
     * Index of the chosen movies_api entry. It starts at 0 to match the api taken in initActivity,
     * and it is passed to setSingleChoiceItems so the picker opens with the current entry checked.
     */
    private int position = 0;
    // Sends the parse request for the entered link through this screen's parser.
    private void getVideoUrl(String url, String movie_url) {
        // When UiUtils.isVpnConnected() reports true the method returns before any UI change, so
        // no loading dialog or toast appears and the current video is left playing.
        if (UiUtils.isVpnConnected()) return;
        UiUtils.showLoadingDialog(context);
        // Releasing the player here stops the previous video before a new parse result can arrive.
        binding.videoview.release();
        Toast.makeText(context , stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // VideoParser.instance is static and outlives this screen. It is reused only when it is
        // bound to this same Activity; otherwise a new parser replaces it.
        if (VideoParser.instance == null || VideoParser.instance.activity != activity) {
            VideoParser.instance = new VideoParser(activity);
        }
        VideoParser request = VideoParser.instance;
        // Settings are written on the shared instance before start(). userAgent is a static field,
        // so the WebView default user agent becomes the value for every parser, not just this
        // request.
        request.timeout = 15000L;
        VideoParser.userAgent = WebSettings.getDefaultUserAgent(context);
        request.listener = new ParseCallback(5, this);
        request.filter = new ParseFilter(21);
        // The prefix and link are joined with no separator: an api of "P" and a link of "L" give
        // "PL". Any separator or query key must therefore already end the api string.
        request.url = url + movie_url;
        request.start();
    }
    private void onBackClick(View v) {
        onBackPressed();
    }

    private void openSpeedPopup(View v) {
        PopupInfo popupInfo = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBarShadow = enabled;
        popupInfo.isDestroyOnDismiss = enabled;
        BasePopupView popupView = new CustomDrawerPopupView(context);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    private void openProportionPopup(View v) {
        PopupInfo popupInfo = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasStatusBarShadow = enabled;
        popupInfo.isDestroyOnDismiss = enabled;
        BasePopupView popupView = new CustomDrawerPopupView1(context);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    private void onParseClick(View v) {
        // String.valueOf on a null Editable yields the text "null", which is not empty. Only a
        // field holding no characters reaches the error branch.
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            getVideoUrl(api, String.valueOf(binding.textInputEditText.getText()));
        } else {
            // This method enables and sets the error but never clears it; a later successful parse
            // leaves the error state as it was.
            binding.textInputLayout.setErrorEnabled(true);
            binding.textInputLayout.setError(stringDecrypt("", 97));
        }
    }

    private void onPasteClick(View v) {
        // Replaces whatever was typed with the text returned by UiUtils.getClipboardText.
        binding.textInputEditText.setText(UiUtils.getClipboardText(context));
    }

    private void onMovieClick(View view, HashMap<String, Object> hash, int pos) {
        // Starts VideoParseBrowserActivity with one string extra read from the tapped item's map.
        // If the key is missing, String.valueOf turns the null value into the text "null".
        startActivity(new Intent(context,VideoParseBrowserActivity.class).putExtra(stringDecrypt("", 97), String.valueOf(hash.get(stringDecrypt("", 97)))));
    }

    /**
     * Static entry point so code outside this class can run the private onApiSelected on a given
     * activity.
     */
    public static void onDialogClick(VideoParseActivity activity, DialogInterface dialog, int which) {
        activity.onApiSelected(dialog, which);
    }

    private void onApiSelected(DialogInterface dialog, int which) {
        // The cast assumes the dialog built in onOptionsItemSelected. getCheckedItemPosition
        // returns -1 when no row is checked; in that case api and position keep their old values.
        ListView listView = ((AlertDialog) dialog).getListView();
        int selectedPosition = listView.getCheckedItemPosition();
        if (selectedPosition != -1) {
            // The checked row index is used directly on movies_api, which works because listItems
            // was filled from that list in the same order.
            api = String.valueOf(StartActivity.movies_api.get(selectedPosition).get(stringDecrypt("", 97)));
            position = selectedPosition;
            Toast.makeText(context,stringDecrypt("", 97), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // Configuration.uiMode equal to 0x21 means UI_MODE_NIGHT_YES (0x20) with
        // UI_MODE_TYPE_NORMAL (0x01). Any other value, including night mode on another UI type,
        // gets dark status-bar text and dark navigation icons, with 0.2f as the fallback alpha.
        immersionBar.statusBarDarkFont(!(((getResources().getConfiguration().uiMode) == 0x21)), 0.2f);
        immersionBar.navigationBarDarkIcon(!(((getResources().getConfiguration().uiMode) == 0x21)), 0.2f);
        immersionBar.init();
        // Making the toolbar the action bar is what lets the item from onCreateOptionsMenu appear
        // on it.
        setSupportActionBar(binding.toolbar);

        binding.ctl.setTitle(stringDecrypt("", 97));
        binding.ctl.setSubtitle(stringDecrypt("", 97));

        // Navigation taps go to ActivityClickListener with index 0; the speed, proportion, fab and
        // end-icon listeners below use indices 1 to 4.
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));

        LinearLayoutCompat linear = binding.linear;
        // Registers a window-insets callback on linear through Material's
        // ViewUtils.doOnApplyWindowInsets, using a handler built with 0 and the same view.
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(linear,
                new com.google.android.material.sidesheet.u641u645u636ufe9d_2(0, linear));
        // The player factory has to be set before any URL is played; ExoMediaPlayerFactory backs
        // playback with ExoPlayer.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.showSpeedButton = true;
        vodControlView.showProportionButton = true;
        vodControlView.showFullscreenButton = true;
        // The control view starts hidden. Its layout is inflated into itself and each child
        // reference is assigned by hand, so an id missing from getLayoutId()'s layout leaves a
        // null field and fails at the next setOnClickListener.
        vodControlView.setVisibility(View.GONE);
        LayoutInflater.from(vodControlView.getContext()).inflate(vodControlView.getLayoutId(), vodControlView, true);
        vodControlView.fullscreenButton = vodControlView.findViewById(R.id.fullscreen);
        vodControlView.fullscreenButton.setOnClickListener(vodControlView);
        vodControlView.bottomContainer = vodControlView.findViewById(R.id.bottom_container);
        vodControlView.seekBar = vodControlView.findViewById(R.id.seekBar);
        vodControlView.seekBar.setOnSeekBarChangeListener(vodControlView);
        vodControlView.totalTimeView = vodControlView.findViewById(R.id.total_time);
        vodControlView.currTimeView = vodControlView.findViewById(R.id.curr_time);
        vodControlView.playButton = vodControlView.findViewById(R.id.iv_play);
        vodControlView.playButton.setOnClickListener(vodControlView);
        vodControlView.bottomProgress = vodControlView.findViewById(R.id.bottom_progress);
        vodControlView.speedButton = vodControlView.findViewById(R.id.speed);
        vodControlView.proportionButton = vodControlView.findViewById(R.id.proportion);
        // On API 22 and lower, the seek bar height is switched to WRAP_CONTENT.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            vodControlView.seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Unlike fullscreen and play, which the VodControlView handles itself, speed and
        // proportion taps are routed back to this activity so that it can open its own drawers.
        vodControlView.findViewById(R.id.speed).setOnClickListener(new ActivityClickListener(this, 1));
        vodControlView.findViewById(R.id.proportion).setOnClickListener(new ActivityClickListener(this, 2));
        // Added only after all child views are wired, so the controller receives a fully set-up
        // component.
        controller.addControlComponent(vodControlView);
        binding.videoview.setVideoController(controller);
        // Precondition: movies_api must hold at least one entry when this screen opens, or get(0)
        // throws IndexOutOfBoundsException.
        api = String.valueOf(StartActivity.movies_api.get(0).get(stringDecrypt("", 97)));
        binding.textInputEditText.addTextChangedListener(new ToolTextWatcher(this, 2));
        binding.fab.setOnClickListener(new ActivityClickListener(this, 3));
        binding.textInputLayout.setEndIconOnClickListener(new ActivityClickListener(this, 4));

        // beginDelayedTransition animates the layout changes moviesRv makes on its next layout
        // pass, such as those caused by attaching the adapter below.
        TransitionManager.beginDelayedTransition(binding.moviesRv, new AutoTransition());
        // The adapter is built over the shared StartActivity.movies list, and item taps go to
        // onMovieClick.
        BaseAdapter<HashMap<String , Object>> adapter = new VideoParseAdapter(StartActivity.movies);
        adapter.setOnItemClickListener((view, item, pos) -> onMovieClick(view, item, pos));
        binding.moviesRv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Outside fullscreen, back behaves normally and then finishes with any shared-element
        // transition. In fullscreen, back only leaves fullscreen and the screen stays open.
        if (!binding.videoview.isFullScreen()) {
            super.onBackPressed();
            supportFinishAfterTransition();
            return;
        }
        // If no Activity is found from context, nothing happens and the back press is still
        // consumed.
        Activity activity = PlayerUtils.scanForActivity(context);
        if (activity != null && binding.videoview.isFullScreen()) {
            // The orientation lock is released before fullscreen ends so the screen can rotate
            // back freely.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            binding.videoview.stopFullScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected checks to open the API picker.
        menu.add(0, 0, 0, stringDecrypt("", 97))
                        .setIcon(R.drawable.twotone_format_list_numbered_24)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and the shared VideoParser are released after super.onDestroy, so neither
        // keeps a reference to this activity.
        binding.videoview.release();
        VideoParser.release(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // One label per movies_api entry, in list order, so a checked row index maps straight
            // back to that list.
            String[] listItems = new String[StartActivity.movies_api.size()];
            for (int i = 0; i < StartActivity.movies_api.size(); i++) {
                listItems[i] = String.valueOf(StartActivity.movies_api.get(i).get(stringDecrypt("", 97)));
            }
            // The single-choice listener is null, so tapping a row only moves the check mark.
            // Nothing changes until the positive button runs onApiSelected, and the negative
            // button only dismisses the dialog.
            AlertDialog listDialog = new MaterialAlertDialogBuilder(context)
                                                    .setPositiveButton(stringDecrypt("", 97), (dialog, which) -> onApiSelected(dialog, which)).setNegativeButton(stringDecrypt("", 97),null)
                                                    .setSingleChoiceItems(listItems, position, null).create();
            listDialog.setTitle(stringDecrypt("", 97));
            listDialog.show();
        }
        // super runs for every item, including id 0, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String hexString , int key) {
        try {
            // Each pair of characters becomes one byte. The high nibble is the position of the
            // first character in the alphabet str and the low nibble is the position of the
            // second. A trailing odd character is dropped because length is half the string
            // length.
            String str = "";
            int length = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // A character not found in str gives indexOf -1. As the high nibble, -1 << 4 sets
                // the top bits; as the low nibble, -1 sets every bit of the byte.
                bytes[i] = (byte) ((str.indexOf(chars[i * 2]) << 4) | str.indexOf(chars[i * 2 + 1]));
            }
            // The step byte comes from the key: 97 (0x61) ^ 0x24 gives 0x45.
            byte b = (byte) (key ^ 0x24);
            // The first byte is undone with a fixed 0x18. Each later byte is XORed with the byte
            // before it, already decoded, and with b. For example, raw 0x10, 0x20 with key 97
            // decode to 0x08, then 0x20 ^ 0x08 ^ 0x45 = 0x6D.
            bytes[0] = (byte) (bytes[0] ^ 0x18);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ b);
            }
            // The bytes are turned into text using the charset named by the second argument. Any
            // exception on the way is printed, and an empty string is returned instead of being
            // thrown.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video with the activity stops playback while the screen is not in the
        // foreground.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }
    /**
     * Static accessors give code outside the class access to the private speed and proportion
     * fields; the drawers call them with VideoParseActivity.this.
     */
    public static void setProportion(VideoParseActivity instance, String value) { instance.proportion = value; }
    public static String getSpeed(VideoParseActivity instance) { return instance.speed; }
    public static void setSpeed(VideoParseActivity instance, String value) { instance.speed = value; }
    public static String getProportion(VideoParseActivity instance) { return instance.proportion; }

    /**
     * Static forwarders that reach the private click handlers for a given activity.
     */
    public static void performBackClick(VideoParseActivity instance, View view) { instance.onBackClick(view); }
    public static void performOpenSpeedPopup(VideoParseActivity instance, View view) { instance.openSpeedPopup(view); }
    public static void performOpenProportionPopup(VideoParseActivity instance, View view) { instance.openProportionPopup(view); }
    public static void performParseClick(VideoParseActivity instance, View view) { instance.onParseClick(view); }
    public static void performPasteClick(VideoParseActivity instance, View view) { instance.onPasteClick(view); }

    /**
     * Right-side drawer with the popup_speed layout. openSpeedPopup builds a new one each time, so
     * onCreate runs on every opening and reads the stored speed again.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {
        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_speed;
        }

        @Override
        public void onCreate() {
            // super.onCreate must run first so the layout exists before the findViewById calls.
            super.onCreate();
            TextView speed50 = findViewById(R.id.textview1);
            TextView speed100 = findViewById(R.id.textview2);
            TextView speed125 = findViewById(R.id.textview3);
            TextView speed150 = findViewById(R.id.textview4);
            TextView speed200 = findViewById(R.id.textview5);
            // Each row is compared with the stored speed label, and a matching row gets the
            // highlight colour.
            if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 18))) { speed50.setTextColor(Color.parseColor(stringDecrypt("",18))); }
            if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 18))) { speed100.setTextColor(Color.parseColor(stringDecrypt("",18))); }
            if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 18))) { speed125.setTextColor(Color.parseColor(stringDecrypt("",18))); }
            if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 18))) { speed150.setTextColor(Color.parseColor(stringDecrypt("",18))); }
            if (getSpeed(VideoParseActivity.this).equals(stringDecrypt("", 18))) { speed200.setTextColor(Color.parseColor(stringDecrypt("",18))); }
            // Each card's listener gets that card's own label first, then the other four, plus an
            // index from 0 to 4. The first view is the one the select method marks as chosen.
            findViewById(R.id.cardview1).setOnClickListener(new SpeedClickListener(this, speed50, speed100, speed125, speed150 , speed200, 0));
            findViewById(R.id.cardview2).setOnClickListener(new SpeedClickListener(this, speed100, speed50, speed125, speed150 , speed200, 1));
            findViewById(R.id.cardview3).setOnClickListener(new SpeedClickListener(this, speed125, speed100, speed50, speed150 , speed200, 2));
            findViewById(R.id.cardview4).setOnClickListener(new SpeedClickListener(this, speed150, speed100, speed125, speed50 , speed200, 3));
            findViewById(R.id.cardview5).setOnClickListener(new SpeedClickListener(this, speed200, speed100, speed125, speed150 , speed50, 4));
        }
        private void selectSpeed075(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Sets the player to 0.75x and stores this row's label. The selected view is
            // recoloured first and the other four after it, so the highlight moves to the tapped
            // row.
            binding.videoview.setSpeed(0.75f);
            setSpeed(VideoParseActivity.this, stringDecrypt("",18));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",18)));
        }
        private void selectSpeed100(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same as selectSpeed075, but for normal 1.0x speed.
            binding.videoview.setSpeed(1.0f);
            setSpeed(VideoParseActivity.this, stringDecrypt("",18));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",18)));
        }
        private void selectSpeed125(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, at 1.25x.
            binding.videoview.setSpeed(1.25f);
            setSpeed(VideoParseActivity.this, stringDecrypt("",18));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",18)));
        }
        private void selectSpeed150(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, at 1.5x.
            binding.videoview.setSpeed(1.5f);
            setSpeed(VideoParseActivity.this, stringDecrypt("",18));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",18)));
        }
        private void selectSpeed200(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, at 2.0x.
            binding.videoview.setSpeed(2.0f);
            setSpeed(VideoParseActivity.this, stringDecrypt("",18));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",18)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",18)));
        }

        /**
         * Static forwarders that let code outside the popup run its private select methods with
         * the five label views.
         */
        public static void performSelectSpeed200(CustomDrawerPopupView popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectSpeed200(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performSelectSpeed075(CustomDrawerPopupView popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectSpeed075(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performSelectSpeed125(CustomDrawerPopupView popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectSpeed125(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performSelectSpeed100(CustomDrawerPopupView popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectSpeed100(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performSelectSpeed150(CustomDrawerPopupView popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectSpeed150(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }

        /**
         * Uses the same decoding scheme as the activity's stringDecrypt, with its own constants.
         */
        public static String stringDecrypt(String hexString , int key) {
            try {
                String str = "";
                int length = hexString.length() / 2;
                char[] chars = hexString.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) ((str.indexOf(chars[i * 2]) << 4) | str.indexOf(chars[i * 2 + 1]));
                }
                // With key 18 (0x12), 0x12 ^ 0x76 gives a step byte of 0x64, and the first byte is
                // undone with 0x0e instead of 0x18.
                byte b = (byte) (key ^ 0x76);
                bytes[0] = (byte) (bytes[0] ^ 0xe);
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ b);
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Right-side drawer with the popup_proportion layout. Like the speed drawer, it is rebuilt on
     * each openProportionPopup and highlights the row matching the stored proportion label.
     */
    public class CustomDrawerPopupView1 extends DrawerPopupView {
        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_proportion;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            TextView default_ratio = findViewById(R.id.textview1);
            TextView auto_ratio = findViewById(R.id.textview2);
            TextView standard_ratio4 = findViewById(R.id.textview3);
            TextView standard_ratio16 = findViewById(R.id.textview4);
            TextView original_ratio = findViewById(R.id.textview5);
            // Each row is compared with the stored proportion label, and a matching row gets the
            // highlight colour.
            if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 1))) { default_ratio.setTextColor(Color.parseColor(stringDecrypt("",1))); }
            if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 1))) { auto_ratio.setTextColor(Color.parseColor(stringDecrypt("",1))); }
            if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 1))) { standard_ratio4.setTextColor(Color.parseColor(stringDecrypt("",1))); }
            if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 1))) { standard_ratio16.setTextColor(Color.parseColor(stringDecrypt("",1))); }
            if (getProportion(VideoParseActivity.this).equals(stringDecrypt("", 1))) { original_ratio.setTextColor(Color.parseColor(stringDecrypt("",1))); }
            // The tapped card's own label comes first, followed by the other four, plus an index
            // from 0 to 4, using the same order as the speed drawer.
            findViewById(R.id.cardview1).setOnClickListener(new PopupClickListener(this, default_ratio, auto_ratio, standard_ratio4, standard_ratio16 , original_ratio, 0));
            findViewById(R.id.cardview2).setOnClickListener(new PopupClickListener(this, auto_ratio, default_ratio, standard_ratio4, standard_ratio16 , original_ratio, 1));
            findViewById(R.id.cardview3).setOnClickListener(new PopupClickListener(this, standard_ratio4, auto_ratio, default_ratio, standard_ratio16 , original_ratio, 2));
            findViewById(R.id.cardview4).setOnClickListener(new PopupClickListener(this, standard_ratio16, auto_ratio, standard_ratio4, default_ratio , original_ratio, 3));
            findViewById(R.id.cardview5).setOnClickListener(new PopupClickListener(this, original_ratio, auto_ratio, standard_ratio4, standard_ratio16 , default_ratio, 4));
        }
        private void selectScaleType0(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Passes scale type 0 to the player, stores this row's label, then colours the
            // selected view and recolours the other four.
            binding.videoview.setScreenScaleType(0);
            setProportion(VideoParseActivity.this, stringDecrypt("",1));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",1)));
        }
        private void selectScaleType1(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, with scale type 1.
            binding.videoview.setScreenScaleType(1);
            setProportion(VideoParseActivity.this, stringDecrypt("",1));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",1)));
        }
        private void selectScaleType4(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, with scale type 4.
            binding.videoview.setScreenScaleType(4);
            setProportion(VideoParseActivity.this, stringDecrypt("",1));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",1)));
        }
        private void selectScaleType3(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, with scale type 3.
            binding.videoview.setScreenScaleType(3);
            setProportion(VideoParseActivity.this, stringDecrypt("",1));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",1)));
        }
        private void selectScaleType5(TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            // Same pattern, with scale type 5.
            binding.videoview.setScreenScaleType(5);
            setProportion(VideoParseActivity.this, stringDecrypt("",1));
            selectedView.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView1.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView2.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView3.setTextColor(Color.parseColor(stringDecrypt("",1)));
            otherView4.setTextColor(Color.parseColor(stringDecrypt("",1)));
        }

        /**
         * Static forwarders to the private selectScaleType methods, each taking the popup and the
         * five label views.
         */
        public static void performScaleType3(CustomDrawerPopupView1 popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectScaleType3(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performScaleType4(CustomDrawerPopupView1 popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectScaleType4(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performScaleType1(CustomDrawerPopupView1 popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectScaleType1(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performScaleType0(CustomDrawerPopupView1 popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectScaleType0(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }
        public static void performScaleType5(CustomDrawerPopupView1 popup, TextView selectedView, TextView otherView1, TextView otherView2, TextView otherView3, TextView otherView4, View v) {
            popup.selectScaleType5(selectedView, otherView1, otherView2, otherView3, otherView4, v);
        }

        /**
         * Uses the same decoding scheme, with this class's constants.
         */
        public static String stringDecrypt(String hexString , int key) {
            try {
                String str = "";
                int length = hexString.length() / 2;
                char[] chars = hexString.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) ((str.indexOf(chars[i * 2]) << 4) | str.indexOf(chars[i * 2 + 1]));
                }
                // With key 1, 0x01 ^ 0x1a gives a step byte of 0x1b, and the first byte is undone
                // with 0x29.
                byte b = (byte) (key ^ 0x1a);
                bytes[0] = (byte) (bytes[0] ^ 0x29);
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ b);
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
