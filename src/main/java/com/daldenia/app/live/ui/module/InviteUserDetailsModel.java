/*
 * Models invite details: invite info, an assist section with totals and per-user invite counts, a
 * reward list, and effect and enable flags. Nested beans and the reward list are created up front,
 * so their getters return non-null until a setter stores null. InviteInfoBean reports
 * VIEW_TYPE_CONDITION and AssistBean reports VIEW_TYPE_BOARD_LIST through ViewTypeProvider. No
 * bean here returns VIEW_TYPE_AWARD_LIST. RewardListBean is parcelable, but only five of its
 * fields cross the Parcel; extend and localImage are left out.
 */
package com.daldenia.app.live.ui.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;

import bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class InviteUserDetailsModel implements Bean {
    /**
     * Lets a section bean report an integer view type; the values returned are the constants at
     * the end of the class.
     */
    public static interface ViewTypeProvider {
        int getViewType();
    }

    private InviteInfoBean invite_info = new InviteInfoBean();
    private AssistBean assist = new AssistBean();
    private List<RewardListBean> reward_list = new ArrayList<>();
    /**
     * Starts at 1 rather than 0; setEffect returns this so calls can be chained.
     */
    private int effect = 1;
    private boolean enable;

    public AssistBean getAssist() {
        return assist;
    }

    public int getEffect() {
        return effect;
    }

    public InviteInfoBean getInvite_info() {
        return invite_info;
    }

    public List<RewardListBean> getReward_list() {
        return reward_list;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAssist(AssistBean assist) {
        this.assist = assist;
    }

    public InviteUserDetailsModel setEffect(int effect) {
        this.effect = effect;
        return this;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInvite_info(InviteInfoBean invite_info) {
        this.invite_info = invite_info;
    }

    public void setReward_list(List<RewardListBean> reward_list) {
        this.reward_list = reward_list;
    }

    /**
     * Assist section: summary totals plus one ListBean per user carrying that user's invite count.
     */
    public static class AssistBean implements Bean, ViewTypeProvider {
        @Override
        public int getViewType() {
            return VIEW_TYPE_BOARD_LIST;
        }

        private SummaryBean summary = new SummaryBean();
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public SummaryBean getSummary() {
            return summary;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setSummary(SummaryBean summary) {
            this.summary = summary;
        }

        /**
         * Two counters, both 0 until set.
         */
        public static class SummaryBean implements Bean {

            private int invite_user_num;
            private int join_user_num;

            public int getInvite_user_num() {
                return invite_user_num;
            }

            public int getJoin_user_num() {
                return join_user_num;
            }

            public void setInvite_user_num(int invite_user_num) {
                this.invite_user_num = invite_user_num;
            }

            public void setJoin_user_num(int join_user_num) {
                this.join_user_num = join_user_num;
            }
        }

        public static class ListBean implements Bean {
            /**
             * Null until set, unlike the eagerly created beans of the outer classes, so reading
             * nick_name, phone or avatar needs a null check first.
             */
            private UserInfoBean user_info;
            private int invite_user_num;

            public int getInvite_user_num() {
                return invite_user_num;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setInvite_user_num(int invite_user_num) {
                this.invite_user_num = invite_user_num;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public static class UserInfoBean implements Bean {

                private String nick_name;
                private String phone;
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getPhone() {
                    return phone;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setNick_name(String nick_name) {
                    this.nick_name = nick_name;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }
            }
        }
    }

    /**
     * Invite info section: id, uuid, status and an invite limit.
     */
    public static class InviteInfoBean implements Bean, ViewTypeProvider {
        @Override
        public int getViewType() {
            return VIEW_TYPE_CONDITION;
        }

        private String id;
        private String uuid;
        private int status;
        /**
         * A long, 0 until set.
         */
        private long limit_invite_num;

        public String getId() {
            return id;
        }

        public long getLimit_invite_num() {
            return limit_invite_num;
        }

        public int getStatus() {
            return status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimit_invite_num(long limit_invite_num) {
            this.limit_invite_num = limit_invite_num;
        }

        /**
         * The status and uuid setters return this for chaining; the id and limit setters return
         * void.
         */
        public InviteInfoBean setStatus(int status) {
            this.status = status;
            return this;
        }

        public InviteInfoBean setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }

    /**
     * One reward entry: type, name, level, delivery type, image, extra details and an optional
     * local image.
     */
    public static class RewardListBean implements Bean, Parcelable {

        private int reward_type;
        private String reward_name;
        private int level;
        /**
         * Defaults to the type of the 自动发奖 entry of the dialog's AwardDeliveryType, so a bean from
         * the no-arg constructor starts with it; the Parcel constructor overwrites it with the
         * parceled value.
         */
        private int grant_reward_type = LiveBoostListAwardTypeDialog.AwardDeliveryType.自动发奖.getType();
        private String img;
        /**
         * Not written to the Parcel, so a parceled copy starts with null here until getExtend
         * creates one.
         */
        private ExtendBean extend;

        public ExtendBean getExtend() {
            // Lazily creates an empty ExtendBean, so getExtend never returns null; a
            // setExtend(null) is replaced by a fresh empty bean on the next get.
            if (extend == null) {
                extend = new ExtendBean();
            }
            return extend;
        }

        /**
         * Reads reward_name, reward_type, level, grant_reward_type, then img. This order differs
         * from the field declarations but must match writeToParcel exactly.
         */
        public RewardListBean(Parcel in) {
            reward_name = in.readString();
            reward_type = in.readInt();
            level = in.readInt();
            grant_reward_type = in.readInt();
            img = in.readString();
        }

        /**
         * Writes the same five fields in the same order the constructor reads them; extend and
         * localImage are not written, so they don't survive the Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reward_name);
            dest.writeInt(reward_type);
            dest.writeInt(level);
            dest.writeInt(grant_reward_type);
            dest.writeString(img);
        }

        public static final Creator<RewardListBean> CREATOR = new Creator<RewardListBean>() {
            @Override
            public RewardListBean createFromParcel(Parcel in) {
                return new RewardListBean(in);
            }

            @Override
            public RewardListBean[] newArray(int size) {
                return new RewardListBean[size];
            }
        };

        /**
         * Keeps the field defaults, including the grant_reward_type initializer.
         */
        public RewardListBean() {

        }


        @Override
        public int describeContents() {
            return 0;
        }


        public int getGrant_reward_type() {
            return grant_reward_type;
        }

        public String getImg() {
            return img;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Null unless setLocalImage was called on this same instance.
         */
        public ImageModel getLocalImage() {
            return localImage;
        }

        public String getReward_name() {
            return reward_name;
        }

        public int getReward_type() {
            return reward_type;
        }

        /**
         * A reward counts as valid when reward_type is anything other than the type of
         * AwardType.UN_KNOW; no other field is checked.
         */
        public boolean isValid() {
            return this.reward_type != LiveBoostListAwardTypeDialog.AwardType.UN_KNOW.getType();
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public void setGrant_reward_type(int grant_reward_type) {
            this.grant_reward_type = grant_reward_type;
        }

        public RewardListBean setImg(String img) {
            this.img = img;
            return this;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Marked transient, so serializers that honor the modifier skip it, and writeToParcel
         * skips it too; it lives only in this object.
         */
        private transient ImageModel localImage;

        /**
         * Returns this for chaining, like setImg.
         */
        public RewardListBean setLocalImage(ImageModel localImage) {
            this.localImage = localImage;
            return this;
        }


        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        /**
         * Extra reward details: coupon info, amount, end time, winner count and invite threshold;
         * none of it is carried across the Parcel.
         */
        public static class ExtendBean implements Bean {

            private CouponInfoBean coupon_info;
            private long reward_amount;
            private long use_end_time;//使用截止时间戳
            /**
             * An int, 0 until set.
             */
            private int winner_num;
            private int min_invite_num;//领取门槛邀请人数

            public CouponInfoBean getCoupon_info() {
                return coupon_info;
            }


            public int getMin_invite_num() {
                return min_invite_num;
            }

            public long getReward_amount() {
                return reward_amount;
            }

            public long getUse_end_time() {
                return use_end_time;
            }

            public int getWinner_num() {
                return winner_num;
            }

            public void setCoupon_info(CouponInfoBean coupon_info) {
                this.coupon_info = coupon_info;
            }

            public void setMin_invite_num(int min_invite_num) {
                this.min_invite_num = min_invite_num;
            }

            public void setReward_amount(long reward_amount) {
                this.reward_amount = reward_amount;
            }

            public void setUse_end_time(long use_end_time) {
                this.use_end_time = use_end_time;
            }

            public void setWinner_num(int winner_num) {
                this.winner_num = winner_num;
            }

            /**
             * Coupon details; every numeric field is a long that is 0 until set, and every string
             * is null until set.
             */
            public static class CouponInfoBean implements Bean {

                private String resource_batch_md5;
                private String coupon_name;
                private String coupon_code;
                private long coupon_type;
                private long start_use_time;
                private long end_use_time;
                private long state;
                private long available_time;

                public long getAvailable_time() {
                    return available_time;
                }

                public String getCoupon_code() {
                    return coupon_code;
                }

                public String getCoupon_name() {
                    return coupon_name;
                }

                public long getCoupon_type() {
                    return coupon_type;
                }

                public long getEnd_use_time() {
                    return end_use_time;
                }

                public String getResource_batch_md5() {
                    return resource_batch_md5;
                }


                public long getStart_use_time() {
                    return start_use_time;
                }

                public long getState() {
                    return state;
                }

                public void setAvailable_time(long available_time) {
                    this.available_time = available_time;
                }

                public void setCoupon_code(String coupon_code) {
                    this.coupon_code = coupon_code;
                }

                public void setCoupon_name(String coupon_name) {
                    this.coupon_name = coupon_name;
                }

                public void setCoupon_type(long coupon_type) {
                    this.coupon_type = coupon_type;
                }

                public void setEnd_use_time(long end_use_time) {
                    this.end_use_time = end_use_time;
                }

                public void setResource_batch_md5(String resource_batch_md5) {
                    this.resource_batch_md5 = resource_batch_md5;
                }


                public void setStart_use_time(long start_use_time) {
                    this.start_use_time = start_use_time;
                }

                public void setState(long state) {
                    this.state = state;
                }
            }
        }
    }

    /**
     * Distinct view-type identifiers for the sections; the two providers above return CONDITION
     * and BOARD_LIST.
     */
    public static final int VIEW_TYPE_CONDITION = 0x0002002f;
    public static final int VIEW_TYPE_AWARD_LIST = 0x0002001f;
    public static final int VIEW_TYPE_BOARD_LIST = 0x0002003f;


}
