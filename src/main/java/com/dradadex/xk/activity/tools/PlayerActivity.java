/*
 * Plays one video full screen with the system bars hidden, using an ExoPlayer-backed VideoView
 * whose URL and title come from intent extras. A boolean extra chooses between two modes. Live
 * mode gets its own control bar and a fixed screen scale type, and seeking is disabled. On-demand
 * mode gets the standard control bar and allows seeking. The controller is fully assembled before
 * it is attached and playback starts, and the player is paused, resumed and released along with
 * the activity lifecycle.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPlayerBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private String speed = stringDecrypt("", 123);
    private String proportion = stringDecrypt("", 123);
    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The factory is set before setUrl and start, so playback uses the ExoPlayer engine.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 123)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));

        // This is the live-mode flag, read again below to turn off seeking; it defaults to false
        // when the extra is absent.
        if (getIntent().getBooleanExtra(stringDecrypt("", 123), false)) {
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView withBottomProgress = new VodControlView(this);
            controller.addControlComponent(withBottomProgress);
        }

        // Gesture handling is added in both modes; setCanChangePosition below decides whether
        // gestures may change the playback position.
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 123), false));

        TitleView titleView = new TitleView(this);
        // The title bar's back button calls finish directly instead of going through
        // onBackPressed.
        titleView.findViewById(R.id.back).setOnClickListener(this::onCloseClick);
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 123)));
        controller.addControlComponent(titleView);

        // The controller is attached only after all its components are added, and playback begins
        // right after.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player so it does not keep holding its media after the activity is gone.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity and resumes when it returns, so the video does not run
        // while the screen is in the background.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Decodes each pair of characters into one byte using their positions in a lookup alphabet,
     * then undoes a chained XOR whose key is derived from seed. The constants differ from those in
     * PictureWaterActivity.stringDecrypt. On any exception it prints the stack trace and returns
     * an empty string.
     */
    public static String stringDecrypt(String input, int seed) {
        try {
            int len = input.length() / 2;
            byte[] bytes = new byte[len];
            char[] data = input.toCharArray();
            String code = "";
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((byte) (code.indexOf(data[i * 2]) << 4) | (byte) (code.indexOf(data[i * 2 + 1])));
            }
            byte key = (byte) (seed ^ 70);
            byte current = (byte) (bytes[0] ^ 61);
            bytes[0] = current;
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (current ^ bytes[i] ^ key);
                current = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
