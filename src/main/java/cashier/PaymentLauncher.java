/*
 * Submits an order and starts a payment in an Activity, reporting payment events as Integers on
 * the caller's PublishSubject.
 */
package cashier;

import android.app.Activity;

import io.reactivex.subjects.PublishSubject;

public interface PaymentLauncher {

    int PAY_TYPE_ONE = 1;
    int PAY_TYPE_TWO = 2;
    int PAY_TYPE_THREE = 3;

    void submitOrder(String uid,int platformId,long amount,String subject,String body,String remark,int payType,int showTimeCountDown);
    void startPayment(Activity activity, String url, String method, String param, int payType, PublishSubject<Integer> eventSubject);

}
