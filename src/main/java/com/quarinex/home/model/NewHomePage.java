/*
 * Holds the data for one home page as plain mutable objects: a list of stores plus a separately
 * held current store, notices, a banner, a sales summary, finished and unfinished task lists, a
 * task-of-the-day entry, a server date, a URL string and two status flags. The nested static
 * classes each model one section and, like the outer class, implement JsParam; SaleMesBean also
 * implements TypedModel. Only ServerTime.showMonthText and SaleMesBean.getType do any work. Every
 * other member stores or returns a field, so setters may run in any order and references stay null
 * until set.
 */
package com.quarinex.home.model;

import java.util.List;
import java.util.Map;

import typed.TypedModel;
import params.JsParam;

public class NewHomePage implements JsParam {

    /**
     * Kept apart from currentStore, and nothing in this class ties the two together, so
     * currentStore need not be an element of this list and changing one leaves the other as it
     * was.
     */
    private List<NewHomeStoreModel> storeList;
    private List<NoticeBean> notice;
    private BannerBean banner;
    private NewHomeStoreModel currentStore;
    private SaleMesBean saleMes;
    /**
     * Finished and unfinished tasks live in two independent lists, and allFinish and hasNoTask are
     * not derived from them, so whoever fills the page must keep those flags consistent with the
     * lists.
     */
    private List<MissionInfo> finishedTasks;
    private List<MissionInfo> unFinishedTasks;
    private TaskDayBean taskDay;
    /**
     * Both flags start false by Java default and change only through their setters.
     */
    private boolean allFinish;
    private boolean hasNoTask;
    private ServerTime time;
    private String KPIUrl;
    /**
     * Starts false explicitly and changes only through setLoadDefault.
     */
    private boolean loadDefault = false;

    public BannerBean getBanner() {
        return banner;
    }

    public NewHomeStoreModel getCurrentStore() {
        return currentStore;
    }

    /**
     * Like every getter here, returns the stored list reference rather than a copy, so changes
     * made through it show up in this page; it is null until the matching setter has run.
     */
    public List<MissionInfo> getFinishedTasks() {
        return finishedTasks;
    }

    public String getKPIUrl() {
        return KPIUrl;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public SaleMesBean getSaleMes() {
        return saleMes;
    }

    public List<NewHomeStoreModel> getStoreList() {
        return storeList;
    }

    public TaskDayBean getTaskDay() {
        return taskDay;
    }

    public ServerTime getTime() {
        return time;
    }

    public List<MissionInfo> getUnFinishedTasks() {
        return unFinishedTasks;
    }

    public boolean isAllFinish() {
        return allFinish;
    }

    public boolean isHasNoTask() {
        return hasNoTask;
    }

    public boolean isLoadDefault() {
        return loadDefault;
    }

    public void setAllFinish(boolean allFinish) {
        this.allFinish = allFinish;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setCurrentStore(NewHomeStoreModel currentStore) {
        this.currentStore = currentStore;
    }

    public void setFinishedTasks(List<MissionInfo> finishedTasks) {
        this.finishedTasks = finishedTasks;
    }

    public void setHasNoTask(boolean hasNoTask) {
        this.hasNoTask = hasNoTask;
    }

    public void setKPIUrl(String KPIUrl) {
        this.KPIUrl = KPIUrl;
    }

    public void setLoadDefault(boolean loadDefault) {
        this.loadDefault = loadDefault;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public void setSaleMes(SaleMesBean saleMes) {
        this.saleMes = saleMes;
    }

    public void setStoreList(List<NewHomeStoreModel> storeList) {
        this.storeList = storeList;
    }

    public void setTaskDay(TaskDayBean taskDay) {
        this.taskDay = taskDay;
    }

    public void setTime(ServerTime time) {
        this.time = time;
    }

    public void setUnFinishedTasks(List<MissionInfo> unFinishedTasks) {
        this.unFinishedTasks = unFinishedTasks;
    }

    /**
     * Holds two strings, a link and an image, with no logic; either is null until set.
     */
    public static class TaskDayBean implements JsParam {
        private String link;
        private String image;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Holds date parts as ready-made strings; month and day are only stored and returned, while
     * monthZH and week also feed showMonthText.
     */
    public static class ServerTime implements JsParam {
        private String month;
        private String day;
        private String monthZH;
        private String week;

        /**
         * Puts monthZH and week after a leading slash: with monthZH "A" and week "B" the result is
         * "/ A B". String.format prints an unset field as the text null, so "/ null null" comes
         * back when neither was set.
         */
        public String showMonthText() {
            return String.format("/ %s %s", getMonthZH(), getWeek());
        }

        public String getDay() {
            return day;
        }

        public String getMonth() {
            return month;
        }

        public String getMonthZH() {
            return monthZH;
        }

        public String getWeek() {
            return week;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setMonthZH(String monthZH) {
            this.monthZH = monthZH;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }

    /**
     * Each amount appears twice, as a raw string and a matching Show string, and the class
     * converts neither, so the two can disagree if they are set inconsistently.
     */
    public static class SaleMesBean implements JsParam, TypedModel {
        private String physicalGoodsMoneyShow;
        private String virtualGoodsMoneyShow;
        private String serviceGoodsMoneyShow;
        private String omnichannelDealMoneyShow;
        private String onlineDealMoneyShow;
        private String allWayTotalMoneyShow;
        private String physicalGoodsMoney;
        private String virtualGoodsMoney;
        private String serviceGoodsMoney;
        private String omnichannelDealMoney;
        private String onlineDealMoney;
        private String allWayTotalMoney;
        /**
         * The percent values are strings too and are not computed from the money fields.
         */
        private String onlineDealPercent;
        private String omnichannelPercent;
        /**
         * Holds its own store reference, separate from the outer page's currentStore.
         */
        private NewHomeStoreModel storeModel;
        /**
         * Holds a UserKPISearchType constant and is null until setSearchType is called.
         */
        private UserKPISearchType searchType;

        public String getAllWayTotalMoney() {
            return allWayTotalMoney;
        }

        public String getAllWayTotalMoneyShow() {
            return allWayTotalMoneyShow;
        }

        public String getOmnichannelDealMoney() {
            return omnichannelDealMoney;
        }

        public String getOmnichannelDealMoneyShow() {
            return omnichannelDealMoneyShow;
        }

        public String getOmnichannelPercent() {
            return omnichannelPercent;
        }

        public String getOnlineDealMoney() {
            return onlineDealMoney;
        }

        public String getOnlineDealMoneyShow() {
            return onlineDealMoneyShow;
        }

        public String getOnlineDealPercent() {
            return onlineDealPercent;
        }

        public String getPhysicalGoodsMoney() {
            return physicalGoodsMoney;
        }

        public String getPhysicalGoodsMoneyShow() {
            return physicalGoodsMoneyShow;
        }

        public UserKPISearchType getSearchType() {
            return searchType;
        }

        public String getServiceGoodsMoney() {
            return serviceGoodsMoney;
        }

        public String getServiceGoodsMoneyShow() {
            return serviceGoodsMoneyShow;
        }

        public NewHomeStoreModel getStoreModel() {
            return storeModel;
        }

        /**
         * Returns the TYPE_KPI constant of NewHomeAssembleCardModel for every instance, whatever
         * the fields hold, which is this bean's answer to TypedModel.
         */
        @Override
        public int getType() {
            return NewHomeAssembleCardModel.TYPE_KPI;
        }

        public String getVirtualGoodsMoney() {
            return virtualGoodsMoney;
        }

        public String getVirtualGoodsMoneyShow() {
            return virtualGoodsMoneyShow;
        }

        public void setAllWayTotalMoney(String allWayTotalMoney) {
            this.allWayTotalMoney = allWayTotalMoney;
        }

        public void setAllWayTotalMoneyShow(String allWayTotalMoneyShow) {
            this.allWayTotalMoneyShow = allWayTotalMoneyShow;
        }

        public void setOmnichannelDealMoney(String omnichannelDealMoney) {
            this.omnichannelDealMoney = omnichannelDealMoney;
        }

        public void setOmnichannelDealMoneyShow(String omnichannelDealMoneyShow) {
            this.omnichannelDealMoneyShow = omnichannelDealMoneyShow;
        }

        public void setOmnichannelPercent(String omnichannelPercent) {
            this.omnichannelPercent = omnichannelPercent;
        }

        public void setOnlineDealMoney(String onlineDealMoney) {
            this.onlineDealMoney = onlineDealMoney;
        }

        public void setOnlineDealMoneyShow(String onlineDealMoneyShow) {
            this.onlineDealMoneyShow = onlineDealMoneyShow;
        }

        public void setOnlineDealPercent(String onlineDealPercent) {
            this.onlineDealPercent = onlineDealPercent;
        }

        public void setPhysicalGoodsMoney(String physicalGoodsMoney) {
            this.physicalGoodsMoney = physicalGoodsMoney;
        }

        public void setPhysicalGoodsMoneyShow(String physicalGoodsMoneyShow) {
            this.physicalGoodsMoneyShow = physicalGoodsMoneyShow;
        }

        public void setSearchType(UserKPISearchType searchType) {
            this.searchType = searchType;
        }

        public void setServiceGoodsMoney(String serviceGoodsMoney) {
            this.serviceGoodsMoney = serviceGoodsMoney;
        }

        public void setServiceGoodsMoneyShow(String serviceGoodsMoneyShow) {
            this.serviceGoodsMoneyShow = serviceGoodsMoneyShow;
        }

        public void setStoreModel(NewHomeStoreModel storeModel) {
            this.storeModel = storeModel;
        }

        public void setVirtualGoodsMoney(String virtualGoodsMoney) {
            this.virtualGoodsMoney = virtualGoodsMoney;
        }

        public void setVirtualGoodsMoneyShow(String virtualGoodsMoneyShow) {
            this.virtualGoodsMoneyShow = virtualGoodsMoneyShow;
        }
    }

    /**
     * One notice entry, a text and a link, each stored exactly as given.
     */
    public static class NoticeBean implements JsParam {
        private String link;
        private String text;

        public String getLink() {
            return link;
        }

        public String getText() {
            return text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Banner section with two picture URLs, details, a CMS URL, a share URL and a share map, all
     * stored without checks.
     */
    public static class BannerBean implements JsParam {
        private String picUrl2;
        private String picUrl1;
        private String details;
        private String bannerCmsUrl;
        private String shareUrl;
        /**
         * A raw Map with no type parameters, so readers must cast keys and values themselves; the
         * setter keeps the very map it is given.
         */
        private Map shareInfo;

        public String getBannerCmsUrl() {
            return bannerCmsUrl;
        }

        public String getDetails() {
            return details;
        }

        public String getPicUrl1() {
            return picUrl1;
        }

        public String getPicUrl2() {
            return picUrl2;
        }

        public Map getShareInfo() {
            return shareInfo;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setBannerCmsUrl(String bannerCmsUrl) {
            this.bannerCmsUrl = bannerCmsUrl;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setPicUrl1(String picUrl1) {
            this.picUrl1 = picUrl1;
        }

        public void setPicUrl2(String picUrl2) {
            this.picUrl2 = picUrl2;
        }

        public void setShareInfo(Map shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
