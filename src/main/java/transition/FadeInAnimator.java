package transition;

import android.view.View;

import com.bumptech.glide.request.transition.ViewPropertyTransition;

/** The entry animation of a banner image: it fades in. */
public class FadeInAnimator implements ViewPropertyTransition.Animator {
    @Override
    public void animate(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f);
    }
}
