/*
 * Shows or hides a view with a short slide across one of its own edges. Each slideFrom method
 * picks offsets as fractions of the view's own size: from offscreen to rest when showing, and from
 * rest to offscreen when hiding. startTranslation runs the animation and applies the new
 * visibility only when it ends.
 */
package app.live.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SlideAnimator {

    public static void slideFromBottom(final View view, final int visibility) {
        if (visibility == View.VISIBLE) {
            // Offsets are fractions of the view's size: fromY 1 starts one full height below the
            // view's place and ends at rest, and hiding runs the same path in reverse.
            startTranslation(view, visibility, 0, 0, 1, 0);
        } else {
            startTranslation(view, visibility, 0, 0, 0, 1);
        }
    }

    public static void slideFromLeft(final View view, final int visibility) {
        if (visibility == View.VISIBLE) {
            // Left uses -1 of the width, right uses +1 of the width, and top uses -1 of the
            // height.
            startTranslation(view, visibility, -1, 0, 0, 0);
        } else {
            startTranslation(view, visibility, 0, -1, 0, 0);
        }
    }

    public static void slideFromRight(final View view, final int visibility) {
        if (visibility == View.VISIBLE) {
            startTranslation(view, visibility, 1, 0, 0, 0);
        } else {
            startTranslation(view, visibility, 0, 1, 0, 0);
        }
    }

    public static void slideFromTop(final View view, final int visibility) {
        if (visibility == View.VISIBLE) {
            startTranslation(view, visibility, 0, 0, -1, 0);
        } else {
            startTranslation(view, visibility, 0, 0, 0, -1);
        }
    }

    public static void startTranslation(final View view, final int visibility, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        if (view == null) {
            return;
        }
        // A view already at the requested visibility is not animated.
        if (view.getVisibility() != visibility) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    fromXDelta, Animation.RELATIVE_TO_SELF,
                    toXDelta, Animation.RELATIVE_TO_SELF,
                    fromYDelta, Animation.RELATIVE_TO_SELF,
                    toYDelta);
            translateAnimation.setDuration(150);
            // Fill-after holds the end position of the 150 ms run until onAnimationEnd clears the
            // animation and sets the visibility; without clearAnimation the translated state would
            // stay applied.
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (view != null) {
                        view.clearAnimation();
                        view.setVisibility(visibility);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(translateAnimation);
        }
    }
}
