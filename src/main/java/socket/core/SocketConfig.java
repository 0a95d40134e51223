/*
 * Socket settings held in final fields and produced by a validating builder. The builder collects
 * channel version, heartbeat interval, idle limit, host URL or host and port, and the socket
 * assist. Build checks these in a fixed order, throws KidSocketException on the first failing
 * rule, and only then calls the constructor, which copies the values. Changing settings therefore
 * needs a new config passed to the client's setConfig.
 */
package socket.core;

import com.quarinex.kidgosocket.core.channel.SocketHost;
import com.quarinex.kidgosocket.core.exception.KidSocketException;
import assist.SocketAssist;
import util.StringUtils;

/**
 * Description: KiddSocket 需要的一些配置
 */
public class SocketConfig {

    public final byte channelVersion;

    public final int heartSeconds;

    public final String hostUrl;

    public final int maxIdleTime;

    public final SocketAssist socketAssist;

    public final SocketHost socketHost;


    /**
     * No validation happens here; calling the constructor directly skips every rule in build.
     * getChannelVersion2 supplies the assist and getSocketAssist2 the version, matching their
     * return types.
     */
    public SocketConfig(SocketConfigBuilder builder) {
        this.hostUrl = SocketConfigBuilder.getHostUrl2(builder);
        this.socketHost = SocketConfigBuilder.getSocketHost2(builder);
        this.heartSeconds = SocketConfigBuilder.getHeartSeconds2(builder);
        this.maxIdleTime = SocketConfigBuilder.getMaxIdleTime2(builder);
        this.socketAssist = SocketConfigBuilder.getChannelVersion2(builder);
        this.channelVersion = SocketConfigBuilder.getSocketAssist2(builder);
    }

    public byte getChannelVersion(){
        return channelVersion;
    }

    public int getHeartSeconds(){
        return heartSeconds;
    }

    public String getHostUrl(){
        return hostUrl;
    }

    public int getMaxIdleTime(){
        return maxIdleTime;
    }

    public SocketAssist getSocketAssist(){
        return socketAssist;
    }

    public SocketHost getSocketHost(){
        return socketHost;
    }


    public static class SocketConfigBuilder {
        public byte channelVersion;
        public int heartSeconds;
        public String hostUrl;
        public int maxIdleTime;
        public SocketAssist socketAssist;
        public SocketHost socketHost;

        public SocketConfigBuilder() {
        }

        public SocketConfig build() throws KidSocketException {
            // channelVersion is a signed byte, so it must be 1 to 127; for example (byte) 200 is
            // -56 and is rejected.
            if (getSocketAssist2(this) < 1) {
                throw new KidSocketException("channelVersion is need");
            }
            // A URL takes priority; only when it is empty must a non-null SocketHost report
            // valid().
            if (StringUtils.isEmpty(getHostUrl2(this))){
                if(getSocketHost2(this)==null||!getSocketHost2(this).valid()){
                    throw new KidSocketException("hostUrl is need");
                }
            }
            if (getHeartSeconds2(this)<1) {
                throw new KidSocketException("heartSeconds is need");
            }
            // Equal values pass: heartSeconds 30 with maxIdleTime 30 builds, but maxIdleTime 29
            // with heartSeconds 30 throws.
            if (getMaxIdleTime2(this)<getHeartSeconds2(this)){
                throw new KidSocketException("maxIdletime 必须大于 heartSeconds");
            }
            // Checked last, so a missing assist is reported only after every numeric and host rule
            // has passed.
            if (getChannelVersion2(this)==null){
                throw new KidSocketException("iSocketAssist 必须被实现");
            }
            return new SocketConfig(this);
        }
        public static byte getSocketAssist2(SocketConfigBuilder builder){
            return builder.channelVersion;
        }

        public static int getHeartSeconds2(SocketConfigBuilder builder) {
            return builder.heartSeconds;
        }

        public static String getHostUrl2(SocketConfigBuilder builder) {
            return builder.hostUrl;
        }

        public static SocketHost getSocketHost2(SocketConfigBuilder builder) {
            return builder.socketHost;
        }

        public static int getMaxIdleTime2(SocketConfigBuilder builder) {
            return builder.maxIdleTime;
        }

        public static SocketAssist getChannelVersion2(SocketConfigBuilder builder) {
            return builder.socketAssist;
        }

        public SocketConfigBuilder setChannelVersion(byte value){
            this.channelVersion = value;
            return this;
        }

        public SocketConfigBuilder setHeartSeconds(int value) {
            this.heartSeconds = value;
            return this;
        }

        public SocketConfigBuilder setHostUrl(String value) {
            this.hostUrl = value;
            return this;
        }

        public SocketConfigBuilder setMaxIdleTime(int value){
            this.maxIdleTime = value;
            return this;
        }

        public SocketConfigBuilder setSocketAssist(SocketAssist value) {
            this.socketAssist = value;
            return this;
        }

        /**
         * Replaces any earlier host with a new SocketHost for this host and port, leaving hostUrl
         * as it is.
         */
        public SocketConfigBuilder setSocketHost(String value,int port) {
            this.socketHost = new SocketHost(value,port);
            return this;
        }
    }
}
