/*
 * Three ways to send a request: asynchronously with a Future, handler and callback; synchronously
 * for a Response; or for a live connection.
 */
package app.net4;

import android.os.Handler;

import java.util.concurrent.Future;

public interface RequestSender {

    Future<Response> sendAsync(Request request, Object param, Handler handler, StorageUtils callback);
    
    Response sendSync(Request request, Object param);
    
    anetwork.channel.aidl.Connection sendForResponse(Request request, Object param);
}
