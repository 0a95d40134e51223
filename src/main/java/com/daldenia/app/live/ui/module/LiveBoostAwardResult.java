package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The awards of a boost list: each entry a record (who won) and its reward.
 */
public class LiveBoostAwardResult implements JsParam {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements JsParam {
        private RecordBean record;
        private RewardBean reward;
        private int invite_user_num;
        private TenantInfo tenant_info;
        private UserInfo user_info;

        public int getInvite_user_num() {
            return invite_user_num;
        }

        public void setInvite_user_num(int invite_user_num) {
            this.invite_user_num = invite_user_num;
        }

        public TenantInfo getTenant_info() {
            return tenant_info;
        }

        public void setTenant_info(TenantInfo tenant_info) {
            this.tenant_info = tenant_info;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public RewardBean getReward() {
            return reward;
        }

        public void setReward(RewardBean reward) {
            this.reward = reward;
        }

        public static class TenantInfo implements JsParam {
            private String tenant_name;

            public String getTenant_name() {
                return tenant_name;
            }

            public void setTenant_name(String tenant_name) {
                this.tenant_name = tenant_name;
            }
        }

        public static class UserInfo implements JsParam {
            private String avatar;
            private String nick_name;
            private String phone;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class RecordBean implements JsParam {

            private long id;

            private long tenant_id;

            private String platform_code;

            private int reward_type;

            private int status;

            private String receiver;

            private String receiver_phone;

            private String receiver_addr_detail;


            public long getId() {

                return id;

            }


            public void setId(long id) {

                this.id = id;

            }


            public long getTenant_id() {

                return tenant_id;

            }


            public void setTenant_id(long tenant_id) {

                this.tenant_id = tenant_id;

            }


            public String getPlatform_code() {

                return platform_code;

            }


            public void setPlatform_code(String platform_code) {

                this.platform_code = platform_code;

            }


            public int getReward_type() {

                return reward_type;

            }


            public void setReward_type(int reward_type) {

                this.reward_type = reward_type;

            }


            public int getStatus() {

                return status;

            }


            public void setStatus(int status) {

                this.status = status;

            }


            public String getReceiver() {

                return receiver;

            }


            public void setReceiver(String receiver) {

                this.receiver = receiver;

            }


            public String getReceiver_phone() {

                return receiver_phone;

            }


            public void setReceiver_phone(String receiver_phone) {

                this.receiver_phone = receiver_phone;

            }


            public String getReceiver_addr_detail() {

                return receiver_addr_detail;

            }


            public void setReceiver_addr_detail(String receiver_addr_detail) {

                this.receiver_addr_detail = receiver_addr_detail;

            }

        }

        public static class RewardBean implements JsParam {

            private int level;

            private String reward_name;

            private int grant_reward_type;


            public int getLevel() {

                return level;

            }


            public void setLevel(int level) {

                this.level = level;

            }


            public String getReward_name() {

                return reward_name;

            }


            public void setReward_name(String reward_name) {

                this.reward_name = reward_name;

            }


            public int getGrant_reward_type() {

                return grant_reward_type;

            }


            public void setGrant_reward_type(int grant_reward_type) {

                this.grant_reward_type = grant_reward_type;

            }

        }
    }
}
