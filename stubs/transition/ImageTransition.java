package transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in name for Glide's Transition, under which the app's image targets receive it (see ImageTarget).
 */
public interface ImageTransition<R> extends Transition<R> {
}
