package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPlayerBinding;
import com.dradadex.rjk.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoWallpaperPlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private String speed =stringDecrypt("",19);
    private String proportion = stringDecrypt("",19);

    // 播放控制器
    private StandardVideoController controller;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();

        // 配置VideoView
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("",19)));
        controller= new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        if(getIntent().getBooleanExtra(stringDecrypt("",19),false)) {
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(this));
        } else {
            VodControlView liveControlView=new VodControlView(this);
            controller.addControlComponent(liveControlView);
        }
        controller.addControlComponent(new GestureView(this));
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("",19),false));
        TitleView titleView=new TitleView(this);
        View backView = titleView.findViewById(R.id.back);
        backView.setOnClickListener(new ClickListener(1, this));
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("",19)));
        controller.addControlComponent(titleView);
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }
    private void onBackClick(View view) {
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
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
    // 解密字符串
    public static String stringDecrypt(String encryptedHex, int key) {
        try {
            int len = encryptedHex.length() / 2;
            byte[] buf = new byte[len];
            char[] hexChars = encryptedHex.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) (("".indexOf(hexChars[i * 2]) << 4) | "".indexOf(hexChars[i * 2 + 1]));
            }
            byte decrypt_key = (byte) (key ^ 49);
            buf[0] = (byte) (buf[0] ^ 68);
            for (int i = 1; i < len; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ decrypt_key);
            }
            return new String(buf, "");
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static void onBackClick(VideoWallpaperPlayerActivity videoWallpaperPlayerActivity, View view) {
        videoWallpaperPlayerActivity.onBackClick(view);
    }
}
