/*
 * Invisible relay screen. startActivity puts a photo list into an intent with no transition.
 * onCreate hands that list to AlbumManager's saved callback, clears the callback and finishes at
 * once. The callback is cleared even when it was null, so it receives at most one result. A
 * touch-down that arrives before the finish takes effect also clears the callback and closes the
 * screen.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

//透明页面：把传入的数据交给已保存的callback，然后立即关闭
public class AlbumCallbackActivity extends AlbumBaseActivity {

    /**
     * context is cast to Activity after launching, so passing a non-Activity context throws
     * ClassCastException.
     */
    public static void startActivity(Context context, ArrayList<Photo> data) {

        Intent intent = new Intent(context, AlbumCallbackActivity.class);
        // This extra key must match the one read in onCreate.
        intent.putParcelableArrayListExtra("data_album_media", data);

        context.startActivity(intent);

        ((Activity)context).overridePendingTransition(0,0);
    }

    @Override
    public void addWindowFeatures() {
        //Override需要（背景透明）
        setTheme(R.style.KW_Album_Transparent_Theme);
    }

    // Override需要 (finish有动画)
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is delivered only if a callback is registered; otherwise the extra is ignored.
        if (AlbumManager.getInstance().callback != null) {
            ArrayList<Photo> uriList = getIntent().getParcelableArrayListExtra("data_album_media");
            AlbumManager.getInstance().callback.onSelected(uriList);
        }

        // Cleared after delivery so a later launch cannot reach the same callback twice.
        AlbumManager.getInstance().callback = null;

        // Finishing inside onCreate means the UI hooks below are never needed and stay empty.
        finish();
    }

    @Override
    public void initView(View container) {

    }

    @Override
    public void bindData(Bundle bundle) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下时清除callback并关闭页面
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch is consumed and the callback dropped without delivering anything.
            AlbumManager.getInstance().callback = null;
            finish();
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
