/*
 * Lists the upload file types, and each one carries a Chinese display label that getFileType
 * returns.
 */
package media;

/**
 * 上传类型
 */
public enum UploadType {
    /*----未知的上传类型---*/
    UN_KNOW("未知文件类型"),
    /*--------- 图片 -----------*/
    PHOTO("图片"),
    /*--------- 视频 -----------*/
    VIDEO("视频"),
    /*--------- 音频 -----------*/
    AUDIO("语音");

    String fileType;

    UploadType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * 根据 UploadType 返回对应 int 值
     */
    public static int getFileTypeIntValue(UploadType uploadType) {
        // PHOTO maps to 1 and VIDEO to 2. Everything else maps to 3, including UN_KNOW, AUDIO and
        // even null, because the method only makes == tests.
        return uploadType == UploadType.PHOTO ? 1 : (uploadType == UploadType.VIDEO ? 2 : 3);
    }

    public String getFileType() {
        return fileType;
    }
}
