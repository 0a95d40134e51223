/*
 * Hosts a video editing screen built on UGCKitVideoEdit and sends each editing tool to
 * TCVideoEffectActivity. The sticker (paster) tool first makes sure a sticker package is on disk.
 * onCreate reads the intent extras into fields and configures the editor, onResume attaches the
 * completion listener and starts playback, and onPause stops playback and detaches the listener.
 * For stickers, checkPasterData either reuses resource info cached in shared preferences or
 * fetches it from a CMS URL, checkDownLoadResource compares the package version with a stored
 * refresh code, and downloadPasterData downloads and unzips the package before
 * startPasterEffectEdit hands the folder holding config.json to the effect screen. The finished
 * cover and output paths go back to the caller as the activity result.
 */
package com.tencent.liteav.linkkids.videoediter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinex.universalmedia.R;
import com.tencent.liteav.linkkids.videoediter.model.VideoPasterModel;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.dialogfragment.LoadingFragmentUtil;
import com.tencent.qcloud.ugckit.component.dialogfragment.ProgressFragmentUtil;
import com.tencent.qcloud.ugckit.module.editer.IVideoEditKit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;

import files.AppFileUtils;
import app.prefs.SharedPrefsHelper;
import app.service.ServiceLocator;
import app.upload.FileUpDownloadApi;
import download.DownloadListener2;
import download.DownloadManager;
import download.DownloadUtils;
import media.MediaItem2;
import media.UploadType;
import util.DateUtils;
import storage.FileUtil;
import statusbar.StatusBarUtils;
import util.ZipUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class TCVideoEditerActivity extends FragmentActivity implements View.OnClickListener {
    private static final String                  TAG = "TCVideoEditerActivity";
    private              UGCKitVideoEdit         mUGCKitVideoEdit;

    /**
     * A value of -1 means no resolution override, but initData replaces it with the intent value
     * or 3 when the extra is missing, so the override is skipped only when the caller passes -1
     * explicitly.
     */
    private int    mVideoResolution = -1;
    // 视频路径
    private String mVideoPath;
    // 接收视频比特率
    private int    mCustomBitrate;


    private ProgressFragmentUtil mProgressFragmentUtil;
    private LoadingFragmentUtil  mLoadingFragmentUtil;
    private TextView mTvBgm;
    private TextView mTvMotion;
    private TextView mTvSpeed;
    private TextView mTvFilter;
    private TextView mTvPaster;

    private DownloadManager mDownloadManager;
    /**
     * URL of the sticker package being downloaded; onDestroy and the progress dialog's stop button
     * cancel the download by this URL.
     */
    private String          mUrl;
    private SharedPrefsHelper mHelper;
    private String mPasterCmsUrl;
    /**
     * Set only after a successful CMS fetch in this activity instance, so the first sticker tap on
     * each screen queries the CMS whenever a URL was given, even if an older model is cached.
     */
    private boolean isLoaded;
    private Disposable mDisposable;
    private TextView mTvSubtitle;
    public static final String PASTER = "paster";
    public static final String ZIP = "zip";
    /**
     * Name of the file that marks an unpacked sticker package; its parent folder is the path
     * passed to the effect screen.
     */
    private final String PASTER_LIST_JSON_FILE_NAME = "config.json";
    public static final String VIDEO_RESOURCE_MODEL_JSON = "video_resource_model_json";
    public static final String UPDATE_CMS_VIDEO_RESOURCE_TIME = "update_cms_video_resource_time";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_editer);

        StatusBarUtils.setTransparent(this);
        // Must run before the editor is configured, because the path, bitrate and resolution
        // checks below read the fields it fills.
        initData();

        mUGCKitVideoEdit = findViewById(R.id.video_edit);
        mProgressFragmentUtil = new ProgressFragmentUtil(this, "资源下载中...");
        mLoadingFragmentUtil = new LoadingFragmentUtil(this, "请求资源信息...");
        Log.d(TAG, "mVideoPath:" + mVideoPath);
        if (!TextUtils.isEmpty(mVideoPath)) {
            boolean ret = mUGCKitVideoEdit.setVideoPath(mVideoPath);
            if (ret) {
                finish();
            }
        }

        mUGCKitVideoEdit.initPlayer();

        UGCKitEditConfig editerConfig        = new UGCKitEditConfig();
        editerConfig.isPublish = false;
        // A bitrate of 0 and a resolution of -1 leave the editor config's own values in place.
        if (mCustomBitrate != 0) {
            editerConfig.videoBitrate = mCustomBitrate;
        }
        if (mVideoResolution != -1) {
            editerConfig.resolution = mVideoResolution;
        }
        editerConfig.isCoverGenerate = true;

        mUGCKitVideoEdit.setConfig(editerConfig);

        mTvBgm = findViewById(R.id.tv_bgm);
        mTvMotion = findViewById(R.id.tv_motion);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvPaster = findViewById(R.id.tv_paster);
        mTvSubtitle = findViewById(R.id.tv_subtitle);

        // All six tool labels share this activity's onClick, which tells them apart by view id.
        mTvBgm.setOnClickListener(this);
        mTvMotion.setOnClickListener(this);
        mTvSpeed.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvPaster.setOnClickListener(this);
        mTvSubtitle.setOnClickListener(this);
    }

    private void initData() {
        mVideoResolution = getIntent().getIntExtra("resolution", 3);
        mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mHelper = new SharedPrefsHelper(this);
        mPasterCmsUrl = getIntent().getStringExtra("record_paster_cms_url");
        mDownloadManager = FileUpDownloadApi.getInstance().getDownloadManager();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mUGCKitVideoEdit.release();
        // The pending CMS query is disposed here, so its consumers do not run after teardown.
        mDownloadManager.cancelByUrl(mUrl);
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mUGCKitVideoEdit.stop();
        // The listener is detached while paused and attached again in onResume, so edit results
        // arrive only while the screen is in front.
        mUGCKitVideoEdit.setOnVideoEditListener(null);
    }

    private IVideoEditKit.OnEditListener mOnEditListener = new IVideoEditKit.OnEditListener() {
        @Override
        public void onEditCompleted(UGCKitResult result) {
            // 返回封面图片和视频文件的存储路径
            Intent intent = new Intent();
            // The caller reads the cover image and edited video locations from these two extras.
            intent.putExtra("coverPath", result.coverPath);
            intent.putExtra("outputPath", result.outputPath);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onEditCanceled() {
            finish();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mUGCKitVideoEdit.setOnVideoEditListener(mOnEditListener);
        mUGCKitVideoEdit.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从特效页返回后重新初始化播放器
        mUGCKitVideoEdit.initPlayer();
    }

    @Override
    public void onClick(@NonNull View v) {
        // Codes 1 to 6 tell TCVideoEffectActivity which tool fragment to show. Code 5, stickers,
        // goes through checkPasterData so the package can be prepared first.
        int id = v.getId();
        if (id == R.id.tv_bgm) {
            startEffectActivity(1);
        } else if (id == R.id.tv_motion) {
            startEffectActivity(2);
        } else if (id == R.id.tv_speed) {
            startEffectActivity(3);
        } else if (id == R.id.tv_filter) {
            startEffectActivity(4);
        } else if (id == R.id.tv_paster) {
            checkPasterData();
        } else if (id == R.id.tv_subtitle) {
            startEffectActivity(6);
        }
    }

    private void checkPasterData() {
        VideoResource videoResource = getCacheVideoModel();
        // The cached model is reused only when it was fetched during this session and has a
        // sticker package URL.
        if (isLoaded && null != videoResource && null != videoResource.getStaticPaster() && !TextUtils.isEmpty(videoResource.getStaticPaster().getUrl())) {
            checkDownLoadResource(videoResource);
        } else {
            if (TextUtils.isEmpty(mPasterCmsUrl)) {
                // Without a CMS URL this goes straight to startPasterEffectEdit(null), which
                // searches the local package folder for an earlier download.
                checkDownLoadResource(null);
            } else {
                mLoadingFragmentUtil.showLoadingProgress();
                // The query runs on the io scheduler and its results are handled on the main
                // thread, because the handlers touch dialogs and start activities. The Disposable
                // is kept so onDestroy can cancel it.
                mDisposable = ServiceLocator.getService(VideoApi.class)
                        .queryVideoResource(mPasterCmsUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<VideoPasterModel<VideoResource>>() {
                            @Override
                            public void accept(VideoPasterModel<VideoResource> model) throws Exception {
                                mLoadingFragmentUtil.dismissLoadingProgress();
                                if (model.isSuccessful() && null != model.getData()) {
                                    // Caches the model as JSON so later taps in this session can
                                    // take the isLoaded path and skip the network.
                                    mHelper.putString4(VIDEO_RESOURCE_MODEL_JSON, new Gson().toJson(model.getData()));
                                    isLoaded = true;
                                    checkDownLoadResource(model.getData());
                                } else {
                                    // An unsuccessful reply or empty data still opens the sticker
                                    // screen, using whatever package is already on disk.
                                    startPasterEffectEdit(null);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mLoadingFragmentUtil.dismissLoadingProgress();
                                // Network or parse errors fall back the same way as an
                                // unsuccessful reply.
                                startPasterEffectEdit(null);
                            }
                        });
            }
        }
    }

    /**
     * Downloads when the server version is newer than the stored refresh code or when config.json
     * is missing. For example, with a stored code of 3: version 4 downloads, version 3 with
     * config.json present opens directly, and version 3 with an empty folder downloads again.
     */
    private void checkDownLoadResource(VideoResource videoResource) {
        if (null != videoResource && null != videoResource.getStaticPaster() && !TextUtils.isEmpty(videoResource.getStaticPaster().getUrl())) {
            mUrl = videoResource.getStaticPaster().getUrl();
            int refreshCode = mHelper.getInt("update_video_refresh_code", 0);
            // The path ends with a separator; downloadPasterData and findPasterJsonFile both use
            // it in this form.
            String dirPath = AppFileUtils.getDir(this, ZIP, PASTER).getAbsolutePath() + File.separator;
            File pasterJsonFile = findPasterJsonFile(dirPath);
            if (videoResource.getStaticPaster().getVersionCode() > refreshCode || !FileUtil.exists(pasterJsonFile)) {
                downloadPasterData(dirPath, videoResource);
            } else {
                startPasterEffectEdit(pasterJsonFile);
            }
        } else {
            startPasterEffectEdit(null);
        }
    }

    /**
     * Returns null when nothing usable is cached, because parse exceptions are swallowed.
     */
    private VideoResource getCacheVideoModel() {
        String videoResourceJson = mHelper.getString(VIDEO_RESOURCE_MODEL_JSON, "");
        VideoResource resource = null;
        try {
            resource = new Gson().fromJson(videoResourceJson, new TypeToken<VideoResource>(){}.getType());
        }catch (Exception e){}
        return resource;
    }

    private boolean isRefreshOutOfDate() {
        long time = mHelper.getLong(UPDATE_CMS_VIDEO_RESOURCE_TIME, 0L);
        if (time <= 0L) return true;
        try {
            String nowDate = DateUtils.format(new Date(), "yyyyMMdd");
            String cacheDate = DateUtils.format(new Date(time), "yyyyMMdd");
            if (Integer.valueOf(nowDate) <= Integer.valueOf(cacheDate))
                return false;
        }catch (Exception e){}
        return true;
    }

    private void downloadPasterData(String dirPath, VideoResource videoResource) {
        // All callbacks below drive the progress and loading dialogs. Only a successful unzip that
        // finds config.json opens the sticker screen from this path.
        mDownloadManager.enqueue(UploadType.UN_KNOW, mUrl, new DownloadListener2() {
            @Override
            public void onDownloadSucceed(String url, MediaItem2 item) {
                mProgressFragmentUtil.dismissLoadingProgress();
                try {
                    mLoadingFragmentUtil.updateTips("正在解压资源包...");
                    mLoadingFragmentUtil.showLoadingProgress();
                    // The directory is emptied before unzipping so that findPasterJsonFile cannot
                    // pick up a config.json left over from an older package.
                    FileUtil.clearDir(dirPath);
                    // Unpacks into the cleared folder, then deletes the downloaded archive.
                    ZipUtil.unzip(item.path, dirPath);
                    FileUtil.deleteFile(item.path);
                    mLoadingFragmentUtil.dismissLoadingProgress();
                    // The refresh code is stored only after unzipping succeeds. If unzipping
                    // throws, the old code stays and the folder has no config.json, so the next
                    // tap downloads again.
                    mHelper.putInt4("update_video_refresh_code", videoResource.getStaticPaster().getVersionCode());
                    File pasterJsonFile = findPasterJsonFile(dirPath);
                    // If the package has no config.json anywhere inside it, no screen opens.
                    if (FileUtil.exists(pasterJsonFile)) {
                        startPasterEffectEdit(pasterJsonFile);
                    }
                } catch (IOException e) {
                    // An IOException only hides the dialog; the sticker screen is not opened.
                    e.printStackTrace();
                    mLoadingFragmentUtil.dismissLoadingProgress();
                }
            }

            @Override
            public void onDownloadPaused(String url) {
                DownloadUtils.reportEvent(this, url);
            }

            @Override
            public void onDownloadCanceled(String url) {
                mProgressFragmentUtil.dismissLoadingProgress();
            }

            @Override
            public void onDownloadFailed(String url, MediaItem2 item, String reason) {
                mProgressFragmentUtil.dismissLoadingProgress();
                // A failed download still opens the sticker screen with any package left from
                // before.
                startPasterEffectEdit(null);
            }

            @Override
            public void onDownloadProgress(String url, long current, long total, int percent) {
                // Forwards the percent reported by the download manager straight to the progress
                // dialog.
                mProgressFragmentUtil.updateGenerateProgress(percent);
            }

            @Override
            public void onDownloadStarted(String url) {
                // The dialog's stop button cancels the download through the same mUrl that
                // onDestroy uses.
                mProgressFragmentUtil.showLoadingProgress(new ProgressFragmentUtil.IProgressListener() {
                    @Override
                    public void onStop() {
                        mDownloadManager.cancelByUrl(mUrl);
                    }
                });
            }
        });
    }

    /**
     * Checks a folder's direct children before descending, then recurses into each child in
     * listing order. For example, with both dir/config.json and dir/a/config.json present,
     * dir/config.json is returned. If dir itself has the target name, dir is returned. The result
     * is null when there is no match, an empty folder or a plain file.
     */
    private File findFileByName(File dir, String fileName) {
        if (null == dir) return null;
        if (TextUtils.equals(dir.getName(), fileName)) return dir;
        if (!FileUtil.isDirectory(dir)) return null;
        File[] files = dir.listFiles();
        if (null == files || files.length == 0) return null;
        for (File f : files) {
            if (TextUtils.equals(f.getName(), fileName)) return f;
        }
        for (File f : files) {
            File targetFile = findFileByName(f, fileName);
            if(null != targetFile) return targetFile;
        }
        return null;
    }

    /**
     * An empty path or a path that is not a folder gives null, and any exception during the search
     * is also turned into null.
     */
    private File findPasterJsonFile(String dirPath) {
        try {
            File dir = null;
            if (!TextUtils.isEmpty(dirPath)) dir = new File(dirPath);
            if(!FileUtil.isDirectory(dir)) return null;
            return findFileByName(dir, PASTER_LIST_JSON_FILE_NAME);
        }catch (Exception e){
            return null;
        }
    }

    private void startEffectActivity(int fragmentType) {
        Intent intent = new Intent(this, TCVideoEffectActivity.class);
        intent.putExtra("fragment_type", fragmentType);
        // Every effect screen uses request code 2, and onActivityResult reinitialises the player
        // whatever code or result comes back.
        startActivityForResult(intent, 2);
    }

    private void startPasterEffectEdit(File pasterJsonFile) {
        // A null file means the caller had no package at hand, so the standard package folder is
        // searched. If still nothing is found, the source-path extra is left out.
        if (null == pasterJsonFile) {
            pasterJsonFile = findPasterJsonFile(AppFileUtils.getDir(this, ZIP, PASTER).getAbsolutePath() + File.separator);
        }
        Intent intent = new Intent(this, TCVideoEffectActivity.class);
        intent.putExtra("fragment_type", 5);
        if(null != pasterJsonFile && null != pasterJsonFile.getParent()){
            // Passes the folder that holds config.json, with a trailing separator, as the sticker
            // source path.
            intent.putExtra("fragment_source_path", pasterJsonFile.getParentFile().getAbsolutePath()+ File.separator);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the editor instead of closing the activity; super is not called, so
        // the activity closes only through the edit listener's callbacks.
        mUGCKitVideoEdit.backPressed();
    }
}
