/*
 * Static helpers tied to the publish contract's view; createEmptyStringObservable ignores its view
 * argument and returns an Observable that emits one empty string, then completes.
 */
package officialaccounts.publish;

import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishContract;

import io.reactivex.Observable;

import java.util.List;

public final class PublishContractHelper {
    public static void showAccountList(LKOfficialAccountPublishContract.View view, List lists){
    }

    public static Observable createEmptyStringObservable(LKOfficialAccountPublishContract.View context){
        Observable<String> publishPics = Observable.just("");

        return publishPics;
    }
    public static void resetView(LKOfficialAccountPublishContract.View context){

    }
}
