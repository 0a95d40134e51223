package r8;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's Transition under the minified name the code names; Of hands a Glide
 * transition on.
 */
public interface f_2<R> {
    boolean transition(R current, Transition.ViewAdapter adapter);

    final class Of<R> implements f_2<R> {
        private final Transition<? super R> transition;

        public Of(Transition<? super R> transition) {
            this.transition = transition;
        }

        @Override
        public boolean transition(R current, Transition.ViewAdapter adapter) {
            return transition.transition(current, adapter);
        }
    }
}
