/*
 * Callbacks the driver invokes on the thread running the command, one method per kind of response
 * or failure.
 */
package fingerprint;

public interface FingerprintListener {
    void onStatusChanged(int status);
    void onResult(int time, Object result);
    void onTemplateInfo(int totalSteps, int stepTimeSeconds, int status);
    void onFingerprintCaptured(int status, byte[] template);
    void onTemplateUpload(int status, byte[] template);
    void onImageData(int status, byte[] imageData);
}
