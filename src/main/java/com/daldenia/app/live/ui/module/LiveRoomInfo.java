/*
 * Describes one live room as received: identity and tenant fields, play and push urls, cover
 * images, recordings, role, ads, messaging server and tokens. A few getters derive values.
 * getCoverImage takes the first cover url, and getIm_server creates an empty server on first use
 * so it never returns null. getRoom_token and getToken prefer room_token and fall back to token,
 * and isRtcMode tests rtc_open. The nested types CoverImageInfo, ImServer with its Port,
 * RecordInfo, RoleInfo and AdInfo are plain holders. Unlike LiveRoomGoods, none of these types
 * implements Serializable.
 */
package com.daldenia.app.live.ui.module;

import android.text.TextUtils;

import java.util.List;

import params.JsParam;

import org.jetbrains.annotations.NotNull;

public class LiveRoomInfo implements JsParam {

    /**
     * Cover image entry; getCoverImage reads only the url of the first one in the list.
     */
    public static class CoverImageInfo implements JsParam {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Messaging server address. The port is a nested object that carries an int tcp port and a
     * websocket value kept as text.
     */
    public static class ImServer implements JsParam {
        private String host;
        private Port port;

        public static class Port implements JsParam {
            private int tcp;
            private String websocket;

            public int getTcp() {
                return tcp;
            }

            public String getWebsocket() {
                return websocket;
            }

            public void setTcp(int tcp) {
                this.tcp = tcp;
            }

            public void setWebsocket(String websocket) {
                this.websocket = websocket;
            }
        }

        /**
         * Returns the tcp port, or 0 when no Port object is set, so callers test for 0 rather than
         * null. A server created by getIm_server has no port and gives 0.
         */
        public int getSocketPort() {
            Port port = getPort();
            if (port != null) {
                return port.getTcp();
            }
            
            return 0;
        }

        public String getHost() {
            return host;
        }

        public Port getPort() {
            return port;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPort(Port port) {
            this.port = port;
        }
    }

    /**
     * One entry of record_list, pairing a video url with activity and tenant ids.
     */
    public static class RecordInfo implements JsParam {
        private String activity_id;
        private String tenant_id;
        private String video_url;

        public String getActivity_id() {
            return activity_id;
        }

        public String getTenant_id() {
            return tenant_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setTenant_id(String tenant_id) {
            this.tenant_id = tenant_id;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * Role entry with ids, names and an int role_type; nothing in this file interprets role_type.
     */
    public static class RoleInfo implements JsParam {
        private String emp_code;
        private String id;
        private String nick_name;
        private String role_name;
        private int role_type;

        public String getEmp_code() {
            return emp_code;
        }

        public String getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getRole_name() {
            return role_name;
        }

        public int getRole_type() {
            return role_type;
        }

        public void setEmp_code(String emp_code) {
            this.emp_code = emp_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setRole_type(int role_type) {
            this.role_type = role_type;
        }
    }

    /**
     * Ad image with url and size; it has the same shape as CoverImageInfo but is a separate type.
     */
    public static class AdInfo implements JsParam {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    private String activity_id;
    private int activity_status;
    private int activity_sub_type;
    private int activity_type;
    private List<CoverImageInfo> cover_img;
    private long end_time;
    private String expire_at;
    private String id;
    private String live_name;
    private String play_url;
    private String push_url;
    private String desc;
    private String title;
    private String tenant_id;
    private String tenant_name;
    private List<RecordInfo> record_list;
    private long start_time;
    private String record_status;
    /**
     * Fallback token, returned by getRoom_token and getToken only when room_token is empty.
     */
    private String token;
    private String stream_app_id;
    private RoleInfo role;
    private ImServer im_server;
    private List<AdInfo> ad;
    //2 RTC模式
    private int rtc_open;
    private String pid;

    /**
     * Returns the url of the first cover image, or null when the list is null, empty or starts
     * with a null entry. Later entries are never consulted, even when the first one is null.
     */
    public String getCoverImage() {
        if( getCover_img() != null && getCover_img().size()>0 )
        {
            if( getCover_img().get(0) != null ){
                return getCover_img().get(0).getUrl();
            }
        }

        return null;
    }

    /**
     * Creates and stores an empty ImServer on the first call when none was set, so the result is
     * never null and later calls return the same object. That server has a null host and
     * getSocketPort gives 0 until setIm_server replaces it.
     */
    @NotNull
    public ImServer getIm_server() {
        if( im_server == null )
        {
            im_server = new ImServer();
        }

        return im_server;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public int getActivity_sub_type() {
        return activity_sub_type;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public List<AdInfo> getAd() {
        return ad;
    }

    public List<CoverImageInfo> getCover_img() {
        return cover_img;
    }

    public String getDesc() {
        return desc;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public String getId() {
        return id;
    }

    /**
     * This field and im_group, link, rtc_token, room_token, shortName and p_tenant_id are declared
     * next to their getters. Their place in the class body does not change initialization, and
     * each starts as 0 or null.
     */
    private int im_app_id;
    public int getIm_app_id(){
        return im_app_id;
    }
    private String im_group;
    public String getIm_group(){
        return im_group;
    }

    private String link;
    public String getLink(){
        return link;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getP_tenant_id() {
        return p_tenant_id;
    }

    public String getPid() {
        return pid;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public List<RecordInfo> getRecord_list() {
        return record_list;
    }

    public String getRecord_status() {
        return record_status;
    }

    public RoleInfo getRole() {
        return role;
    }

    /**
     * Prefers room_token. TextUtils.isEmpty treats null and zero-length text as empty, and only in
     * that case is token returned. Example: room_token null and token t1 gives t1; room_token r1
     * gives r1 whatever token holds.
     */
    public String getRoom_token() {
        return TextUtils.isEmpty(room_token) ? token : room_token;
    }

    public int getRtc_open() {
        return rtc_open;
    }
    private String rtc_token;
    public String getRtc_token(){
        return rtc_token;
    }
    private String room_token;

    private String shortName;
    public String getShortName(){
        return shortName;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getStream_app_id() {
        return stream_app_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getTenant_name() {
        return tenant_name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same result as getRoom_token, so a value passed to setToken comes back here only while
     * room_token is empty.
     */
    public String getToken() {
        return getRoom_token();
    }
    private String p_tenant_id;

    /**
     * Only the value 2 counts; 0, 1 and every other value mean the room is not in this mode.
     */
    public boolean isRtcMode() {
        return rtc_open == 2;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setActivity_sub_type(int activity_sub_type) {
        this.activity_sub_type = activity_sub_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setAd(List<AdInfo> ad) {
        this.ad = ad;
    }

    public void setCover_img(List<CoverImageInfo> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIm_app_id(int im_app_id) {
        this.im_app_id = im_app_id;
    }

    public void setIm_group(String im_group) {
        this.im_group = im_group;
    }

    /**
     * Passing null here makes the next getIm_server call create and store a fresh empty server.
     */
    public void setIm_server(ImServer im_server) {
        this.im_server = im_server;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setP_tenant_id(String p_tenant_id) {
        this.p_tenant_id = p_tenant_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setRecord_list(List<RecordInfo> record_list) {
        this.record_list = record_list;
    }

    public void setRecord_status(String record_status) {
        this.record_status = record_status;
    }

    public void setRole(RoleInfo role) {
        this.role = role;
    }

    public void setRoom_token(String room_token) {
        this.room_token = room_token;
    }

    public void setRtc_open(int rtc_open) {
        this.rtc_open = rtc_open;
    }

    public void setRtc_token(String rtc_token) {
        this.rtc_token = rtc_token;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStream_app_id(String stream_app_id) {
        this.stream_app_id = stream_app_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets only the fallback; getToken returns this value only while room_token is empty.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
