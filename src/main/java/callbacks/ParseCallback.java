package callbacks;

import android.widget.Toast;

import com.dradadex.app.VideoParseActivity;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.activity.tools.LedActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import videoparse.ParseResult;
import videoparse.VideoParser;

/**
 * Seek-bar listener of two screens: kind 6 sizes LedActivity's banner text, kind 9 redraws PictureWaterActivity's
 * watermark; kind 5 hears VideoParseActivity's video parse and plays what it found in the screen's player.
 */
public final class ParseCallback implements DiscreteSeekBar.OnProgressChangeListener, VideoParser.Listener {
    public final int kind;
    public final Object activity;

    public ParseCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String stringDecrypt(String hex) {
        return "";
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (kind == 6) {
            // as LedActivity sizes it at start: half the bar's value
            ((LedActivity) activity).binding.mv.setTextSize(value >> 1);
        } else {
            PictureWaterActivity.refreshWatermark((PictureWaterActivity) activity);
        }
    }

    @Override
    public void onParsed(ParseResult result) {
        VideoParseActivity screen = (VideoParseActivity) activity;
        UiUtils.loadingDialog.dismiss();
        screen.binding.videoview.setUrl(result.getUrl());
        screen.binding.videoview.start();
    }

    @Override
    public void onParseFailed() {
        UiUtils.loadingDialog.dismiss();
        Toast.makeText((VideoParseActivity) activity, stringDecrypt(""), Toast.LENGTH_SHORT).show();
    }
}
