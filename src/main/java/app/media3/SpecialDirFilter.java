/*
 * Marks folders whose bucket name and path match an entry in SPECIAL_DIRS, gives each a display
 * label, and holds them so the caller can list them first. matchSpecialDir records a match in
 * foundDirs and returns true, so the caller leaves that folder out of its main list.
 * getSpecialDirs then returns the recorded folders in SPECIAL_DIRS order. foundDirs only grows, so
 * each load should use a new instance.
 */
package app.media3;

import android.text.TextUtils;

import model.MediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 处理指定文件夹名称不对需要修改显示名称的问题，添加指定文件夹到第一个显示
 */
public class SpecialDirFilter {

    public SpecialDirFilter() {
        foundDirs = new LinkedHashMap<>();
    }

    public static final String WEIXIN_DIR_NAME = "WeiXin";
    public static final String WEIXIN_LOWER_DIR_NAME = "weixin";
    public static final String WEIXIN_LABEL = "微信";
    public static final String CAMERA_DIR_NAME = "Camera";
    public static final String CAMERA_LABEL = "相机";
    public static final String DCIM_DIR_NAME = "DCIM";
    public static final String CAMERA_DCIM_LABEL = "相机";
    public static final String SCREENSHOTS_DIR_NAME = "Screenshots";
    public static final String SCREENSHOTS_LABEL = "截屏";
    public static final String QQ_DIR_NAME = "QQ";

    // 保存文件夹信息的路径必须包含pathSegment才属于该类别的文件夹
    public static class SpecialDir {

        public String dirName;
        public String displayName;
        public String pathSegment;

        public SpecialDir(String dirName, String displayName, String pathSegment) {
            this.dirName = dirName;
            this.displayName = displayName;
            this.pathSegment = pathSegment;
        }
    }

    public static List<SpecialDir> SPECIAL_DIRS = new ArrayList<>();

    static {
        // A match needs an exact, case-sensitive bucket name plus a path that contains the
        // segment. For example, "Camera" under "/DCIM/Camera/" is special, but a "Camera" bucket
        // elsewhere is not.
        SPECIAL_DIRS.add(new SpecialDir(WEIXIN_DIR_NAME, WEIXIN_LABEL, "/Pictures/WeiXin/"));
        SPECIAL_DIRS.add(new SpecialDir(WEIXIN_LOWER_DIR_NAME, WEIXIN_LABEL, "/micromsg/weixin/"));
        SPECIAL_DIRS.add(new SpecialDir(CAMERA_DIR_NAME, CAMERA_LABEL, "/DCIM/Camera/"));
        SPECIAL_DIRS.add(new SpecialDir(DCIM_DIR_NAME, CAMERA_LABEL, "/DCIM/"));
        SPECIAL_DIRS.add(new SpecialDir(SCREENSHOTS_DIR_NAME, SCREENSHOTS_LABEL, "/DCIM/Screenshots/"));
        SPECIAL_DIRS.add(new SpecialDir(QQ_DIR_NAME, "QQ", "/Pictures/QQ/"));
    }

    public LinkedHashMap<String, MediaFolder> foundDirs;

    /**
     * 目录过滤
     *
     * @param bucketName 目录名
     * @return 是否属于特殊目录
     */
    public boolean matchSpecialDir(String bucketName, MediaFolder mediaFolder) {
        if (bucketName == null || mediaFolder == null) {
            return false;
        }
        for (SpecialDir dir : SPECIAL_DIRS) {
            if (TextUtils.equals(bucketName, dir.dirName)) {
                if (mediaFolder.path != null && mediaFolder.path.contains(dir.pathSegment)) {
                    mediaFolder.displayName = dir.displayName;
                    // Keyed by bucket name: a second matching folder with the same name replaces
                    // the first. Because the first already returned true, it then appears in
                    // neither list.
                    foundDirs.put(bucketName, mediaFolder);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 返回所有特殊目录
     */
    public List<MediaFolder> getSpecialDirs() {
        List<MediaFolder> specialDirs = new ArrayList<>();
        for (SpecialDir dir : SPECIAL_DIRS) {
            // "WeiXin" and "weixin" are separate keys, so both can appear, each with the same
            // label.
            MediaFolder folder = foundDirs.get(dir.dirName);
            if (folder != null) {
                specialDirs.add(folder);
            }
        }
        return specialDirs;
    }
}
