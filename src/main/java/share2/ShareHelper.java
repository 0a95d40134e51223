/*
 * Answers a ShareCallback's prepare step by emitting true on the subject, then completing it.
 */
package share2;

import android.content.Context;

import io.reactivex.subjects.PublishSubject;

public final class ShareHelper {
    public static void notifyShared(final ShareBuilder.ShareCallback callback, Context context, PublishSubject<Boolean> obSubject) {
        obSubject.onNext(true);
        obSubject.onComplete();
    }
}
