/*
 * Shows one activity template preview image inside a scrolling list and, on confirm, routes either
 * to a form page or to a vote creation page. The activity reads a serialized ActiveListInfo from
 * the intent and puts its preview image URL into previewImages, which the adapter binds. Glide
 * downloads the image to a file, and the view holder sizes the image view from that file's
 * dimensions. A shade view is shown while content remains below the visible area and is toggled
 * both when the image finishes loading and when scrolling stops. A build-success event on the bus
 * closes the page.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.bumptech.glide.Glide;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.mvp.ActivityBuildPreviewContract;
import com.daldenia.app.activitybar.mvp.ActivityBuildPreviewPresenter;
import com.shizhefei.view.largeimage.UpdateImageView;

import app.common.ImageUtils;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.common2.DeviceUtils;
import app.config3.ApiUrls;
import app.largeimage.target.LargeImageTarget;


import statusbar.StatusBarUtils;

import router.Route;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


/**
 * <pre>
 * desc   : 建立预览页
 * </pre>
 */
@Route(path = "activitycreate")
public class ActivityBuildPreviewActivity extends BSBaseActivity<ActivityBuildPreviewContract.View, ActivityBuildPreviewPresenter> implements ActivityBuildPreviewContract.View {
    public TitleBarLayout titleBar;
    /**
     * Overlay that stays visible while content lies below the viewport and is hidden once the list
     * is scrolled to its end.
     */
    public View shadeView;
    /**
     * Covers the list with a loading view until the image is sized, or with an empty view if the
     * download fails.
     */
    public StateLayout stateLayout;
    public View confirmButton;
    public ActiveListInfo info;
    /**
     * Backing list for the adapter, which reads it directly; it holds at most one URL and must be
     * filled before the adapter is attached.
     */
    public List<String> previewImages = new ArrayList<>();
    public PreviewAdapter2 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_build_preview;
    }

    public final void initView() {
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        shadeView = (View) findViewById(R.id.view_shade);
        stateLayout = (StateLayout) findViewById(R.id.st_state_layout);
        confirmButton = (View) findViewById(R.id.btn_confirm);
        initTitleBar();
    }


    public final void initData() {
        // The page needs an ActiveListInfo under the "info" key; anything missing or of another
        // type shows a toast and closes the page.
        Serializable temp = getIntent().getSerializableExtra("info");
        if (temp == null || !(temp instanceof ActiveListInfo)) {
            showToast("数据不可用");
            finish();
            return;
        }
        this.info = (ActiveListInfo) temp;
        // An empty or absent preview URL is stored as "", so the list still holds exactly one
        // entry.
        previewImages.add(TextUtils.isEmpty(info.getTemplate_preview_img())?"":info.getTemplate_preview_img());
    }

    public final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PreviewAdapter2();
        recyclerView.setAdapter(adapter);
        // The shade is re-evaluated only when the scroll state changes, not on every scroll
        // offset.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isSlideToBottom(recyclerView)) {
                    shadeView.setVisibility(View.GONE);
                } else {
                    shadeView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Returns true when visible extent plus scroll offset reaches the total range. For example,
     * extent 1000 and offset 600 against range 1600 counts as bottom. A null view returns false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event subscription lasts only as
        // long as the activity.
        EventBusHelper.registerSafely(this);
        setContentView(R.layout.activity_build_preview);
        // Views are looked up first because the listener and the adapter callbacks use
        // confirmButton, shadeView and stateLayout. initData runs before initRecyclerView so that
        // previewImages is filled when the adapter first counts it.
        initView();
        initData();
        initListener();
        initRecyclerView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void initTitleBar() {
        TitleBarHelper.initTitleBarWithActionNav(titleBar, this, "活动预览", null, true);
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, true);
    }

    public final void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 7 opens a web form addressed by the activity uuid. Every other type opens
                // the vote creation route, passing the uuid as "activeid".
                if (info.getType() == 7) {
                    //表单
                    Router.getInstance().build(ApiUrls.HostUrls.APP_BASE + "m/lsgc/marketing/enter/form?uuid=" + info.getUuid()).navigation(mContext);
                } else {
                    Router.getInstance().build("createvote").withSerializable("activeid", info.getUuid()).navigation(mContext);
                }
            }
        });
    }

    /**
     * Closes this preview once a build-success event is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActivityBarBuildSuccessEvent event) {
        finish();
    }

    @Override
    public ActivityBuildPreviewPresenter createPresenter() {
        return new ActivityBuildPreviewPresenter();
    }


    /**
     * Binds previewImages from the enclosing activity and never calls a notify method, so it shows
     * whatever the list held when it was first laid out.
     */
    public class PreviewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((PreviewViewHolder) viewHolder).setData(previewImages.get(i));
        }

        @Override
        public int getItemCount() {
            return previewImages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PreviewViewHolder(getLayoutInflater().inflate(R.layout.activity_build_preview_item, viewGroup, false));
        }


        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            public UpdateImageView imageView;

            public PreviewViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (UpdateImageView) itemView.findViewById(R.id.imageView);
            }

            /**
             * Downloads the image to a file rather than a bitmap, and hands it to LargeImageTarget
             * for display in the UpdateImageView.
             */
            public void setData(String url) {
                Glide.with(imageView.getContext())
                        .load(url)
                        .downloadOnly(new LargeImageTarget(imageView) {

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // The loading overlay appears as soon as the request starts.
                                stateLayout.showLoadingView();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showLoadingView();
                            }

                            @Override
                            public void onResourceReady(File file, com.bumptech.glide.request.transition.Transition<? super File> transition) {
                                super.onResourceReady(file, transition);

                                // The code reads index 0 as width and index 1 as height, keeping
                                // the image's aspect ratio at 86% of the screen width.
                                int[] imageInfo = ImageUtils.getImageSize(file.getAbsolutePath());
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                // For example, a 1080 px screen gives a width of 928 (928.8
                                // truncated). A 1000×2000 image then gets a height of
                                // 928*2000/1000 = 1856.
                                int imageWidth = (int) ((double) getApplicationContext().getResources().getDisplayMetrics().widthPixels * 0.86);
                                int imageHeight = imageWidth * imageInfo[1] / imageInfo[0];
                                params.height = imageHeight;
                                params.width = imageWidth;
                                imageView.setLayoutParams(params);


                                // The usable height is the screen height minus 128 dp, minus the
                                // status bar. At density 3 on a 2340 px screen, that is 2340-384 =
                                // 1956, and with an 80 px status bar 1876 remains. A 1856 px image
                                // fits, so the shade is hidden; an image of 1876 px or taller
                                // shows it.
                                int screenHeight = DeviceUtils.getScreenHeight() - DensityUtil.dip2px(128.0F);
                                int statusBarHeight = DeviceUtils.getStatusBarHeight();
                                if (screenHeight - statusBarHeight <= imageHeight) {
                                    shadeView.setVisibility(View.VISIBLE);
                                } else {
                                    shadeView.setVisibility(View.GONE);
                                }
                                // Hides the loading overlay only after the image view has its
                                // final size.
                                stateLayout.setVisibility(View.GONE);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed download leaves the empty view in place of the loading
                                // view.
                                showEmptyState();
                            }

                            public final void showEmptyState() {
                                stateLayout.showEmptyView();
                            }
                        });


            }
        }

    }
}
