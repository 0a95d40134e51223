/*
 * Holds the socket authentication payload as two nested parts. goim_auth carries the connection
 * identity: member id, socket key, room, platform and accepted types. auth_extend carries the
 * tenant id and the login credentials. SocketAuthJsonFactory builds and sets every part, then
 * serializes the whole tree with fastjson, so the getter names decide the JSON keys.
 */
package com.quarinex.kidgroupchat.external;

import java.util.ArrayList;
import java.util.List;

import params.JsParam;

/**
 * auth
 */
public class GoSocketAuthParam implements JsParam {

    /**
     * Both parts stay null until set, and a null part is left out of fastjson's default output.
     */
    private GoimAuthEntity goim_auth;
    private AuthExtendEntity auth_extend;

    public AuthExtendEntity getAuth_extend() {
        return auth_extend;
    }

    public GoimAuthEntity getGoim_auth() {
        return goim_auth;
    }

    public void setAuth_extend(AuthExtendEntity auth_extend) {
        this.auth_extend = auth_extend;
    }

    public void setGoim_auth(GoimAuthEntity goim_auth) {
        this.goim_auth = goim_auth;
    }

    public static class GoimAuthEntity implements JsParam {

        /**
         * Created lazily. addAccepts and getAccepts both replace null with an empty list, but
         * setAccepts(null) puts null back until the next such call.
         */
        private List<Integer> accepts;
        private String key;
        /**
         * The factory copies the parsed user id here, and leaves it 0 when there is no provider.
         */
        private int mid;
        private String platform;
        private String room_id;

        /**
         * Appends without a duplicate check, so adding type 3 twice gives [3, 3].
         */
        public void addAccepts(int type){
            if(accepts == null){
                accepts = new ArrayList<>();
            }
            accepts.add(type);
        }

        public List<Integer> getAccepts() {
            if(accepts == null){
                accepts = new ArrayList<>();
            }
            return accepts;
        }

        /**
         * Assigns a new list instead of clearing the old one, so a list returned earlier by
         * getAccepts keeps its old entries.
         */
        public void emptyAccepts(){
            accepts = new ArrayList<>();
        }

        public String getKey() {
            return key;
        }

        public int getMid() {
            return mid;
        }

        public String getPlatform() {
            return platform;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setAccepts(List<Integer> accepts) {
            this.accepts = accepts;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }

    public static class AuthExtendEntity implements JsParam {

        /**
         * The factory sets this from the platform number only when the user id is positive, and
         * leaves it 0 otherwise.
         */
        private int tenant_id;
        private Login login;

        public Login getLogin() {
            return login;
        }

        public int getTenant_id() {
            return tenant_id;
        }

        public void setLogin(Login login) {
            this.login = login;
        }

        public void setTenant_id(int tenant_id) {
            this.tenant_id = tenant_id;
        }

        public static class Login implements JsParam {

            private int source;
            private int uid;
            /**
             * Left null for users without a positive id, and fastjson's default settings then omit
             * the token key.
             */
            private String token;
            private String device_id;

            public String getDevice_id() {
                return device_id;
            }

            public int getSource() {
                return source;
            }

            public String getToken() {
                return token;
            }

            public int getUid() {
                return uid;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
