/*
 * Holds an Android context. share returns an Observable that fails at once with a new
 * KidException, so subscribers get onError and no value.
 */
package share;

import android.content.Context;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;

public class ShareRepository {

    public Context context;

    public ShareRepository(Context context) {
        this.context = context;
    }

    public Observable<String> share(final ShareEntity shareEntity) {
        Throwable throwable = new KidException();
        return Observable.error(throwable);
    }
}
