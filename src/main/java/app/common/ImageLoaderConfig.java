/*
 * Sets up the shared configuration of the universal image loader library. defaultDisplayOptions is
 * built when the class loads and is handed to initImageLoader as the default for every display.
 * initImageLoader must run, with UVBaseApplication.instance already set, before ImageLoader is
 * used.
 */
package app.common;

import android.graphics.Bitmap;

import com.quarinex.basic.app.UVBaseApplication;
import com.daldenia.component.R;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageLoaderConfig {
    public static DisplayImageOptions defaultDisplayOptions = buildDisplayOptions(R.drawable.ls_empty_menu, null);

    /**
     * The one drawable stands for loading, empty uri and failed load alike, and a null displayer
     * falls back to the library's default one. RGB_565 uses two bytes a pixel instead of four.
     */
    public static DisplayImageOptions buildDisplayOptions(int imageRes, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(displayer == null ? DefaultConfigurationFactory.createBitmapDisplayer()
                        : displayer);
        return builder.build();
    }


    public static void initImageLoader() {
        // LIFO serves the newest request first, worker threads run at priority 3, and the disk
        // cache is capped at 50 × 1024 × 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(UVBaseApplication.instance)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheSize(50 * 1024 * 1024).defaultDisplayImageOptions(getDefaultDisplayOptions()).build();
        ImageLoader.getInstance().init(config);
    }

    public static DisplayImageOptions getDefaultDisplayOptions() {
        return defaultDisplayOptions;
    }
}
