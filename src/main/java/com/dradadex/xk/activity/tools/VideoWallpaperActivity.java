/*
 * Sets a picked video as a live wallpaper. The user picks a video through the system content
 * picker, it plays in a video view with a standard controller, and Save copies the file to a fixed
 * place under the storage root, then calls WallpaperBroadcast.applyWallpaper. The two toggle
 * buttons broadcast an on or off flag and create or delete a file at another fixed place, and
 * opening the screen does what the first toggle does. Playback follows the lifecycle: paused,
 * resumed, and released on destroy.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.FileHelpers;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoWallpaperBinding;

import dialogs.ToastHelper;
import wallpaper.WallpaperBroadcast;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {
    private StandardVideoController controller;
    /**
     * File path of the last picked video; it stays null until a pick succeeds, and Save refuses to
     * run while it is null.
     */
    private String path;

    private void onBackClick(View view) {
        onBackPressed();
    }

    void onVideoPicked(Uri extras) {
        // GetContent delivers null when the picker is cancelled, so the current video and path
        // stay as they are.
        if (extras == null) return;
        path = FileHelpers.getPathFromUri(context, extras);
        // Releasing first stops the old video before the new one is set and started.
        binding.videoview.release();
        binding.videoview.setUrl(stringDecrypt("", 23) + FileHelpers.getPathFromUri(context, extras));
        binding.videoview.start();
    }

    private void onToggleChecked(MaterialButtonToggleGroup group, int idx, boolean isChecked) {
        // The toggle group listener fires on both check and uncheck, so isChecked limits each
        // branch to the button that has just become checked.
        if (idx == R.id.b1 && isChecked) {
            int state = WallpaperBroadcast.state;
            Intent intent = new Intent(WallpaperBroadcast.getAction(""));
            intent.putExtra(WallpaperBroadcast.getAction(""), true);
            sendBroadcast(intent);
            // Creates the file at the fixed place; the b2 branch deletes it again.
            FileHelpers.createFile(FileHelpers.getStorageRoot() + stringDecrypt("", 23));
        }

        if (idx == R.id.b2 && isChecked) {
            int state = WallpaperBroadcast.state;
            Intent component = new Intent(WallpaperBroadcast.getAction(""));
            component.putExtra(WallpaperBroadcast.getAction(""), false);
            sendBroadcast(component);
            FileHelpers.deleteFile(FileHelpers.getStorageRoot() + stringDecrypt("", 23));
        }
    }

    /**
     * Static, so the launcher is passed in; it is registered locally in initActivity. The string
     * given to GetContent's launch is the MIME type filter for the picker.
     */
    private static void onPickClick(ActivityResultLauncher activityResultLauncher, View view) {
        activityResultLauncher.launch(stringDecrypt("", 23));
    }

    private void onSaveClick(View view) {
        if (path != null) {
            // If the copy throws, the exception is logged and applyWallpaper is not called.
            try {
                FileHelpers.copyFile(path, FileHelpers.getStorageRoot() + stringDecrypt("", 23));
                WallpaperBroadcast.applyWallpaper(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showWarning(VideoWallpaperActivity.this, stringDecrypt("", 23)).show();
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String message, int key) {
        // Same pair-to-byte scheme as the other screens, with the first byte XORed with 44 and
        // keyByte = key ^ 47; for key 23 that is 56. Any exception is logged and an empty string
        // returned.
        try {
            int length = message.length() / 2;
            char[] elements = message.toCharArray();
            byte[] resultBytes = new byte[length];
            int i = 0;
            while (i < length) {
                int idx = i * 2;
                int highDigit = "".indexOf(elements[idx]);
                int lowDigit = "".indexOf(elements[idx + 1]);
                int byteValue = (highDigit << 4) | lowDigit;
                resultBytes[i] = (byte) byteValue;
                i++;
            }

            byte keyByte = (byte) (key ^ 47);
            resultBytes[0] = (byte) (resultBytes[0] ^ 44);

            for (int i2 = 1; i2 < length; i2++) {
                resultBytes[i2] = (byte) (resultBytes[i2] ^ resultBytes[i2 - 1] ^ keyByte);
            }
            return new String(resultBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 23));
        binding.ctl.setSubtitle(stringDecrypt("", 23));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // Plays through the ExoPlayer-based player.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        // The controller gets title, completion, error, preparing, gesture and playback-control
        // components before it is attached to the view.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this is done during setup and not in the click handler.
        ActivityResultLauncher onGalleryVideoLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onVideoPicked);
        int state = WallpaperBroadcast.state;
        // Sends the same broadcast and creates the same file as checking b1, so opening the screen
        // starts in the on state.
        Intent intent = new Intent(WallpaperBroadcast.getAction(""));
        intent.putExtra(WallpaperBroadcast.getAction(""), true);
        sendBroadcast(intent);
        FileHelpers.createFile(FileHelpers.getStorageRoot() + stringDecrypt("", 23));
        binding.toggle.addOnButtonCheckedListener(this::onToggleChecked);
        binding.button1.setOnClickListener(v -> onPickClick(onGalleryVideoLauncher, v));
        binding.button2.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, back does nothing here; the activity finishes only from
        // normal view.
        if (!binding.videoview.isFullScreen()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the screen is destroyed.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the screen is in the background; onResume picks it up again.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }
}
