/*
 * Skips to the previous track through the transport controls of the shared MediaControllerHolder's
 * controller, cast to MediaControllerCompat.
 */
package controls;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.dradadex.xk.music.notification.MediaControllerHolder;

/** The music player's previous button. */
public final class PrevClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ((MediaControllerCompat) MediaControllerHolder.getInstance().mediaController).getTransportControls().skipToPrevious();
    }
}
