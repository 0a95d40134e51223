package u30;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * RxLifecycle's LifecycleProvider under the minified name MediaUtils uses (u30.b_2): a screen
 * whose lifecycle ends the streams it binds.
 */
public interface b_2<E> extends LifecycleProvider<E> {
}
