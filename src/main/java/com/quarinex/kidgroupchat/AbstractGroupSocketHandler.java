/*
 * Fetches a fresh TCP socket host from the CMS config and passes incoming messages through
 * unchanged, logging their data text. The constructor hands the public classRegistry map to
 * registerClasses, so the map is filled before any other method runs.
 */
package com.quarinex.kidgroupchat;

import android.text.TextUtils;

import com.quarinex.kidgosocket.core.channel.SocketHost;

import java.util.HashMap;
import java.util.Map;

import assist.SocketAssist;
import app.cms.CmsConfig;
import app.cms.CmsResult;
import app.message.Message;
import app.message.MessageEntity;

public abstract class AbstractGroupSocketHandler implements SocketAssist {
    public final Map<String, Class<?>> classRegistry = new HashMap<>();

    public AbstractGroupSocketHandler() {
        registerClasses(classRegistry);
    }

    @Override
    public SocketHost resolveHost(String url, SocketHost sourceHost) {
        // blockingFirst makes the calling thread wait for the request. Any exception, including a
        // stream that ends without an item, is caught below and falls back to sourceHost.
        try {
            GroupSocketHost response = CmsConfig.getInstance()
                    .loadRegistryTyped(url, new CmsResult<GroupSocketHost>() {
                    }).blockingFirst();
            // If any link in data, servers or tcp is missing, the previous host is kept, so this
            // method never returns null because of a partial response.
            if (response == null || response.getData() == null
                    || response.getData().getServers() == null
                    || response.getData().getServers().getTcp() == null) {
                log("freshHost 接口返回 null,返回sourceHost", null);
                return sourceHost;
            }
            return response.getData().getServers().getTcp();
        } catch (Throwable throwable) {
            log("freshHost 请求异常", throwable);
            return sourceHost;
        }
    }

    @Override
    public Message toMessage(MessageEntity response) {
        try {
            String dataStr = response.getDataMessage();
            if (!TextUtils.isEmpty(dataStr)) {
                log("received dataStr: " + dataStr, null);
            }

        } catch (Throwable throwable) {
            log("convertSocketResponseMsg执行异常", throwable);
        }
        // The same entity is returned even when logging throws, so conversion never alters or
        // drops a message.
        return response;
    }

}
