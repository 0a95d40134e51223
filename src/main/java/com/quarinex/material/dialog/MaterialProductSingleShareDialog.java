/*
 * Displays a full-screen bottom sheet that renders a product poster (image, title, price,
 * promotion text, store name and an optional QR code) from strings passed to newInstance. initData
 * copies the arguments into fields, initView looks up the views, and bindData fills them and wires
 * three buttons, so bindData depends on both having run first. Each button renders the whole
 * scroll view content into a bitmap, encodes it as JPEG and compresses it, then either hands the
 * bytes to the share component with a channel code or saves them to the album. When the fragment
 * is detached for good, the files at the QR code path and the image path are deleted.
 */
package com.quarinex.material.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.material.R;

import app.common2.MediaUtils;
import app.login.UserSession;
import app.media3.AlbumSaver;
import app.net.KidInternal;
import storage.FileUtil;
import image.listener.ImageLoader2;
import ui.PriceFormatter;
import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;


public class MaterialProductSingleShareDialog extends BaseBottomSheetDialog {
    public static final int SIZE_SMALL = 512;
    public static final int SIZE_LARGE = 1024;

    public ScrollView scrollView;
    public ImageView ivImage;
    public ImageView ivQrCode;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvPromotion;
    public TextView tvStoreName;
    public View wxShareView;
    public View closeView;
    public View wxCircleView;
    public View savePicView;
    public View qrCodeTipView;
    public Bundle arguments;

    public String shortName;
    public String title;
    public String subText;
    public String desc;
    public String imageUrl;
    public String qrCodePath;

    /**
     * Null or empty strings are not stored, so initData reads them back as the default empty
     * string; the price is stored under key_sub_text and later read into subText.
     */
    public static MaterialProductSingleShareDialog newInstance(String shortName, String title, String price, String desc, String imageUrl, String qrCodePath) {
        MaterialProductSingleShareDialog dialog = new MaterialProductSingleShareDialog();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(shortName)){
            args.putString("shortName", shortName);
        }
        if (!TextUtils.isEmpty(title)) {
            args.putString("key_title", title);
        }
        if (!TextUtils.isEmpty(price)) {
            args.putString("key_sub_text", price);
        }
        if (!TextUtils.isEmpty(desc)) {
            args.putString("key_desc", desc);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            args.putString("key_image", imageUrl);
        }
        if (!TextUtils.isEmpty(qrCodePath)) {
            args.putString("key_qr_code", qrCodePath);
        }
        dialog.setArguments(args);
        return dialog;
    }



    @Override
    public int getLayoutId() {
        return R.layout.material_product_single_share_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is dereferenced without a null check, so the dialog has to be built through
        // newInstance, which always sets a Bundle.
        arguments = getArguments();
        shortName = arguments.getString("shortName", "");
        title = arguments.getString("key_title", "");
        subText = arguments.getString("key_sub_text", "");
        desc = arguments.getString("key_desc", "");
        imageUrl = arguments.getString("key_image", "");
        qrCodePath = arguments.getString("key_qr_code", "");
    }

    @Override
    public void initView(View rootView) {
        // Views are only looked up here; bindData reads these fields.
        scrollView = rootView.findViewById(R.id.scroll_view);
        ivImage = rootView.findViewById(R.id.share_iv_image);
        ivQrCode = rootView.findViewById(R.id.share_iv_qr_code);
        tvTitle = rootView.findViewById(R.id.share_tv_title);
        tvPrice = rootView.findViewById(R.id.share_tv_ext);
        tvPromotion = rootView.findViewById(R.id.share_tv_promotion);
        wxShareView = rootView.findViewById(R.id.share_wx);
        closeView = rootView.findViewById(R.id.iv_material_share_close);
        qrCodeTipView = rootView.findViewById(R.id.share_tv_qr_code_tip);
        savePicView = rootView.findViewById(R.id.share_save_pic);
        wxCircleView = rootView.findViewById(R.id.share_wx_circle);
        tvStoreName = rootView.findViewById(R.id.tv_store_name);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Minimum sizes equal to the display size make the content fill the screen; on a 1080 by
        // 2340 display the root view is at least 1080 by 2340 pixels.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        view.setMinimumHeight(getResources().getDisplayMetrics().heightPixels);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A configuration change such as rotation recreates the fragment with the same arguments,
        // so the files are kept for the new instance and only a final detach deletes them.
        if (getActivity() != null && getActivity().isChangingConfigurations()) {
            return;
        }
        try {
            // Both values are used as local file paths here, so the caller's files stay in use
            // until the dialog is finally gone; a failed delete is only printed and does not stop
            // the detach.
            FileUtil.deleteFile(qrCodePath);
            FileUtil.deleteFile(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // Without a short name, the logged-in company name is used, and an empty string when there
        // is no login model or no company name.
        if (!TextUtils.isEmpty(shortName)) {
            tvStoreName.setText(shortName);
        } else {
            LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
            tvStoreName.setText((lsLoginInfoModel == null || TextUtils.isEmpty(lsLoginInfoModel.getCompanyName())) ? "" : lsLoginInfoModel.getCompanyName());
        }

        ToastUtils2.showToast(getContext(), "素材文案已复制");
        // INVISIBLE rather than GONE keeps the space of the QR code and its tip, so the poster
        // layout does not shift when no code is given.
        if (TextUtils.isEmpty(qrCodePath)) {
            ivQrCode.setVisibility(View.INVISIBLE);
            qrCodeTipView.setVisibility(View.INVISIBLE);
        } else {
            ivQrCode.setImageBitmap(BitmapFactory.decodeFile(qrCodePath));
        }
        ImageLoader2.displayImage(imageUrl, ivImage, null);
        tvTitle.setText(title);
        // The formatted price is prefixed with the full-width yen sign U+FFE5; if PriceFormatter
        // returns 12.50, the label reads ￥12.50.
        tvPrice.setText(String.format("\uffe5%s", PriceFormatter.formatPrice(subText)));
        tvPromotion.setText(desc);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // throttleFirst passes only the first click in each 500 ms window, so a double tap yields
        // one capture and one share sheet; bindUntilEvent ends the stream at DESTROY so the
        // handler does not outlive the fragment.
        com.jakewharton.rxbinding3.view.RxView.clicks(wxShareView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        // Going through getCompressedScreenshotOrSkip turns a failed capture into
                        // an empty stream, so the click stream is not ended by the error and the
                        // next click still works.
                        return getCompressedScreenshotOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The share sheet is opened from the host activity's fragment manager with
                        // the compressed JPEG bytes; this button and the next differ only in the
                        // channel code.
                        KidInternal.getInstance().getShare().setImageData(bytes).setChannel("5").show(((KidBaseActivity) getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Capture failures never arrive here, because they are replaced by an
                        // empty stream earlier; this handler receives errors thrown by the
                        // consumer above, which also end this click subscription.
                        ToastUtils2.showToast(getContext(), throwable.getMessage());
                    }
                });

        com.jakewharton.rxbinding3.view.RxView.clicks(wxCircleView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return getCompressedScreenshotOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // Same flow as the previous button, with channel "6".
                        KidInternal.getInstance().getShare().setImageData(bytes).setChannel("6").show(((KidBaseActivity) getContext()).getSupportFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.showToast(getContext(), throwable.getMessage());
                    }
                });

        com.jakewharton.rxbinding3.view.RxView.clicks(savePicView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Unit>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(Object o) throws Exception {
                        return getCompressedScreenshotOrSkip();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        // The compressed JPEG bytes are decoded back into a Bitmap for AlbumSaver,
                        // so the saved picture is the compressed one, not the raw render.
                        AlbumSaver.saveToAlbum(getContext(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                        ToastUtils2.showToast(getContext(), "成功保存到相册");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.showToast(getContext(), throwable.getMessage());
                    }
                });
    }

    /**
     * Errors from the capture are toasted on the main thread and replaced by an empty Observable,
     * so one click yields either a single byte array or nothing and never an error downstream.
     */
    private Observable<byte[]> getCompressedScreenshotOrSkip() {
        return getCompressedScreenshot().observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> ToastUtils2.showToast(getContext(), throwable.getMessage()))
                .onErrorResumeNext(Observable.<byte[]>empty());
    }

    public final Observable<byte[]> getCompressedScreenshot() {
        // subscribeOn(io) starts the emitter in captureScreenshot off the main thread; the
        // compression map runs on the io thread that delivers the JPEG bytes, and 10 * 1024 * 1024
        // passes 10,485,760 as the size limit.
        return captureScreenshot().subscribeOn(Schedulers.io()).map(new Function<byte[], byte[]>() {
            @Override
            public byte[] apply(byte[] bytes) throws Exception {
                return ShareUtils.compressImageToSize(bytes, 10 * 1024 * 1024);
            }
        });
    }

    public final Observable<byte[]> captureScreenshot() {
        // A single value 1 starts the chain, which then hops threads: the bitmap is allocated on
        // an io thread, drawn on the main thread where views may be drawn, and encoded on an io
        // thread again; the emitter never completes, so each capture emits one array and flatMap
        // forwards it.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(1);
            }
        }).observeOn(Schedulers.io())
                .map(new Function<Integer, Bitmap>() {
                    @Override
                    public Bitmap apply(Integer integer) throws Exception {
                        // The height is the sum of the scroll view's children, not the scroll
                        // view's own height, so content scrolled out of sight is included;
                        // children of 1800 and 600 pixels give a 2400 pixel tall bitmap, while a
                        // zero width or height makes createBitmap throw and ends as an error
                        // toast.
                        int height = 0;
                        for (int i = 0; i < scrollView.getChildCount(); i++) {
                            height += scrollView.getChildAt(i).getHeight();
                        }
                        return Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
                    }
                }).
                observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        Canvas canvas = new Canvas(bitmap);
                        // The white fill comes first so transparent parts of the layout come out
                        // white, since JPEG cannot store transparency.
                        canvas.drawColor(Color.WHITE);
                        scrollView.draw(canvas);
                        return bitmap;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) throws Exception {
                        return MediaUtils.bitmapToJpegBytes(bitmap, true);
                    }
                });
    }

}
