/*
 * Manages a grid of up to maxCount reward images, with a trailing add tile that opens the photo
 * picker, and uploads the images on demand. createView must run first: it builds the adapter and
 * hands it the images list, so images and adapter.items are the same list from then on, and every
 * add, trim and delete goes through it. Local picks enter through addImages or uploadImage, and an
 * existing remote image enters through setImage. uploadAllImages builds one observable per image
 * with createUploadObservable and zips them, so its result arrives once every image is remote.
 */
package live.boost.publish;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.view.decoration.GridSpacingItemDecoration;
import com.daldenia.component.live.R;

import app.common.ImageUtils;
import app.common2.DensityUtil;
import app.log.Logger;
import image.listener.ImageLoader2;
import media.MediaItem2;
import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePublishPanel {

    /**
     * Request code handed to the album picker in openAlbum.
     */
    public static final int REQUEST_CODE = 1;

    public final int defaultMaxCount = 9;

    public Context context;
    /**
     * Created in createView and passed to the adapter as its items list.
     */
    public ArrayList<InviteUserDetailsModel.RewardListBean> images;
    public TextView titleView;
    public TextView tipsView;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    /**
     * Read only once, in createView, so setTitle has to be called before that.
     */
    public String title;

    /**
     * Caps both the grid and the picker; starts at defaultMaxCount, which is 9.
     */
    public int maxCount = defaultMaxCount;

    public ImagePublishPanel(Context context) {
        this.context = context;
    }

    public void uploadImage(InviteUserDetailsModel.RewardListBean bean) {
        // A full grid drops the bean without adding or uploading it.
        if (isFull()) {
            return;
        }
        // The tile appears at once, before the size is measured or the upload starts.
        adapter.items.add(bean);
        adapter.notifyDataSetChanged();
        // A bean without a local image is filtered out here, and the chain ends without uploading
        // anything.
        Observable.just(bean).filter(new Predicate<InviteUserDetailsModel.RewardListBean>() {
            @Override
            public boolean test(InviteUserDetailsModel.RewardListBean rewardListBean) throws Exception {
                return rewardListBean.getLocalImage() != null;
            }
        }).map(new Function<InviteUserDetailsModel.RewardListBean, InviteUserDetailsModel.RewardListBean>() {
            @Override
            public InviteUserDetailsModel.RewardListBean apply(InviteUserDetailsModel.RewardListBean rewardListBean) throws Exception {
                // Reading the image size is file work, so it runs on the io scheduler set below;
                // the returned array holds width first, then height.
                int[] size = ImageUtils.getImageSize(rewardListBean.getLocalImage().getFilePath());
                int width = size[0];
                int height = size[1];
                // The cloud name embeds the pixel size: a 1080 by 1920 photo becomes a random UUID
                // followed by _size_1080x1920.
                String filename = UUID.randomUUID() + "_size_" + width + "x" + height;
                rewardListBean.getLocalImage().setCloudFileName(filename);
                rewardListBean.getLocalImage().setWidth(width);
                rewardListBean.getLocalImage().setHeight(height);
                return rewardListBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteUserDetailsModel.RewardListBean>() {
                    @Override
                    public void accept(InviteUserDetailsModel.RewardListBean rewardListBean) throws Exception {
                        Logger.debug("uploadOne:" + rewardListBean.getLocalImage().getFilePath());
                        // Runs on the main thread after the name and size are set. Errors thrown
                        // while measuring go to the error consumer and are only logged.
                        rewardListBean.getLocalImage().start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("uploadOne:", throwable);
                    }
                });
    }

    public void openAlbum() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .selectPhotoOnly()
                .setShowCamera()
                .setMultiSelectPhoto(true)
                .setMaxCount(maxCount - images.size())
                .build();
        AlbumManager.newSelectionCreator()
                .setOptions(options)
                .startForResult((Activity) context, REQUEST_CODE);
    }

    public void createView(ViewGroup root) {
        View inflate = LayoutInflater.from(context).inflate(getLayoutId(), root);
        titleView = inflate.findViewById(R.id.tv_images_title);
        titleView.setText(title);
        tipsView = inflate.findViewById(R.id.tv_images_tips);
        recyclerView = inflate.findViewById(R.id.rv_images_list);
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns, matching the span count given to GridSpacingItemDecoration, with 15dp
        // spacing in both directions.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ImageAdapter(context);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(15.0F), false));
        // Assigned before setData so that images and adapter.items refer to one list.
        images = new ArrayList<>();
        adapter.setData(images);
        recyclerView.setAdapter(adapter);
    }

    public void addImages(List<InviteUserDetailsModel.RewardListBean> list) {

        // New picks go to the front, so trimming from the end drops the older images first.
        // Example: 7 images plus 4 new ones make 11, and the last 2 old images are removed to get
        // back to 9. Nothing is uploaded here.
        adapter.items.addAll(0, list);
        while (adapter.items.size() > maxCount) {
            adapter.items.remove(adapter.items.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    public final boolean isFull() {
        // True once the list reaches maxCount, which is also when getItemCount stops adding the
        // add tile.
        return adapter.items.size() >= maxCount;
    }

    public int getLayoutId() {
        return R.layout.live_boostlist_publish_imgs_layout;
    }

    public List<InviteUserDetailsModel.RewardListBean> getImages() {
        // Before createView there is no adapter, so an empty list is returned instead.
        if (adapter != null) {
            return adapter.items;
        }
        return new ArrayList<>();
    }

    public boolean isInputValid() {
        List<InviteUserDetailsModel.RewardListBean> images = getImages();
        // An empty list shows a toast and fails validation.
        if (images.isEmpty()) {
            ToastUtils2.showToast(context, "请上传宣传图");
            return false;
        }
        return true;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this for chaining. Lowering the value does not trim images already in the list.
     */
    public ImagePublishPanel setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePublishPanel setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setImage(InviteUserDetailsModel.RewardListBean bean) {
        // Replaces everything with at most one image. A null bean, or one with an empty img,
        // leaves only the add tile.
        adapter.items.clear();
        if (bean != null && !TextUtils.isEmpty(bean.getImg())) {
            adapter.items.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    public Observable<Boolean> uploadAllImages() {
        List<Observable<Boolean>> uploadObservableList = new ArrayList<>();
        for (InviteUserDetailsModel.RewardListBean image : getImages()) {
            Observable<Boolean> observable = createUploadObservable(image);
            uploadObservableList.add(observable);
        }

        // zip waits for one value from each upload and maps them to a single true. An error from
        // any upload ends the result with that error. With no images the source list is empty, and
        // RxJava's zip then completes without any value; isInputValid's empty check rules that
        // case out.
        return Observable.zip(uploadObservableList, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] objects) throws Exception {
                return true;
            }
        });
    }

    // Emits true once the image is available remotely, uploading local images first
    public final Observable<Boolean> createUploadObservable(final InviteUserDetailsModel.RewardListBean image) {
        // Nothing runs until subscription, so an upload starts only when the returned observable
        // is subscribed.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // Without a local image, the bean already refers to a remote picture, so the
                // observable emits at once.
                if (image != null && image.getLocalImage() == null) {
                    Logger.debug("网络图片");
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (image != null && image.getLocalImage() != null && image.getLocalImage().isSuccess()) {
                    Logger.debug("本地图片已上传");
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (image != null && image.getLocalImage() != null && !image.getLocalImage().isSuccess()) {
                    // The listener is attached before start() so that the upload's outcome reaches
                    // this emitter. Only the two-argument onUploadFailed and onUploadSucceed touch
                    // the emitter; the other callbacks are forwarded to UploadListenerHelper.
                    image.getLocalImage().setListener(new BoostUploadListener() {
                        @Override
                        public void onUploadFailed(int errorCode, String message) {
                            Logger.debug("本地图片上传失败");
                            emitter.onError(new Exception(message));
                        }

                        @Override
                        public void onUploadSucceed(MediaItem2 item) {
                            Logger.debug("本地图片上传成功");
                            emitter.onNext(true);
                            emitter.onComplete();
                        }

                        @Override
                        public void onUploadCanceled(MediaItem2 item) {
                            UploadListenerHelper.handleCanceled(this, item);
                        }

                        @Override
                        public void onUploadFailed(MediaItem2 item, int errorCode, String message) {
                            UploadListenerHelper.handleFailed(this, item, errorCode, message);
                        }

                        @Override
                        public void onUploadPaused(MediaItem2 item) {
                            UploadListenerHelper.handlePaused(this, item);
                        }

                        @Override
                        public void onUploadProgress(MediaItem2 item, long finished, long total, int percent) {
                            UploadListenerHelper.handleProgress(this, item, finished, total, percent);
                        }

                        @Override
                        public void onUploadTaskCreated(MediaItem2 item, String taskId) {
                            UploadListenerHelper.handleTaskCreated(this, item, taskId);
                        }
                    });
                    image.getLocalImage().start();
                }
            }
        });
    }

    /**
     * Adapter over the shared list, plus one add tile at the end while the list is below maxCount.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Both view types inflate the same item layout; the holder switches which child views are
         * visible.
         */
        public final int TYPE_ADD = 0;

        public final int TYPE_IMAGE = 1;

        public List<InviteUserDetailsModel.RewardListBean> items;

        public LayoutInflater inflater;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_ADD:
                    holder = new ImageViewHolder(inflater.inflate(R.layout.live_boostlist_publish_imgs_item_layout, parent, false));
                    break;
                case TYPE_IMAGE:
                    holder = new ImageViewHolder(inflater.inflate(R.layout.live_boostlist_publish_imgs_item_layout, parent, false));
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);

            switch (type) {
                case TYPE_ADD:
                    ImageViewHolder addHolder = (ImageViewHolder) holder;
                    addHolder.showAddButton();
                    break;
                case TYPE_IMAGE:
                    ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    imageHolder.bind(items.get(position), getItemCount(), position);
                    break;

            }
        }

        // One extra slot for the add button while below the limit
        @Override
        public int getItemCount() {
            if (items.size() < maxCount) {
                return items.size() + 1;
            } else {
                return items.size();
            }
        }

        public final boolean isAddPosition(int position) {
            // The add tile sits at index items.size(): with 3 images and maxCount 9 there are 4
            // rows, and row 3 is the add tile. When the list is full no row has that index, so
            // every row is an image.
            int count = items.size() == 0 ? 0 : items.size();
            return position == count;
        }

        @Override
        public int getItemViewType(int position) {
            if (isAddPosition(position)) {
                return TYPE_ADD;
            } else {
                return TYPE_IMAGE;
            }
        }

        public void setData(List<InviteUserDetailsModel.RewardListBean> images) {
            items = images;
        }
    }

    /**
     * Reused for both tiles; bean is the image currently shown, or null for the add tile.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public InviteUserDetailsModel.RewardListBean bean;
        public ImageView imageView;
        public ImageView deleteButton;
        public LinearLayout addButton;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            addButton = itemView.findViewById(R.id.ll_add_image);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the bound bean from the shared list using equals, then redraws the
                    // whole grid.
                    adapter.items.remove(bean);
                    adapter.notifyDataSetChanged();
                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAlbum();
                }
            });
        }

        public void bind(InviteUserDetailsModel.RewardListBean bean, int count, int position) {
            this.bean = bean;
            addButton.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            // Remote images load from img, and local ones load from the picked photo's media URI.
            if (this.bean != null && this.bean.getLocalImage() == null) {
                ImageLoader2.display(bean.getImg(), imageView);
            } else {
                String imgUrlString = this.bean.getLocalImage().getPhoto().getMediaUri().toString();
                ImageLoader2.display(imgUrlString, imageView);
            }
        }

        public void showAddButton() {
            // Cleared because this holder now shows the add tile, whose delete button is hidden.
            this.bean = null;
            addButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }
}
