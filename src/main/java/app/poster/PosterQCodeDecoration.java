/*
 * Shows one editable image block on a poster, built from a Cms4Model31220 whose container style
 * gives size, position, corner radius and whether editing is allowed. The constructor inflates the
 * layout and prepares the album options and menu entries. bindData then wires the click handlers,
 * sizes the views and calls loadImage, which relies on model6 having been set by bindData.
 * getPicUrl and setBitmap replace the shown image later, and the visibility methods toggle the
 * close button and tip according to controlsHidden and the edit flag.
 */
package app.poster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.poster.util.PosterUtils;
import app.poster.util.RoundCornerTransform;

import com.example.linkkids_poster.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.router.Router;
import com.daldenia.app.poster.ui.dialog.BaseMenuDialogV2;
import com.daldenia.app.poster.ui.dialog.PosterImageDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.daldenia.app.poster.ui.model.Cms4Model31220;

import decoration.LogoDecorationView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

public class PosterQCodeDecoration extends PosterComponent implements LogoDecorationView {

    public ImageView posterImage;
    public AutofitTextView tipView;
    public ImageView closeButton;
    public Cms4Model31220 model6;
    public RelativeLayout root;
    /**
     * Scaled container corner radius. It stays 0 until loadImage, getPicUrl or setBitmap reads it
     * from the style, and only half of it reaches the rounding transform.
     */
    public int cornerRadius = 0;
    /**
     * When true, getEditView and showEdit keep the close button and tip hidden.
     */
    public boolean controlsHidden = false;
    public ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();
    public AlbumMediaOptions albumOptions;

    public PosterQCodeDecoration(Context context) {
        // Inflated with no parent, so the root has no layout params until bindData gives it
        // FrameLayout params.
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_qcode_view, null);
        posterImage = root.findViewById(R.id.image);
        closeButton = root.findViewById(R.id.close);
        tipView = root.findViewById(R.id.tip);
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        // Built once here and passed to every album open from the tip menu.
        builder.setMultiSelectPhoto(false).setMultiSelectVideo(false).selectPhotoAndVideo().selectPhotoOnly().setMaxCount(1).setShowCamera();
        albumOptions = builder.build();
        posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
        initMenuItems();
    }

    @Override
    public void bindData() {
        if (context == null || model == null) {
            return;
        }
        // The cast assumes the base model holds a Cms4Model31220; any other model type throws
        // ClassCastException here.
        model6 = (Cms4Model31220) this.model;
        if (model6.getData() == null || model6.getStyle() == null || model6.getStyle().getContainer() == null) {
            return;
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole block, not just the button; the model is left unchanged.
                root.setVisibility(View.GONE);
            }
        });

        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialogV2.newInstance(menuItems, new BaseMenuDialogV2.ItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // The entry with id "1" opens the album with getId() as the request code,
                        // so the result can be matched to this component; any other entry
                        // navigates through the router instead. Both paths, and the dialog itself,
                        // need context to be a FragmentActivity, or a cast fails on click.
                        if(TextUtils.equals("1", info.getId())){
                            AlbumManager.newSelectionCreator()
                                    .setOptions(albumOptions)
                                    .openAlbum((Activity) context, getId());
                        }else {
                            Router.getInstance().build("http://app.example/m/lsgc/minicode/generate?type=1").navigation(context);
                        }
                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        });

        // These are the raw, unscaled container sizes, and a non-numeric string throws
        // NumberFormatException out of bindData. They go unscaled to the image dialog and scaled
        // to the layout.
        final int width = Integer.valueOf(model6.getStyle().getContainer().getWidth());
        final int height = Integer.valueOf(model6.getStyle().getContainer().getHeight());

        // Clicks on the image are throttled so the dialog opens only once per second
        com.jakewharton.rxbinding3.view.RxView.clicks(posterImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog gets the unscaled size and getId() as its request code, the
                        // same code the album path uses.
                        PosterImageDialog imageDialog = PosterImageDialog.newInstance(width, height);
                        imageDialog.setHostAndRequestCode(context, getId());
                        imageDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


        // The image takes the scaled container size and is inset 21 units on every side. The root
        // below is therefore 42 units larger in each dimension and shifted up and left by 21. With
        // left 100, top 50, width 200 and height 80, the root spans 242 by 122 at (79, 29) before
        // scaling, and the image lands at (100, 50).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PosterUtils.scaleToContentWidth(context, width), PosterUtils.scaleToContentWidth(context, height));
        int space = PosterUtils.scaleToContentWidth(context, 21);
        params.setMargins(space, space, space, space);
        posterImage.setLayoutParams(params);
        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(PosterUtils.scaleToContentWidth(context, width + 42), PosterUtils.scaleToContentWidth(context, height + 42));
        parmas.setMargins(PosterUtils.scaleToContentWidth(context, Integer.valueOf(model6.getStyle().getContainer().getLeft()) - 21), PosterUtils.scaleToContentWidth(context, Integer.valueOf(model6.getStyle().getContainer().getTop()) - 21), 0, 0);
        root.setLayoutParams(parmas);

        loadImage();
    }

    @Override
    public void loadImage() {
        if (model6 == null || model6.getStyle() == null || model6.getStyle().getContainer() == null) {
            return;
        }
        Cms4Model31220.ContainerBean containerStyle = model6.getStyle().getContainer();
        // Half the scaled radius goes to RoundCornerTransform using integer division, so a scaled
        // 21 becomes 10.
        cornerRadius = PosterUtils.scaleToContentWidth(context, containerStyle.getCornerRadius());
        // Both caches are bypassed, so each call reloads the configured image URL, trimmed of
        // surrounding spaces.
        com.bumptech.glide.Glide.with(context)
                .load(model6.getData().getImage().trim())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .transform(new RoundCornerTransform(context, cornerRadius/2))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(posterImage);

        // setClickable(false) holds only because loadImage runs after bindData attaches the RxView
        // click listener, since attaching a listener makes a view clickable again.
        if (!containerStyle.isAllowEdit()) {
            closeButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            posterImage.setClickable(false);
        }

    }

    @Override
    public void getPicUrl(String url) {
        // Refreshes the radius from the style when one is present; otherwise the last value is
        // used, which starts at 0.
        if (model6 != null && model6.getStyle() != null && model6.getStyle().getContainer() != null) {
            cornerRadius = PosterUtils.scaleToContentWidth(context, model6.getStyle().getContainer().getCornerRadius());
        }
        // A chosen image is center-cropped to the view before rounding. Unlike the configured
        // image, it is cached on disk as the transformed resource.
        com.bumptech.glide.Glide.with(context)
                .load(url.trim())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundCornerTransform(context, cornerRadius/2))
                .placeholder(R.drawable.ls_default_icon)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(posterImage);
    }

    @Override
    public View getEditView() {
        if (controlsHidden) {
            closeButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
        return root;
    }

    @Override
    public View getPreviewView() {
        closeButton.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
        return root;
    }

    @Override
    public View getView() {
        // Without a model, style or container, the component falls back to the preview view.
        if (model6 == null || model6.getStyle() == null || model6.getStyle().getContainer() == null) {
            return getPreviewView();
        }
        Cms4Model31220.ContainerBean containerStyle = model6.getStyle().getContainer();
        return containerStyle.isAllowEdit() ? getEditView() : getPreviewView();
    }

    @Override
    public void showEdit() {
        if (controlsHidden) {
            closeButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEdit() {
        closeButton.setVisibility(View.GONE);
        tipView.setVisibility(View.GONE);
    }

    public void setControlsHidden(boolean hidden) {
        // Clearing the flag does not show the controls again; they reappear on the next showEdit
        // or getEditView.
        controlsHidden = hidden;
        if (hidden) {
            closeButton.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        if (model6 != null && model6.getStyle() != null && model6.getStyle().getContainer() != null) {
            cornerRadius = PosterUtils.scaleToContentWidth(context, model6.getStyle().getContainer().getCornerRadius());
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Re-encodes the bitmap as PNG bytes so it passes through the same Glide transforms as
        // getPicUrl. PNG is lossless, so the quality of 100 has no effect. bitmap must be
        // non-null.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
        byte[] data = out.toByteArray();
        com.bumptech.glide.Glide.with(context)
                .load(data)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundCornerTransform(context, cornerRadius/2))
                .placeholder(R.drawable.ls_default_icon)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(posterImage);
    }

    /**
     * The tip menu handler compares against these ids "1" and "2". Only "1" is tested; every other
     * id goes to the router.
     */
    public final void initMenuItems(){

        BaseMenuInfo info1 = new BaseMenuInfo();
        info1.setName("从相册选择");
        info1.setId("1");
        menuItems.add(info1);

        BaseMenuInfo info2 = new BaseMenuInfo();
        info2.setName("生成小程序码");
        info2.setId("2");
        menuItems.add(info2);
    }

}
