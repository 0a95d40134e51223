package com.iflytek.cloud.ui.b;

/**
 * The iFlytek MSC SDK's recognizer dialog under its minified name (the vendor SDK can't be had here): only its exit
 * listener, which the app's own dialog view (d_2) calls.
 */
public class c_2 {
    public interface b_2 {
        void a();
    }
}
