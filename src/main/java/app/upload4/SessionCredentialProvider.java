/*
 * Supplies COS with session credentials built from the temporary secret that BaseUploader last
 * stored in a static field, so credentials are available only after a secret fetch has succeeded.
 */
package app.upload4;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import util.DateUtils;

import app.log.Logger;
import app.upload3.BaseUploader;

public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        KWUpDownloadTmpSecretResponse.TmpSecretInfo tempSecretInfo = BaseUploader.tempSecret;
        // With no secret, or an invalid one, COS gets a client exception instead of credentials.
        if (tempSecretInfo == null || !tempSecretInfo.valid()) {
            throw new QCloudClientException("秘钥获取失败，请重试");
        } else {

            // The validity window runs from now to the parsed dead time. Both millisecond values
            // are cut to whole seconds, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
            Logger.info("up or download secret info: deadTime=" + tempSecretInfo.getDeadTime());

            //签名生效时间（毫秒）
            long start = System.currentTimeMillis();
            //签名过期时间（毫秒）
            long expired = DateUtils.parseDateTime(tempSecretInfo.getDeadTime());
            //生成sessionCredentials对象，时间换算为秒
            return new SessionQCloudCredentials(tempSecretInfo.getTmpSecretId(), tempSecretInfo.getTmpSecretKey(),
                    tempSecretInfo.getSessionToken(), start / 1000, expired / 1000);
        }
    }

}
