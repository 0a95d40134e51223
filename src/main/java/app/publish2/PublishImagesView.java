/*
 * Manages a grid of up to nine cover images on a publish screen and uploads them. attachTo builds
 * a three-column RecyclerView whose adapter holds the same list object as selectedImages.
 * fillFromTopic, addImage, prependImages and the delete buttons all edit that list and then
 * refresh the grid. addImage also runs a background step that measures a local image, names its
 * cloud file and starts its upload. uploadAll later wraps every image in an Observable that emits
 * true once that image is online. While fewer than nine images are held the grid shows an extra
 * add tile that opens the album picker.
 */
package app.publish2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.live.ui.view.decoration.GridSpacingItemDecoration;
import com.daldenia.component.officialaccounts.R;

import app.common.ImageUtils;
import app.common2.DensityUtil;
import app.log.Logger;
import image.listener.ImageLoader2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import media.MediaItem2;
import ui.ToastUtils2;
import upload2.UploadListenerDefaultImpls;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PublishImagesView {

    public Context context;
    public RecyclerView imagesList;
    public ImageAdapter adapter;
    /**
     * The cap of 9 is read by isFull, prependImages, pickImages and the adapter's getItemCount.
     */
    public final int MAX_IMAGES = 9;
    /**
     * Request code that pickImages passes to startForResult for the album selection.
     */
    public final static int REQUEST_PICK_IMAGE = 1;

    /**
     * After attachTo this is the same list object as adapter.items, so every edit through the
     * adapter also changes the size that pickImages reads.
     */
    public ArrayList selectedImages;


    public PublishImagesView(Context context) {
        this.context = context;
    }

    public void attachTo(ViewGroup container) {
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), container);

        imagesList = contentView.findViewById(R.id.rv_images_list);
        imagesList.setNestedScrollingEnabled(false);
        // Three columns; the decoration below uses the same span count of 3, with 15 dp spacing
        // each way.
        imagesList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ImageAdapter(context);
        imagesList.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px((float) 15), DensityUtil.dp2px((float) 15), false));
        // The list is created only here, so fillFromTopic, addImage, prependImages and isFull need
        // attachTo first; getImages is the only one that checks for a missing adapter.
        selectedImages = new ArrayList();
        adapter.setData(selectedImages);
        imagesList.setAdapter(adapter);
    }


    public void fillFromTopic(TopicModel topicModel) {
        List<TopicModel.CoverImgBean> covers = topicModel.getCover_img();
        // Clearing and refilling in place keeps the list shared with selectedImages; a null cover
        // list leaves only the add tile.
        adapter.items.clear();
        if (covers != null) {
            adapter.items.addAll(covers);
        }
        adapter.notifyDataSetChanged();
    }


    public final boolean isFull() {
        return adapter.items.size() >= MAX_IMAGES;
    }

    public void addImage(final TopicModel.CoverImgBean bean) {
        // A full list drops the bean without a message or an upload.
        if (isFull()) {
            return;
        }

        adapter.items.add(bean);
        adapter.notifyDataSetChanged();

        // The filter drops beans without a local image, so only local files are measured, renamed
        // and started.
        Observable.just(bean)
                .filter(new Predicate<TopicModel.CoverImgBean>() {
                    @Override
                    public boolean test(TopicModel.CoverImgBean coverImgBean) throws Exception {
                        return coverImgBean.getLocalImage() != null;
                    }
                })
                .map(new Function<TopicModel.CoverImgBean, TopicModel.CoverImgBean>() {
                    @Override
                    public TopicModel.CoverImgBean apply(TopicModel.CoverImgBean coverImgBean) throws Exception {
                        // Reading the image size touches the file, hence subscribeOn(io) below;
                        // params[0] is the width and params[1] the height.
                        int[] params = ImageUtils.getImageSize(coverImgBean.getLocalImage().getFilePath());
                        int width = params[0];
                        int height = params[1];
                        // For a 1080 by 720 photo the name is a random UUID followed by
                        // _size_1080x720, so every upload gets a unique name that carries its
                        // dimensions.
                        String filename = UUID.randomUUID() + "_size_" + width + "x" + height;
                        coverImgBean.getLocalImage().setCloudFileName(filename);
                        coverImgBean.getLocalImage().setWidth(width);
                        coverImgBean.getLocalImage().setHeight(height);
                        return coverImgBean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicModel.CoverImgBean>() {
                    @Override
                    public void accept(TopicModel.CoverImgBean bean) throws Exception {
                        Logger.debug("uploadOne:" + bean.getLocalImage().getFilePath());
                        // The upload starts on the main thread once measuring is done; if
                        // measuring throws, the error consumer only logs and no upload starts.
                        bean.getLocalImage().start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("uploadOne:", throwable);
                    }
                });
    }

    public void prependImages(List<TopicModel.CoverImgBean> beans) {
        // New images go to the front and the loop trims from the end. For example, with 7 held and
        // 4 prepended, 11 becomes 9 by dropping the last 2 older images. Prepended beans are not
        // started here; their uploads run when uploadAll is subscribed.
        adapter.items.addAll(0, beans);

        while (adapter.items.size() > MAX_IMAGES) {
            adapter.items.remove(adapter.items.size() - 1);
        }

        adapter.notifyDataSetChanged();
    }

    public void pickImages() {
        // The picker offers only the free slots, so with 6 images held it allows up to 3 more.
        AlbumMediaOptions mediaOptions =
                new AlbumMediaOptions.Builder()
                        .selectPhotoOnly()
                        .setShowCamera()
                        .setMultiSelectPhoto(true)
                        .setMaxCount(MAX_IMAGES - selectedImages.size())
                        .build();
        // The cast requires the context to be an Activity.
        AlbumManager
                .newSelectionCreator()
                .setOptions(mediaOptions)
                .startForResult(((Activity) context), REQUEST_PICK_IMAGE);
    }

    public List<TopicModel.CoverImgBean> getImages() {
        if (adapter != null) {
            // Returns the adapter's live list itself, so a caller that edits it changes the grid's
            // data without any refresh.
            return adapter.items;
        } else {
            // Before attachTo an empty list comes back, so isInputValid fails and uploadAll has no
            // sources to zip.
            return new ArrayList<>();
        }
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_imgs_layout;
    }


    public Observable<Boolean> uploadAll() {
        List<Observable<Boolean>> upLoadObservables = new ArrayList<>();
        // One upload Observable per current image, in grid order; nothing runs until the zipped
        // result is subscribed.
        for (TopicModel.CoverImgBean item : getImages()) {
            upLoadObservables.add(uploadImage(item));
        }

        // zip emits only after every source has emitted once and ends with the first source error,
        // so true means all images are online; the emitted values themselves are ignored.
        return Observable.zip(upLoadObservables, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] objects) throws Exception {
                //全部上传成功的结果
                return true;
            }
        });
    }

    public boolean isInputValid() {
        // An empty grid shows a fixed prompt toast and fails validation.
        if (getImages().isEmpty()) {
            ToastUtils2.showToast(context, "请上传宣传图");
            return false;
        }
        return true;
    }

    public final Observable<Boolean> uploadImage(final TopicModel.CoverImgBean image) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // Images without a local file are already online and emit true at once. Local
                // images that have already uploaded also emit true. Otherwise a listener is
                // attached and the upload started, and this Observable ends when that upload
                // reports success or failure.
                if (image != null && image.getLocalImage() == null) {
                    Logger.debug("网络图片");
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (image != null && image.getLocalImage() != null && image.getLocalImage().isSuccess()) {
                    Logger.debug("本地图片已上传");
                    emitter.onNext(true);
                    emitter.onComplete();
                } else if (image != null && image.getLocalImage() != null && !image.getLocalImage().isSuccess()) {
                    // Only the two-argument failure callback and the success callback drive the
                    // emitter; the callbacks that take a MediaItem2 forward to the shared empty
                    // defaults.
                    image.getLocalImage().setListener(new ImageUploadListener() {
                        @Override
                        public void onUploadFailed(int failureCode, String failureMessage) {
                            Logger.debug("本地图片上传失败");
                            // The failure message becomes the exception text, which the zip in
                            // uploadAll passes on as its error.
                            emitter.onError(new Exception(failureMessage));
                        }

                        @Override
                        public void onUploadSucceed(MediaItem2 item) {
                            Logger.debug("本地图片上传成功");
                            emitter.onNext(true);
                            emitter.onComplete();
                        }

                        @Override
                        public void onUploadCanceled(MediaItem2 item) {
                            UploadListenerDefaults.notifyCanceled(this, item);
                        }

                        @Override
                        public void onUploadFailed(MediaItem2 item, int failureCode,
                                                   String failureMessage) {
                            UploadListenerDefaultImpls.notifyFailed(this, item, failureCode, failureMessage);
                        }

                        @Override
                        public void onUploadPaused(MediaItem2 item) {
                            UploadListenerDefaultImpls.notifyPaused(this, item);
                        }

                        @Override
                        public void onUploadProgress(MediaItem2 item, long uploadedSize, long totalSize, int percent) {
                            UploadListenerDefaults.notifyProgress(this, item, uploadedSize, totalSize, percent);
                        }

                        @Override
                        public void onUploadTaskCreated(MediaItem2 item, String taskId) {
                            UploadListenerDefaults.notifyTaskCreated(this, item, taskId);
                        }
                    });
                    // The listener is set before start so this run's outcome is reported to it.
                    image.getLocalImage().start();
                }
            }
        });
    }

    /**
     * Adapter over the shared image list; it renders each image plus a trailing add tile while
     * room remains.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public List<TopicModel.CoverImgBean> items;
        public final int TYPE_ADD = 0;
        public final int TYPE_IMAGE = 1;

        public ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // With 4 images the grid has 5 cells, the last one being the add tile; with 9 it has
            // exactly 9 and no add tile.
            if (items.size() < MAX_IMAGES) {
                return items.size() + 1;
            } else {
                return items.size();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_ADD:
                    ((ImageViewHolder) holder).bindAddButton();
                    break;
                // Image cells are the positions below items.size(), so items.get(position) stays
                // in range.
                case TYPE_IMAGE:
                    ((ImageViewHolder) holder).bind(items.get(position), getItemCount(), position);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ADD:
                    // Both view types inflate the same item layout; bind and bindAddButton decide
                    // which parts are visible.
                    return new ImageViewHolder(inflater.inflate(R.layout.lk_official_account_publish_imgs_item_layout, parent, false));
                case TYPE_IMAGE:
                    return new ImageViewHolder(inflater.inflate(R.layout.lk_official_account_publish_imgs_item_layout, parent, false));
            }
            return null;
        }


        public final boolean isAddItem(int position) {
            // The add tile is the cell at index items.size(); with nine items the last index is 8,
            // so no cell matches and no add tile appears.
            int size = items.size() == 0 ? 0 : items.size();
            return position == size;
        }

        @Override
        public int getItemViewType(int position) {
            if (isAddItem(position)) {
                return TYPE_ADD;
            }
            return TYPE_IMAGE;
        }

        public void setData(List<TopicModel.CoverImgBean> items) {
            this.items = items;
        }
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView deleteView;
        public LinearLayout addLayout;
        public TopicModel.CoverImgBean bean;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
            addLayout = itemView.findViewById(R.id.ll_add_image);

            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bean is whatever the last bind set; List.remove(Object) drops the first
                    // equal entry, and the whole grid is then redrawn.
                    adapter.items.remove(bean);
                    adapter.notifyDataSetChanged();
                }
            });

            addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the outer view's pickImages, which opens the album limited to the free
                    // slots.
                    pickImages();
                }
            });
        }

        public void bind(TopicModel.CoverImgBean bean, int count, int position) {
            this.bean = bean;
            //网络图片
            if (bean != null && bean.getLocalImage() == null) {
                addLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(bean.getUrl(), imageView);
            } else {
                // A local image is shown from the picked photo's URI, so it appears before its
                // upload has finished.
                addLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                ImageLoader2.displayImage(bean.getLocalImage().getPhoto().getMediaUri().toString(), imageView);
            }
        }

        public void bindAddButton() {
            // Clearing bean keeps a recycled add-tile holder from pointing at an image it no
            // longer shows.
            this.bean = null;
            addLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        }
    }
}
