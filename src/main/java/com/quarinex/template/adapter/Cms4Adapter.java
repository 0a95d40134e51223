/*
 * Concrete CMS adapter that keeps its items in a list copied from CmsData and can build that data
 * from a raw response string. setResponseData parses the string on an I/O thread and applies the
 * result on the main thread through setCmsData. setCmsData then calls onDataChanged to refill the
 * list and refresh the RecyclerView. Only the latest parse is kept alive, and it is cancelled when
 * the adapter is detached from its RecyclerView.
 */
package com.quarinex.template.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsViewListener;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Cms4Adapter extends AbstractCms4Adapter {

    public List<CmsModel> items = new ArrayList<>();
    /**
     * Subscription for the most recent parse; it is disposed when a new parse starts or on detach.
     */
    public Disposable disposable;
    /**
     * Guards the clear-and-refill of items in onDataChanged.
     */
    public final Object lock = new Object();

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup head_floatView) {
        super(context, listener, head_floatView);
    }

    public Cms4Adapter(Context context, CmsViewListener listener, ViewGroup head_floatView, int offsetY) {
        super(context, listener, head_floatView, offsetY);
    }

    @Override
    public void onDataChanged(CmsData data) {
        // Null data keeps the current items but still refreshes the view.
        if (data != null) {
            synchronized (lock) {
                items.clear();
                items.addAll(data.getList());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CmsModel getItem(int position) {
        // An out-of-range position gives null instead of throwing, e.g. position 5 in a 5-item
        // list.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        CmsModel model = getItem(position);
        // The view type comes straight from the model, and createCmsViewHolder later turns it into
        // a holder.
        return model.getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCmsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCmsViewHolder(holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels a pending parse so its result is not applied after the adapter has left the
        // RecyclerView.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCmsViewHolder(parent, viewType);
    }

    @Override
    public void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCmsViewHolder(holder, position);
    }

    public void setResponseData(String responseData) {
        // Disposing the previous parse first means a slower, older response cannot overwrite data
        // from a newer call.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(responseData);
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String dataStr) throws Exception {
                        // Runs on the I/O scheduler and parses the captured responseData, which is
                        // the same string the emitter passed in as dataStr.
                        return CmsDataParser2.parse(responseData);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData data) throws Exception {
                        // Delivered on the main thread, where setCmsData replaces the items and
                        // notifies both the RecyclerView and the delegate.
                        setCmsData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the stream with only a toast message, shown when the toast
                        // helper exists, and the current items stay as they were.
                        if (KidInternal.getInstance().getToast() != null) {
                            KidInternal.getInstance().getToast().showText(context, "数据异常~");
                        }
                    }
                });
    }
}
