package callback;

import android.widget.Toast;

import com.dradadex.app.VideoParseActivity;
import com.dradadex.app.VideoParseData;
import com.dradadex.download.utils.UiUtils;

import videoparse.VideoParser;

/** Hears VideoParseActivity's video parse (kind 5): what it found plays in the screen's player. */
public final class ParseCallback implements VideoParser.Listener {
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
    public void onParsed(VideoParseData.Entry result) {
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
