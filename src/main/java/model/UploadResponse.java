package model;

/**
 * The picture server's answer to an upload: under content, the address the picture is read from.
 */
public class UploadResponse {
    private String code;
    private Content content;

    public String getCode() {
        return code;
    }

    public Content getContent() {
        return content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
