/*
 * Plays a video full-screen in an ExoPlayer-backed VideoView whose URL, title and live flag come
 * from the launching Intent. initActivity builds a StandardVideoController from completion, error,
 * prepare, gesture and title components, plus one control bar chosen by the live flag, then
 * attaches it and starts playback. The lifecycle overrides pause and resume playback along with
 * the activity and release the player in onDestroy.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityLivePlayBinding;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayActivity extends BaseActivity<ActivityLivePlayBinding> {

    private String speed = stringDecrypt("",101); // 速度设置
    private String proportion = stringDecrypt("",101); // 比例设置

    private StandardVideoController controller; // 视频控制器

    private void closeActivity(View view) {
        finish(); // 关闭当前活动
    }


    /**
     * Hex-to-bytes and chained-XOR routine with a mask of key ^ 0x14 (0x71 for key 101) and 0x3f
     * for the first byte. Any exception gives an empty string.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将十六进制字符串转换为字节数组
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                data[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }

            // 第一个字节单独处理，之后每个字节与前一个结果及密钥异或
            byte mask = (byte) (key ^ 0x14);
            byte prevByte = (byte) (data[0] ^ 0x3f);
            data[0] = prevByte;
            for (int i = 1; i < len; i++) {
                prevByte = (byte) (prevByte ^ data[i] ^ mask);
                data[i] = prevByte;
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBarConfig.init();
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("",101)));
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // Live streams get LiveControlView and all others get VodControlView, so exactly one of
        // the two is added.
        if (getIntent().getBooleanExtra(stringDecrypt("",101), false)) {
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView vodControlView = new VodControlView(this);
            controller.addControlComponent(vodControlView);
        }
        controller.addControlComponent(new GestureView(this));
        // Reads the same boolean extra as the control-bar choice, so position changes are turned
        // off exactly when the live control bar is used.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("",101), false));
        TitleView titleView = new TitleView(this);
        // The back button inside the title bar closes the activity directly with finish() rather
        // than going through onBackPressed.
        View back = titleView.findViewById(R.id.back);
        back.setOnClickListener(v -> closeActivity(v));
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("",101)));
        controller.addControlComponent(titleView);
        // Components are added first, then the controller is attached, and start() begins playing
        // the URL set earlier.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's resources when the activity is destroyed.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }
}
