/*
 * Serves a packaged image resource to Flutter as PNG bytes for the native_image method call.
 * Lookup, decoding and compression run on AsyncTask's thread pool, and onPostExecute then passes
 * the byte array, or null on failure, to result.success on the main thread. The Context given to
 * the constructor supplies the resources and package name.
 */
package flutter.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.flutter.component.PlatformImageHandler;

import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class NativeImageHandler implements PlatformImageHandler {
    public Context ctx;

    public NativeImageHandler(Context context){
        ctx = context;
    }
    @Override
    public boolean handlePlatformImage(String method, Map<String, String> params, MethodChannel.Result result) {
        // True is returned at once, before the image work finishes; result is answered later from
        // onPostExecute.
        if(TextUtils.equals(method,"native_image")){
            AsyncTask<Void, Void, byte[]> task = new AsyncTask<Void, Void, byte[]>() {
                @Override
                public byte[] doInBackground(Void... voids) {
                    try {
                        String imageName = params.get("imageName");

                        int resID = getContext().getResources().getIdentifier(imageName ,"drawable", getContext().getPackageName());
                        // getIdentifier returns 0 when no drawable has that name, so mipmap is
                        // tried next; an image stored only under mipmap is found by this second
                        // lookup.
                        if (resID == 0) {
                            resID = getContext().getResources().getIdentifier(imageName ,"mipmap", getContext().getPackageName());
                        }

                        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resID);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] result = baos.toByteArray();
                        // Recycled once its bytes are copied into the array, since only the PNG
                        // data is returned.
                        bitmap.recycle();
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(byte[] bytes) {
                    super.onPostExecute(bytes);
                    result.success(bytes);
                }
            };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return  true;
        }
        return false;
    }

    private Context getContext(){
        return ctx;
    }
}
