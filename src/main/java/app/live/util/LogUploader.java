/*
 * Manages a streaming SDK's log file in either RTC or push-stream mode. applyLogConfig calls
 * startLogging only when a config entry's device id matches this device; startLogging sets the
 * logging flag and enables file logging. stopAndUploadLog does nothing unless that flag is set.
 * Otherwise it stops logging, then on an IO thread gathers the .log files, zips them and uploads
 * the zip. Zip and upload outcomes go out through reportLog as immediate log events carrying
 * rtcMode and tag.
 */
package app.live.util;

import android.text.TextUtils;

import com.quarinex.basic.app.UVBaseApplication;
import com.daldenia.app.live.kibana.StreamingEvent;
import com.daldenia.app.live.ui.module.LiveCmsConfig;
import com.qiniu.droid.rtc.QNRTCEnv;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common2.DeviceUtils;
import app.upload.FileUpDownloadApi;
import files.AppFileUtils;
import media.MediaItem2;
import media.UploadType;
import upload2.UploadListener;
import upload2.UploadNotifier;
import util.ZipUtil;

public class LogUploader {
    public boolean rtcMode;
    public String tag;
    public boolean logging;

    public LogUploader(boolean rtcMode, String tag) {
        this.rtcMode = rtcMode;
        this.tag = tag;
    }

    /**
     * Returns null when the path is null or missing, and File.listFiles also gives null when the
     * path is not a readable directory; only names ending exactly in ".log" are kept.
     */
    public static File[] listLogFiles(File logFile) {
        if (logFile == null || !logFile.exists()) {
            return null;
        }

        return logFile.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().endsWith(".log");
            }
        });
    }

    /**
     * 上传日志文件事件
     */
    public void reportLog(String filePath) {
        StreamingEvent event = new StreamingEvent.StreamingEventBuilder().setLogEvent(true)
                .setRtc(this.rtcMode)
                .setTag(tag)
                .setEventName("uploadFileLog")
                .setMessage(filePath)
                .setImmediate(true)
                .build();
        ArrayUtils.reportEvent(event);
    }

    /**
     * Must run before stopAndUploadLog, whose early return depends on the logging flag set here.
     */
    public final void startLogging() {
        logging = true;
        if (this.rtcMode) {
            QNRTCEnv.setLogFileEnabled(true);
            QNRTCEnv.setLogFileMaxCount(3); //日志数量3个
        } else {
            StreamingEnv.startLogFile();
        }
    }

    /**
     * Logging starts on the first non-null entry whose device id equals this device's id; a null
     * config, a null or empty list, or no match leaves logging off.
     */
    public void applyLogConfig(LiveCmsConfig bean) {
        if (bean == null) {
            return;
        }
        List<LiveCmsConfig.LogConfig> logConfigs = bean.getLogConfig();
        if (logConfigs == null || logConfigs.isEmpty()) {
            return;
        }
        String deviceId = DeviceUtils.getDeviceId(UVBaseApplication.Companion.getInstance());
        for (LiveCmsConfig.LogConfig logConfig : logConfigs) {
            if (logConfig != null && TextUtils.equals(logConfig.getDeviceId(), deviceId)) {
                startLogging();
                return;
            }
        }
    }

    /**
     * The SDK's file logging is switched off first, so it is no longer being written when the
     * files are collected below.
     */
    public void stopAndUploadLog() {
        if (!logging) {
            return;
        }
        if (rtcMode) {
            QNRTCEnv.setLogFileEnabled(false);
        } else {
            StreamingEnv.stopLogFile();
        }

        // Listing, zipping and uploading run on the RxJava io scheduler instead of the calling
        // thread; anything thrown outside the zip try block reaches the empty error consumer and
        // is not reported.
        Observable.just(true).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                String logFilePath;
                if (rtcMode) {
                    File rtcLogFile = AppFileUtils.getDirectory(UVBaseApplication.Companion.getInstance(), "QNRTCLog", null);
                    if (rtcLogFile != null) {
                        logFilePath = rtcLogFile.getAbsolutePath();
                    } else {
                        logFilePath = "";
                    }
                } else {
                    logFilePath = StreamingEnv.getLogFilePath();
                }

                File logFile = new File(logFilePath);
                if (!logFile.exists()) {
                    return;
                }
                List<File> logFiles;
                // A directory contributes only its .log files, and an empty or unlistable
                // directory yields an empty list; a plain file is zipped on its own.
                if (logFile.isDirectory()) {
                    File[] files = listLogFiles(logFile);
                    if (files != null && files.length > 0) {
                        logFiles = Arrays.asList(files);
                    } else {
                        logFiles = new ArrayList<>();
                    }
                } else {
                    logFiles = new ArrayList<>(1);
                    logFiles.add(logFile);
                }

                // Upload starts only after zipping returns normally; a zip exception is reported
                // with the target path, and no files at all is reported separately.
                if (!logFiles.isEmpty()) {
                    String zipFilePath = AppFileUtils.createFilePath(UVBaseApplication.Companion.getInstance(), "log", "liveLog", ".zip");
                    try {
                        ZipUtil.zipFiles(logFiles, new File(zipFilePath));
                        uploadLogFile(zipFilePath);
                    } catch (Exception e) {
                        reportLog("logFileZipFail: " + zipFilePath);
                    }
                } else {
                    reportLog("logFileZipFail: logFiles is empty");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * Reports failures from the two-argument callback with the zip path and success with the
     * item's remark; the item-based failure and pause callbacks are passed on to UploadNotifier,
     * and cancel, progress and task creation are ignored.
     */
    public void uploadLogFile(final String zipFilePath) {
        FileUpDownloadApi.getInstance().getUploadManager().uploadSimple(UploadType.UN_KNOW, zipFilePath, new UploadListener() {
            @Override
            public void onUploadFailed(int errorCode, String msg) {
                reportLog("logFileUploadFail: " + zipFilePath);
            }

            @Override
            public void onUploadCanceled(MediaItem2 mediaItem) {
            }

            @Override
            public void onUploadFailed(MediaItem2 mediaItem, int errorCode, String msg) {
                UploadNotifier.notifyFailed(this, mediaItem, errorCode, msg);
            }

            @Override
            public void onUploadPaused(MediaItem2 mediaItem) {
                UploadNotifier.onUploadPaused(this, mediaItem);
            }

            @Override
            public void onUploadProgress(MediaItem2 mediaItem, long current, long total, int percent) {
            }

            @Override
            public void onUploadSucceed(MediaItem2 mediaItem) {
                reportLog("logFileUploadSuccess: " + mediaItem.remark);
            }

            @Override
            public void onUploadTaskCreated(MediaItem2 mediaItem, String taskId) {
            }
        });
    }

}
