/*
 * Describes one upload: a local path, an uploaded flag, a file type that starts as UN_KNOW, a
 * remark and a string map. The named getters and setters read and write fixed keys in that map.
 */
package media;

import java.util.HashMap;
import java.util.Map;

public class MediaItem2 {
    /**
     * 本地文件路径
     */

    public String path;
    /**
     * 是否已上传
     */
    public boolean uploaded;

    /**
     * 上传文件类型(图片,视频,语音)
     */
    public UploadType fileType = UploadType.UN_KNOW;

    /**
     * 文件描述(备注)
     */
    public String remark = "";

    /**
     * 文件扩展信息,例如上传成功返回的文件名
     */
    public final Map<String, String> extras = new HashMap<>();

    /**
     * 腾讯云 上传成功返回的文件名
     */
    public String getCloudFileName() {
        // Returns null until setCloudFileName has stored the cloud_file_name key.
        return extras.get("cloud_file_name");
    }

    /**
     * The uploaded file's address, which the upload strategies keep in remark.
     */
    public String getUrl() {
        // remark starts as an empty string, so this returns "" rather than null until something
        // sets it.
        return remark;
    }

    /**
     * 视频封面图url
     */
    public String getVideoCoverUrl() {
        return extras.get("video_cover_url");
    }

    public void setCloudFileName(String cloudFileName) {
        extras.put("cloud_file_name", cloudFileName);
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        extras.put("video_cover_url", videoCoverUrl);
    }

}
