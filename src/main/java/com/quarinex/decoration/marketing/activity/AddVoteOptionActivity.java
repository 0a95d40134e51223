/*
 * Lets the user build or edit a list of vote options, each with a cover image, a title and a
 * slogan, and hands the finished list back through the event bus. onCreate reads the incoming list
 * and edit flag from the intent and seeds one blank option when none arrive; initView then wires
 * the RecyclerView and the commit button. The adapter binds each OptionInfo to an editable row and
 * adds a trailing footer row for new options, writing edits straight into the shared optionList. A
 * cover tap records picPosition and opens the album. The result is forwarded from onActivityResult
 * to the uploader, and its onPicReady host callback stores the URL on that option.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

import callback.ConfirmCallback;

import event.OptionListEvent;

import app.event.EventBusHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import router.Route;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import app.image.transform.GlideRoundTransform;

import app.decor.RichEditorImageUploader;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Opened through the router under the "addoption" path; callers may pass an "isedit" boolean and a
 * serializable "list" extra.
 */
@Route(path = "addoption")
public class AddVoteOptionActivity extends BSBaseActivity implements RichEditorImageUploader.ImageUploadHost {

    /**
     * These four views are assigned by AddVoteOptionActivity_ViewBinding, which looks each one up
     * by its R.id and throws if it is absent.
     */
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(6294)
    RelativeLayout tvTips;
    @BindView(5936)
    RecyclerView recyclerView;
    @BindView(4986)
    TextView tvCommit;
    /**
     * Image picker and uploader that uses this activity as its ImageUploadHost; it is created in
     * onCreate and released in onDestroy.
     */
    public RichEditorImageUploader presenter;
    public OptionAdapter adapter;
    /**
     * Shared by the adapter, the commit handler and onPicReady; rows write title and slogan edits
     * directly into these objects, so the list posted on commit carries the edits.
     */
    public ArrayList<OptionInfo> optionList;
    public LinearLayoutManager layoutManager;
    /**
     * Index of the option whose cover is being picked; -1 means none, and onPicReady ignores
     * results while it is -1 or out of range.
     */
    public int picPosition = -1;
    /**
     * Taken from the "isedit" extra; when true, rows hide their delete button and the footer is
     * hidden, so the number of options cannot change.
     */
    public boolean isEdit = false;

    /**
     * No base presenter is supplied; image handling goes through the RichEditorImageUploader held
     * in the presenter field instead.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_prize;
    }

    public final void initView() {
        tvTips.setVisibility(View.GONE);
        adapter = new OptionAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // throttleFirst passes only the first tap in each 1500 ms window, so a quick double tap
        // cannot post the list twice.
        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // When a check fails, isOptionsValid has already shown a toast and the screen
                // stays open for correction.
                if (isOptionsValid()) {
                    OptionListEvent dialogEvent = new OptionListEvent();
                    dialogEvent.setList(optionList);
                    EventBusHelper.post(dialogEvent);
                    finishActivity();
                }

            }
        });
    }

    /**
     * Back does not call super; it goes through closeSelf, which finishes without posting any
     * event, so edits made here are not sent back.
     */
    @Override
    public void onBackPressed() {
        closeSelf();
    }

    public final void closeSelf() {
        finishActivity();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent result) {
        super.onActivityResult(reqCode, resCode, result);
        // Every result, whatever its request code, reaches the uploader after the base class has
        // seen it.
        presenter.dispatchActivityResult(reqCode, resCode, result, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uploader is built and initialised before any row exists, because rows start picks
        // whose results it handles.
        presenter = new RichEditorImageUploader(this, this, this);
        presenter.initUploader();
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "添加投票选项", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        // Both extras are optional: a missing or empty list is replaced by a single blank
        // OptionInfo, so the screen opens with at least one row.
        isEdit = getIntent().getBooleanExtra("isedit", false);
        optionList = (ArrayList<OptionInfo>) getIntent().getSerializableExtra("list");
        if (optionList == null || optionList.isEmpty()) {
            optionList = new ArrayList<>();
            OptionInfo info = new OptionInfo();
            optionList.add(info);
        }
        // initView runs last because the adapter reads optionList and isEdit when it binds rows.
        initView();
    }

    /**
     * Sets the crop builder's two codes: 1 and 1 by default, switched to 9998 and 9999 when the
     * brand, model or manufacturer string contains "HUAWEI". The pair is passed to builder.h, and
     * the same builder is returned.
     */
    @Override
    public CropImage.ActivityBuilder handleActivityBuilder(CropImage.ActivityBuilder builder) {
        int cropRequestCode = 1;
        int cropResultCode = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                || Build.MANUFACTURER.contains("HUAWEI")) {
            cropRequestCode = 9998;
            cropResultCode = 9999;
        }
        builder.h(cropRequestCode, cropResultCode);
        return builder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the uploader after the base teardown; it is not used after this point.
        presenter.release();
    }

    @Override
    public void onPicReady(BBSSharePicEntry result) {
        // Drops a result when no row is pending or the pending index no longer exists: picPosition
        // must lie in 0..size-1 and point at a non-null option. Example: with 2 options and
        // picPosition 2, the result is ignored.
        if (optionList != null && picPosition != -1 && picPosition <= optionList.size() - 1 && optionList.get(picPosition) != null) {
            CoverImgBean coverImgBean = new CoverImgBean();
            if (result.width > 0) {
                coverImgBean.setWidth(result.width);
            }
            if (result.height > 0) {
                coverImgBean.setHeight(result.height);
            }
            coverImgBean.setUrl(result.picWebUrl);
            // Only the web URL is stored on the option; the full refresh rebinds the row so the
            // image replaces the placeholder.
            optionList.get(picPosition).setCover_img(result.picWebUrl);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Checks options in list order and stops at the first problem, showing a single toast; cover
     * is checked first, then title, then slogan. Example: if option 1 is complete and option 2 has
     * no title, the toast names number 2 and false is returned. The number comes from getPos,
     * which is set only when a row is bound.
     */
    public final boolean isOptionsValid() {
        if (optionList == null || optionList.size() < 1) {
            showToast("至少添加1个选项");
            return false;
        }
        for (OptionInfo info : optionList) {
            if (TextUtils.isEmpty(info.getCover_img())) {
                showToast("编号" + info.getPos() + "参赛封面图为空");
                return false;
            }
            if (TextUtils.isEmpty(info.getTitle())) {
                showToast("编号" + info.getPos() + "参赛名称为空");
                return false;
            }
            if (TextUtils.isEmpty(info.getSlogan())) {
                showToast("编号" + info.getPos() + "参赛口号为空");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows one item row per option plus a footer row at the end. With 3 options it reports 4
     * rows: positions 0 to 2 are items and position 3 is the footer.
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public final int viewTypeItem = 1;
        public final int viewTypeFoot = 2;

        public OptionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only ever returns one of these two constants.
            switch (viewType) {
                case viewTypeFoot:
                    return new FootViewHolder(inflater.inflate(R.layout.decoration_add_prize_foot_item, parent, false));
                case viewTypeItem:
                    return new ItemViewHolder(inflater.inflate(R.layout.decoration_add_option_item, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder0, final int position) {
            if (holder0 instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) holder0;
                final OptionInfo info = optionList.get(position);
                // The placeholder and the image swap visibility depending on whether a cover URL
                // exists.
                if (TextUtils.isEmpty(info.getCover_img())) {
                    holder.defaultPicView.setVisibility(View.VISIBLE);
                    holder.picView.setVisibility(View.GONE);
                } else {
                    holder.defaultPicView.setVisibility(View.GONE);
                    holder.picView.setVisibility(View.VISIBLE);
                }
                // CenterCrop runs before GlideRoundTransform, and DiskCacheStrategy.RESOURCE
                // caches the transformed image rather than the source.
                com.bumptech.glide.Glide.with(mContext)
                        .load(info.getCover_img())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .transform(new CenterCrop()
                                , new GlideRoundTransform(mContext, 3))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.picView);

                // Both the placeholder and the image open the album. The row's position is saved
                // first so onPicReady knows which option to update; the album is started with
                // request code 2 and a limit of one photo.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picPosition = position;
                        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                                .selectPhotoOnly()
                                .setShowCamera()
                                .setMultiSelectPhoto(true)
                                .setMaxCount(1)
                                .build();
                        AlbumManager.newSelectionCreator()
                                .setMediaOptions(options)
                                .startForResult(AddVoteOptionActivity.this, 2);
                    }
                };
                holder.defaultPicView.setOnClickListener(clickListener);
                holder.picView.setOnClickListener(clickListener);

                // The shown number is position + 1, and it is written back to the option as its
                // pos, which the validation toasts use.
                holder.posText.setText("编号：" + (position + 1));
                info.setPos((position + 1) + "");
                // Delete appears only when there are two or more options, so the last remaining
                // option cannot be removed; edit mode hides it regardless.
                if (optionList != null && optionList.size() >= 2) {
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            BaseConfirmDialog.newInstance("是否删除当前项？", false, true, "取消", "确定", new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // Removes by the position captured at bind time, then
                                    // refreshes every row, which renumbers the remaining options.
                                    optionList.remove(position);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(getSupportFragmentManager(), null);

                        }
                    });
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                if (isEdit) {
                    holder.deleteButton.setVisibility(View.GONE);
                }
                // A recycled holder still carries the previous row's watcher in its tag. Removing
                // it before setText stops that watcher from copying this row's text into the
                // previous option.
                if (holder.nameEdit.getTag() instanceof TextWatcher) {
                    holder.nameEdit.removeTextChangedListener((TextWatcher) holder.nameEdit.getTag());
                }
                holder.nameEdit.setText(info.getTitle());
                // Each edit stores the whole text on this row's OptionInfo; the watcher is kept in
                // the tag so the next bind can remove it.
                TextWatcher mTextWatcher = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        info.setTitle(editable.toString());
                    }
                };
                holder.nameEdit.addTextChangedListener(mTextWatcher);
                holder.nameEdit.setTag(mTextWatcher);

                // Same watcher swap as for the name field, applied to the slogan.
                if (holder.descEdit.getTag() instanceof TextWatcher) {
                    holder.descEdit.removeTextChangedListener((TextWatcher) holder.descEdit.getTag());
                }
                holder.descEdit.setText(info.getSlogan());
                TextWatcher mTextWatcher2 = new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        info.setSlogan(editable.toString());
                    }
                };
                holder.descEdit.addTextChangedListener(mTextWatcher2);
                holder.descEdit.setTag(mTextWatcher2);

            } else if (holder0 instanceof FootViewHolder) {
                FootViewHolder holder = (FootViewHolder) holder0;
                holder.label.setText("添加选项");
                // Appends a blank option and refreshes; the new row gets its number on its first
                // bind.
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionInfo info = new OptionInfo();
                        optionList.add(info);
                        adapter.notifyDataSetChanged();
                    }
                });
                // In edit mode the footer is hidden, so no options can be added.
                if (isEdit) {
                    holder.itemView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public int getItemCount() {
            // Always at least 1, for the footer, even when the list is null.
            return optionList != null ? optionList.size() + 1 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The row right after the last option is the footer; a null list makes every row the
            // footer.
            if (optionList == null || position == optionList.size()) {
                return viewTypeFoot;
            } else {
                return viewTypeItem;
            }
        }
    }

    /**
     * Holds one option row's views, each looked up by id once when the row is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView posText;
        public TextView deleteButton;
        public ImageView picView;
        public EditText nameEdit;
        public EditText descEdit;
        public ImageView defaultPicView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            posText = itemView.findViewById(R.id.pos);
            deleteButton = itemView.findViewById(R.id.delete);
            picView = itemView.findViewById(R.id.pic);
            defaultPicView = itemView.findViewById(R.id.default_pic);
            nameEdit = itemView.findViewById(R.id.name);
            descEdit = itemView.findViewById(R.id.desc);
        }
    }

    /**
     * The footer's label uses R.id.name, the same id as the item's name field, but it is looked up
     * in a different layout.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout addButton;
        public TextView label;

        public FootViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.add);
            label = itemView.findViewById(R.id.name);
        }
    }
}
