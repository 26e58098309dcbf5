/*
 * Glide view animator that fades a loaded image from transparent to opaque over 300 milliseconds.
 */
package transition;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/** Fades a loaded image in. */
public final class ImageTransition implements ViewPropertyTransition.Animator {
    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
