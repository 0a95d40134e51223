package model;

/**
 * A signature for an upload to cloud storage: the bucket to put the file in and the authorization
 * the storage checks.
 */
public class CosCredential {
    private String bucket;
    private String authorization;

    public String getBucket() {
        return bucket;
    }

    public String getAuthorization() {
        return authorization;
    }
}
