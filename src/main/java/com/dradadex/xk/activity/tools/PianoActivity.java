/*
 * Shows a full-screen landscape piano view and a button that auto-plays a fixed list of key
 * indexes; a seek bar and two arrow buttons set the piano's horizontal position. The activity
 * registers itself for piano, auto-play, audio-load, seek-bar and click callbacks in initActivity,
 * so each event arrives back in one of its overrides. Arrow clicks change the seek bar's progress,
 * and the seek bar listener then scrolls the piano to that progress. The isPlay flag gates the
 * music button and is cleared when auto-play ends.
 */
package com.dradadex.xk.activity.tools;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnLoadAudioListener;
import com.chengtao.pianoview.listener.OnPianoAutoPlayListener;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityPianoBinding;

import java.util.ArrayList;
import java.util.Arrays;

import toast.ToastHelper;

public class PianoActivity extends BaseActivity<ActivityPianoBinding> implements OnPianoListener, OnPianoAutoPlayListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnLoadAudioListener {

    /**
     * Negative thumb offset in dp; initActivity converts it to pixels before giving it to the seek
     * bar.
     */
    private static final float SEEKBAR_OFFSET_SIZE = -20f;//DP

    /**
     * Seek-bar step for one arrow click, as the percentage of the whole piano width that fits in
     * the view; 0 means it has not been computed yet.
     */
    private int scrollProgress = 0;
    private boolean isPlay = false;
    private ArrayList<Object> litterStarList = null;

    /**
     * Scales by densityDpi/160; at 480 dpi the factor is 3, so -20 dp becomes -60 px.
     */
    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Turns each pair of characters into one byte, using the first character's lookup index as the
     * high nibble and the second's as the low. It then undoes a running XOR chain: each byte after
     * the first is XORed with the previous decoded byte and a key derived from k. Any exception is
     * printed and gives an empty string.
     */
    public static String stringDecrypt(String t, int k) {
        try {
            int crlen = t.length() / 2;
            char[] c = t.toCharArray();
            byte[] b = new byte[crlen];
            for (int i = 0; i < crlen; i++) {
                b[i] = (byte) ("".indexOf(c[2 * i]) << 4 | "".indexOf(c[2 * i + 1]));
            }
            byte key = (byte) (k ^ 0x39);
            byte b1 = b[0];
            b[0] = b1;
            for (int j = 1; j < crlen; j++) {
                b1 = (byte) (b1 ^ b[j] ^ key);
                b[j] = b1;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();

        binding.pv.setSoundPollMaxStream(10);
        binding.sb.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));
        binding.pv.setPianoListener(this);
        binding.pv.setAutoPlayListener(this);
        binding.pv.setLoadAudioListener(this);
        binding.sb.setOnSeekBarChangeListener(this);
        binding.ivRightArrow.setOnClickListener(this);
        binding.ivLeftArrow.setOnClickListener(this);
        binding.ivMusic.setOnClickListener(this);
        // the little-star nursery tune from middle C (key 39), one key a beat
        litterStarList = new ArrayList<>(Arrays.asList(39, 39, 46, 46, 48, 48, 46, 44, 44, 43, 43, 41, 41, 39,
                46, 46, 44, 44, 43, 43, 41, 46, 46, 44, 44, 43, 43, 41, 39, 39, 46, 46, 48, 48, 46, 44, 44, 43, 43, 41, 41, 39));
    }

    @Override
    public void loadPianoAudioStart() {
        ToastHelper.showInfo(context, stringDecrypt("", 99)).show();
    }

    @Override
    public void loadPianoAudioFinish() {
        ToastHelper.showSuccess(context, stringDecrypt("", 99)).show();
    }

    @Override
    public void loadPianoAudioError(Exception error) {
        ToastHelper.showError(context, stringDecrypt("", 99)).show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        // Logs each load progress value appended to a prefix string.
        Log.e(stringDecrypt("", 99), stringDecrypt("", 99) + progress);
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType key, Piano.PianoVoice note, int index, int perIndex) {
    }

    @Override
    public void onPianoInitFinish() {
    }

    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, stringDecrypt("", 99), Toast.LENGTH_SHORT).show();
        // Clearing isPlay lets the music button start auto-play again.
        isPlay = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and also for the arrow buttons' setProgress calls, so both paths
        // scroll the piano.
        binding.pv.scroll(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onResume() {
        // Landscape is requested before super.onResume; the check avoids requesting it again when
        // it is already set.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Computed lazily on the first click, once the views have been laid out. For example, a
        // 1000 px view over a 4000 px piano gives 25, so each arrow moves a quarter of the range.
        // If the computation throws, the step stays 0 and is retried on the next click.
        if (scrollProgress == 0) {
            try {
                scrollProgress = binding.pv.getLayoutWidth() * 100 / binding.pv.getPianoWidth();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        int id = v.getId();
        if (id == R.id.iv_left_arrow) {
            // With no step known, left jumps straight to 0; otherwise the result is clamped at 0.
            int cp = scrollProgress == 0 ? 0 : binding.sb.getProgress() - scrollProgress;
            if (cp < 0) cp = 0;
            binding.sb.setProgress(cp);
        } else if (id == R.id.iv_right_arrow) {
            // Likewise, right jumps to 100 when no step is known and is otherwise clamped at 100.
            int cp = scrollProgress == 0 ? 100 : binding.sb.getProgress() + scrollProgress;
            if (cp > 100) cp = 100;
            binding.sb.setProgress(cp);
        } else if (id == R.id.iv_music) {
            if (!isPlay) {
                // autoPlay does nothing while the piano is already playing
                binding.pv.autoPlay(litterStarList);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls releaseAutoPlay on the piano view after the base class teardown has run.
        binding.pv.releaseAutoPlay();
    }
}
