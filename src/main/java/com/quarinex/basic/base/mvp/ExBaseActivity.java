/*
 * Base MVP activity: addPresenter creates the presenter, attaches this activity as its view and
 * registers it as a lifecycle observer; onDestroy undoes both and releases ButterKnife bindings.
 * Presenter state follows the activity through save and restore. Result intents are normalised so
 * map-shaped results become plain string extras before subclasses see them.
 */
package com.quarinex.basic.base.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.base.KidBaseActivity;

import ui.ToastUtils2;

import java.io.Serializable;
import java.util.Map;

import style.StatusBarHelper;

import statusbar.FlutterHelper;

import presenter.ViewPresenterHost;

public abstract class ExBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>>
        extends KidBaseActivity implements ExBaseView, ViewPresenterHost {
    protected Activity mContext;
    protected P mPresenter;
    protected Unbinder unBinder;

    @Override
    public int bindLayoutId() {
        return getLayoutId();
    }

    @Override
    public void bind(@NonNull Object target) {
        // Binds this activity's views whatever target is passed.
        unBinder = ButterKnife.bind(this);
    }

    public abstract P createPresenter();

    @Override
    public void addPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The unchecked cast assumes the subclass implements its own view type V.
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public void applyStyle2ActivityTheme() {
        // The base theme is applied first so the status bar helper's settings land on top of it.
        super.applyStyle2ActivityTheme();
        StatusBarHelper.apply(this, false);
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void finishAllActivity() {
        UVBaseApplication.instance.finishAllActivity();
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so mContext is ready for anything the superclass runs during
        // creation.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A map result is read under "ActivityResult", or else under the key Flutter activities
        // use. Each non-null entry becomes a string extra and the map itself is removed. Example:
        // {code=1, msg=null} yields extra code="1", and msg is skipped.
        if (data != null) {
            //兼容处理FlutterActivity [_flutter_result_]
            String key = "ActivityResult";
            Serializable serializableExtra = data.getSerializableExtra(key);
            if (serializableExtra==null){
                key = "_flutter_result_";
                serializableExtra = data.getSerializableExtra(key);
            }
            if (serializableExtra instanceof Map){
                for (Map.Entry<String, Object> entry : ((Map<String, Object>)serializableExtra).entrySet()) {
                    if(entry.getValue()!=null){
                            data.putExtra(entry.getKey(), entry.getValue().toString());
                    }
                }
                data.removeExtra(key);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached after the superclass's teardown; its observer is removed
        // before detachView so no further lifecycle callbacks reach it.
        super.onDestroy();
        if (mPresenter != null) {
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    public void setStatusBarMode(Boolean isLight) {
        if (isLight) {
            FlutterHelper.setLightMode(this);
        } else {
            FlutterHelper.setDarkMode(this);
        }
    }

    public void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showToast(String msg) {
        // Posted to the UI thread so this may be called from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.show(mContext, msg);
            }
        });

    }

    @Override
    public void showToast(String content, int yPosition) {

    }
}
