package recorder;

import com.dradadex.xk.application.Application;

/** Where the recorder's temporary files go: the app's cache folder. */
public final class RecordConfig {
    public static final String DIR = Application.instance.getCacheDir().getAbsolutePath() + "/";

    private RecordConfig() {
    }
}
