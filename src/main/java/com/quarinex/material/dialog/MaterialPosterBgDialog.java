/*
 * Lets the user pick a poster background from the materials fetched for one component, and reports
 * picks, close and confirm back through a ResultReceiver. newInstance stores the component id, the
 * current image URL and a receiver in the arguments, and the receiver turns each status code into
 * a call on the supplied MaterialPickListener. initData reads these back, initView wires up the
 * retry, close and confirm taps, and bindData starts loadMaterials. When the result is not empty,
 * showMaterials marks the entry whose image equals imageUrl and fills a horizontal list. Tapping a
 * row moves selectedIndex, which must be set before confirm is accepted.
 */
package com.quarinex.material.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.R;
import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.daldenia.app.pos.pandian.util.PosCommonItemDecoration;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.Materials;
import com.quarinex.material.view.MaterialView;

import app.common2.DensityUtil;
import app.material.MaterialApi2;
import app.service.ServiceLocator;
import config.ApiConstants;
import ui.ToastUtils2;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import retrofit2.HttpException;

public class MaterialPosterBgDialog extends BaseBottomSheetDialog {

    /**
     * Status codes carried under key_status in the result bundle; onReceiveResult in newInstance
     * switches on them, and any other value is ignored.
     */
    public static final int STATUS_SELECT = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_CONFIRM = 3;
    public RecyclerView recyclerView;
    public StateLayout stateLayout;
    public TextView emptyMessageView;

    //组件id（用于显示物料）
    public String componentId;
    //当前选中的背景图位置
    public int selectedIndex = -1;
    /**
     * URL of the background already in use; findSelectedIndex compares it with each poster image
     * to preselect a row.
     */
    public String imageUrl;

    /**
     * Taken from the arguments in initData; if none is found it stays null and sendResult does
     * nothing.
     */
    public ResultReceiver resultReceiver;

    public interface MaterialPickListener {
        void onMaterialSelected(Material material);

        void onClose();

        void onConfirm();
    }

    public static MaterialPosterBgDialog newInstance(String componentId, String imageUrl, MaterialPickListener posterBgListener) {
        MaterialPosterBgDialog dialog = new MaterialPosterBgDialog();
        Bundle args = new Bundle();
        // Empty values are left out, so the matching getString calls in initData return null for
        // them.
        if (!TextUtils.isEmpty(componentId)) {
            args.putString("key_component_id", componentId);
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            args.putString("key_image", imageUrl);
        }

        // The listener is held by this receiver, not by the dialog; the resultCode argument is
        // ignored and the action comes from key_status in the bundle.
        args.putParcelable("key_finisher", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                if (posterBgListener != null) {
                    int status = resultData.getInt("key_status");
                    switch (status) {
                        case STATUS_SELECT:
                            Parcelable parcelable = resultData.getParcelable("KEY_MATERIAL");
                            // A SELECT that carries no Material under KEY_MATERIAL is dropped
                            // without calling the listener.
                            if (parcelable != null && parcelable instanceof Material) {
                                posterBgListener.onMaterialSelected((Material) parcelable);
                            }
                            break;
                        case STATUS_CLOSE:
                            posterBgListener.onClose();
                            break;
                        case STATUS_CONFIRM:
                            posterBgListener.onConfirm();
                            break;
                    }
                }
            }
        });
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_poster_bg_dialog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes arguments were set, as newInstance does; a dialog built without them fails on
        // the first getString.
        Bundle bundle = getArguments();
        componentId = bundle.getString("key_component_id");
        imageUrl = bundle.getString("key_image");
        Parcelable broadcastReceiver = bundle.getParcelable("key_finisher");
        if (broadcastReceiver != null && broadcastReceiver instanceof ResultReceiver) {
            resultReceiver = (ResultReceiver) broadcastReceiver;
        }
    }

    @Override
    public void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        stateLayout = contentView.findViewById(R.id.st_state_layout);
        // The empty view also acts as the retry button: tapping it after a failed or empty load
        // runs loadMaterials again.
        View ll_empty = stateLayout.findViewById(R.id.ll_empty);
        emptyMessageView = stateLayout.findViewById(R.id.tv_empty_message);
        if (ll_empty != null) {
            ll_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        }

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        contentView.findViewById(R.id.iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        loadMaterials();
    }

    public final void loadMaterials() {
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so no
        // callback touches the views after that; the call runs on the io scheduler and results
        // arrive on the main thread.
        ServiceLocator.getService(MaterialApi2.class)
                .getMaterialsByComponent(ApiConstants.COMPONENT_MATERIAL_URL, componentId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe sits below subscribeOn, so this runs on the thread that
                        // calls subscribe, which is the main thread from bindData or retry;
                        // setting the layout visible undoes the GONE left by an earlier success.
                        stateLayout.setVisibility(View.VISIBLE);
                        stateLayout.showLoadingView();
                    }
                })
                .subscribe(new Consumer<BaseDataEntity3<Materials>>() {
                    @Override
                    public void accept(BaseDataEntity3<Materials> result) throws Exception {
                        // A response is usable only if it is successful and carries a non-empty
                        // materials list.
                        if (result != null && result.isSuccessful() && result.data != null
                                && result.data.materials != null && !result.data.materials.isEmpty()) {
                            stateLayout.setVisibility(View.GONE);
                            showMaterials(result.data.materials);
                            return;
                        }
                        // Throwing inside the success consumer makes RxJava pass the exception to
                        // the error consumer below; for example, a successful response with an
                        // empty list arrives there as this RuntimeException and gets the second,
                        // no-background message.
                        throw new RuntimeException("数据为空");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only HTTP and IO failures get the reload prompt; every other throwable,
                        // including the empty-data one, gets the no-background text.
                        if (throwable instanceof HttpException || throwable instanceof IOException) {
                            emptyMessageView.setText("数据开小差了，刷新一下重新加载");
                        } else {
                            emptyMessageView.setText("没有找到可以用的背景图片哦~");
                        }
                        // The layout is still visible from doOnSubscribe, so only the empty view
                        // needs to be shown.
                        stateLayout.showEmptyView();
                    }
                });
    }

    private void retry() {
        loadMaterials();
    }

    /**
     * Leaves selectedIndex unchanged when imageUrl is empty, the list is null or nothing matches,
     * and the first match wins. Only MaterialPosterContent entries with a non-null image are
     * compared. Example: if imageUrl equals the image of the entry at index 2, selectedIndex
     * becomes 2 and that row shows the check mark.
     */
    public final void findSelectedIndex(List<Material> list) {
        if (TextUtils.isEmpty(imageUrl) || list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Material material = list.get(i);
            MaterialContent materialContent = material.getMaterialContent();
            if (materialContent == null || !(materialContent instanceof MaterialPosterContent)) {
                continue;
            }

            MaterialPicContent picContent = ((MaterialPosterContent) materialContent).image;
            if (picContent != null && TextUtils.equals(imageUrl, picContent.image)) {
                selectedIndex = i;
                return;
            }
        }
    }

    /**
     * The preselection is computed before the adapter is attached, so the first bind already draws
     * the check mark; rows are laid out horizontally with a 15dp white divider.
     */
    public final void showMaterials(List<Material> list) {
        findSelectedIndex(list);
        AbsAdapter adapter = new PosterBgAdapter(getContext());
        adapter.addAll(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new PosCommonItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(15.0F), getResources().getColor(android.R.color.white)));
        recyclerView.setAdapter(adapter);
    }

    public void notifyMaterialSelected(Material material) {
        sendResult(STATUS_SELECT, material);
    }

    /**
     * The Material is added only when non-null, so close and confirm bundles carry the status
     * alone; the result code sent is always 1 and the receiver ignores it.
     */
    public void sendResult(int status, Material material) {
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            if (material != null) {
                bundle.putParcelable("KEY_MATERIAL", material);
            }
            bundle.putInt("key_status", status);
            resultReceiver.send(1, bundle);
        }
    }

    public void onCloseClicked() {
        sendResult(STATUS_CLOSE, null);
        dismiss();
    }

    public void onConfirmClicked() {
        // selectedIndex stays -1 until findSelectedIndex matches imageUrl or the user taps a row;
        // in that case confirm is refused with a toast and the dialog stays open.
        if (selectedIndex == -1) {
            ToastUtils2.showToast(getContext(), "请选择背景");
            return;
        }
        sendResult(STATUS_CONFIRM, null);
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog exists; after this, taps outside the sheet no longer
        // dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public class PosterBgAdapter extends BaseMaterialContentRecyclerAdapter {

        public final LayoutInflater inflater;

        public PosterBgAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // getDataList belongs to the base adapter and holds what showMaterials added.
            Object data = getDataList().get(position);
            if (!(holder instanceof RecyclerViewHolder)) {
                return;
            }

            if (data instanceof Material) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                FrameLayout container = (FrameLayout) viewHolder.getView(R.id.container);
                // Child 0 is the material view that onCreateViewHolder added to the container.
                MaterialView view = (MaterialView) container.getChildAt(0);
                final Material material = (Material) data;
                view.setMaterial(material);
                viewHolder.getView(R.id.iv_selected).setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
                // The listener keeps this bind's position. A tap on the already selected row does
                // nothing; otherwise the tap moves selectedIndex, reports the material as
                // STATUS_SELECT and rebinds all rows, so the old check mark hides and the new one
                // shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedIndex == position) {
                            return;
                        }
                        selectedIndex = position;
                        notifyMaterialSelected(material);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.material_poster_bg_item, parent, false);
            FrameLayout container = itemView.findViewById(R.id.container);
            // The factory builds a view for the viewType reported by the base adapter; it has to
            // be a MaterialView, because onBindViewHolder casts the container's first child to
            // that type.
            View materialView = material2.DefaultMaterialViewFactory.getInstance().createView(context, viewType);
            materialView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.addView(materialView);
            RecyclerViewHolder holder = new RecyclerViewHolder(context, itemView);
            return holder;
        }

    }
}
