/*
 * Holds one post in an official-account feed as a Serializable bean. It carries account and author
 * fields, a moderation status and rejection reason, and counts kept as strings. A nested DTContent
 * holds the article body, cover images, an Extend holder and a topping time. isShowOnTop turns the
 * numeric is_top flag into a boolean, and getShowCommentCount caps the displayed comment count at
 * "99+". Field names are part of the Java serialized form. With no declared serialVersionUID, the
 * runtime derives one from the class shape, so renaming or adding fields stops older serialized
 * copies from being read back.
 */
package com.daldenia.app.officialaccounts.model;

import android.text.TextUtils;

import com.quarinex.decoration.marketing.model.CoverImgBean;

import bean.Bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DongtaiInfo implements Bean, Serializable {
    private String account_id;
    private String avatar;
    private String check_status;
    private String comment_count;//评论数量
    private String created_at;//创建时间

    /**
     * Only IS_TOP_YES counts as pinned, so any other value, including 0, reads as not pinned.
     */
    public static final int IS_TOP_NO = 1;
    public static final int IS_TOP_YES = 2;
    /**
     * Starts as not pinned, so an object whose is_top was never set is not shown on top.
     */
    private int is_top = IS_TOP_NO;// '是否置顶,1-否,2-是'
    private String mp_tenant_id;
    private String name;
    private String read_count;
    private String reason;//拒绝原因
    private String source;
    private String source_id;
    private String upvote_count;//点赞数量
    /**
     * Null until set; all article fields are reached through this object.
     */
    private DTContent content;

    public String getAccount_id() {
        return account_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getComment_count() {
        return comment_count;
    }

    public DTContent getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Raw flag value; callers that need yes or no use isShowOnTop.
     */
    public int getIs_top() {
        return is_top;
    }

    public String getMp_tenant_id() {
        return mp_tenant_id;
    }

    public String getName() {
        return name;
    }

    public String getRead_count() {
        return read_count;
    }

    public String getReason() {
        return reason;
    }

    public String getSource() {
        return source;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getUpvote_count() {
        return upvote_count;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(DTContent content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setMp_tenant_id(String mp_tenant_id) {
        this.mp_tenant_id = mp_tenant_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setUpvote_count(String upvote_count) {
        this.upvote_count = upvote_count;
    }

    /**
     * Article part of a post. It is a static nested class, so it holds no reference to an outer
     * DongtaiInfo and can be serialized on its own.
     */
    public static class DTContent implements Bean, Serializable {
        private String article_id;
        private String article_type;
        private String content;
        private String create_by;
        private String create_by_name;
        /**
         * Starts as an empty list, so callers can iterate it without a null check unless
         * setCover_img passes null.
         */
        private ArrayList<CoverImgBean> cover_img = new ArrayList<>();
        private String desc;
        private Extend extend;
        private String profile;
        private String share_img_url;
        private String title;
        private String topic_id;
        /**
         * The only numeric field in DTContent; an unset value is 0.
         */
        private long topping_time;
        private String type;

        public String getArticle_id() {
            return article_id;
        }

        public String getArticle_type() {
            return article_type;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the stored list itself, so changes to it change this object.
         */
        public ArrayList<CoverImgBean> getCover_img() {
            return cover_img;
        }

        public String getCreate_by() {
            return create_by;
        }

        public String getCreate_by_name() {
            return create_by_name;
        }

        public String getDesc() {
            return desc;
        }

        public Extend getExtend() {
            return extend;
        }

        public String getProfile() {
            return profile;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public long getTopping_time() {
            return topping_time;
        }

        public String getType() {
            return type;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setArticle_type(String article_type) {
            this.article_type = article_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover_img(ArrayList<CoverImgBean> cover_img) {
            this.cover_img = cover_img;
        }

        public void setCreate_by(String create_by) {
            this.create_by = create_by;
        }

        public void setCreate_by_name(String create_by_name) {
            this.create_by_name = create_by_name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtend(Extend extend) {
            this.extend = extend;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setTopping_time(long topping_time) {
            this.topping_time = topping_time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Wraps one extra content string reached through DTContent.extend.
     */
    public static class Extend implements Bean, Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


    /**
     * True only when is_top equals IS_TOP_YES (2).
     */
    public boolean isShowOnTop() {
        return is_top == IS_TOP_YES;
    }


    /**
     * Null or "" is returned as is, "99" stays "99", "100" becomes "99+", and "12.5" stays "12.5".
     * BigDecimal compares by value, so decimal strings and very large counts work without
     * overflow.
     */
    public String getShowCommentCount() {
        String result = comment_count;
        if (!TextUtils.isEmpty(comment_count)) {
            // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal decimal = new BigDecimal(comment_count);
            if (decimal.compareTo(new BigDecimal("99")) > 0) {
                result = "99+";
            }
        }
        return result;
    }
}
