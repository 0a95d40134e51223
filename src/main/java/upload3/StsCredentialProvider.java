/*
 * Supplies the OSS SDK with a federation token built from the temporary secret stored statically
 * in BaseUploader.tempSecret. If that secret is missing or not valid it throws ClientException,
 * which makes the request fail. The parsed dead time is divided by 1000 because the token takes
 * its expiry in seconds.
 */
package upload3;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import app.upload3.BaseUploader;
import util.DateUtils;

/**
 * oss获取秘钥StsCredentialProvider实现类
 */

public class StsCredentialProvider extends OSSFederationCredentialProvider {
    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // Read on every call, so a secret replaced in BaseUploader is used by the next token
        // request.
        KWUpDownloadTmpSecretResponse.TmpSecretInfo secret = BaseUploader.tempSecret;
        if (secret != null && secret.valid()) {
            String tmpSecretId = secret.getTmpSecretId();
            String tmpSecretKey = secret.getTmpSecretKey();
            String sessionToken = secret.getSessionToken();
            long expires = DateUtils.parseDateTime(secret.getDeadTime());
            expires = expires / 1000;
            return new OSSFederationToken(tmpSecretId, tmpSecretKey, sessionToken, expires);
        } else {
            throw new ClientException("秘钥获取失败，请重试");
        }
    }
}
