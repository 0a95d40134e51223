/*
 * Holds one topic's data as a plain bean: scalar fields, lists of nested beans and a single
 * ExtendBean, each reached only through getters and setters, with no other logic. Lists and nested
 * beans are stored by reference, so a caller that edits a returned list edits this model. Only
 * extend is created up front; every other reference field stays null until set. Two kinds of local
 * media reference, on CoverImgBean and ExtendBean.VideoBean, are transient, so Java serialization
 * leaves them out.
 */
package com.daldenia.app.officialaccounts.model;

import bean.Bean;

import java.util.List;

/**
 * 话题model，带有extend扩展字段。
 */
public class TopicModel implements Bean {

    private String topic_id;
    private String profile;
    /**
     * An int, read as 0 until set; no range is checked on this or any other number in the model.
     */
    private int online_time;
    private String content;
    /**
     * type and status are longs that the setters store unchecked, so a model built without them
     * reports 0 for both.
     */
    private long type;
    private int link_type;
    /**
     * Its getter is isIs_publish, the boolean getter pattern applied to the field name as written;
     * it defaults to false.
     */
    private boolean is_publish;
    private String title;
    private String create_by_name;
    private String activity_title;
    /**
     * Uses the same element type as cover_img, so each entry carries url, width, height and an
     * optional local ImageModel.
     */
    private List<CoverImgBean> activity_img;
    private String activity_url;
    private long status;
    private List<CoverImgBean> cover_img;
    private String share_img_url;
    /**
     * Null until setLocation is called, so readers must handle a topic with no LocationPoi.
     */
    private LocationPoi location;
    /**
     * The only field created eagerly, so getExtend on a fresh model returns an ExtendBean rather
     * than null; its own lists and commodity still start null, and setExtend(null) brings back the
     * null case.
     */
    private ExtendBean extend = new ExtendBean();
    /**
     * label, products and talk stay null rather than empty until a setter runs, so callers must
     * check before looping over them.
     */
    private List<ContentTagLabel> label;
    private List<ProductsBean>  products;
    private List<TalkBean> talk;
    /**
     * Returns the stored list itself, not a copy, as do the other list getters below.
     */
    public List<CoverImgBean> getActivity_img() {
        return activity_img;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getContent() {
        return content;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getCreate_by_name() {
        return create_by_name;
    }


    public ExtendBean getExtend() {
        return extend;
    }

    public List<ContentTagLabel> getLabel() {
        return label;
    }

    public int getLink_type() {
        return link_type;
    }

    public LocationPoi getLocation() {
        return location;
    }

    public int getOnline_time() {
        return online_time;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getProfile() {
        return profile;
    }

    public String getShare_img_url() {
        return share_img_url;
    }


    public long getStatus() {
        return status;
    }

    public List<TalkBean> getTalk() {
        return talk;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public long getType() {
        return type;
    }

    public boolean isIs_publish() {
        return is_publish;
    }

    public void setActivity_img(List<CoverImgBean> activity_img) {
        this.activity_img = activity_img;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreate_by_name(String create_by_name) {
        this.create_by_name = create_by_name;
    }



    /**
     * Replaces the whole ExtendBean, dropping the one created at construction along with anything
     * already written into it.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }


    public void setIs_publish(boolean is_publish) {
        this.is_publish = is_publish;
    }

    public void setLabel(List<ContentTagLabel> label) {
        this.label = label;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public void setLocation(LocationPoi location) {
        this.location = location;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setStatus(long status) {
        this.status = status;
    }



    /**
     * Unlike the other setters of TopicModel, this one returns the model, so it can be used inside
     * an expression, for example new TopicModel().setTalk(list).
     */
    public TopicModel setTalk(List<TalkBean> talk) {
        this.talk = talk;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(long type) {
        this.type = type;
    }

    /**
     * Describes one remote image by url and pixel size; width and height are not checked against
     * each other or against zero.
     */
    public static class CoverImgBean implements Bean {
        private String url;
        private int width;
        private int height;
        /**
         * Transient, so Java serialization skips it and a deserialized copy has it null even when
         * the source had one set.
         */
        private transient ImageModel localImage;


        public int getHeight() {
            return height;
        }

        public ImageModel getLocalImage() {
            return localImage;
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

        public void setLocalImage(ImageModel localImage) {
            this.localImage = localImage;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Extra data attached to a topic: two counters, category ids, one commodity, and lists of
     * videos and poster images.
     */
    public static class ExtendBean implements Bean {
        /**
         * read_num and up_num are plain longs with no increment logic here; a caller changes them
         * only by writing a new total.
         */
        private long read_num;
        private long up_num;
        /**
         * Category ids are kept two ways, a list of Integer here and a single String in
         * product_cate_id, and nothing keeps the two in agreement.
         */
        private List<Integer> cate_id;
        /**
         * Null until set, even though the enclosing ExtendBean exists from the start.
         */
        private CommodityBean commodity;
        private String product_cate_id;
        /**
         * Holds VideoBean entries, not url strings; each entry has its own url, size and optional
         * local VideoModel.
         */
        private List<VideoBean> video_url;
        private List<PosterImgBean> poster_img;


        public List<Integer> getCate_id() {
            return cate_id;
        }

        public CommodityBean getCommodity() {
            return commodity;
        }

        public List<PosterImgBean> getPoster_img() {
            return poster_img;
        }

        public String getProduct_cate_id() {
            return product_cate_id;
        }

        public long getRead_num() {
            return read_num;
        }

        public long getUp_num() {
            return up_num;
        }

        public List<VideoBean> getVideo_url() {
            return video_url;
        }

        public void setCate_id(List<Integer> cate_id) {
            this.cate_id = cate_id;
        }

        public void setCommodity(CommodityBean commodity) {
            this.commodity = commodity;
        }

        public void setPoster_img(List<PosterImgBean> poster_img) {
            this.poster_img = poster_img;
        }

        public void setProduct_cate_id(String product_cate_id) {
            this.product_cate_id = product_cate_id;
        }

        public void setRead_num(long read_num) {
            this.read_num = read_num;
        }

        public void setUp_num(long up_num) {
            this.up_num = up_num;
        }

        public void setVideo_url(List<VideoBean> video_url) {
            this.video_url = video_url;
        }

        /**
         * One commodity with a title, a price and a sku, both numbers stored as longs without
         * conversion or checks.
         */
        public static class CommodityBean implements Bean{
        private String title;
        private long price;
        private long sku;

        public long getPrice() {
            return price;
        }

        public long getSku() {
            return sku;
        }

        public String getTitle() {
            return title;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setSku(long sku) {
            this.sku = sku;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

        /**
         * Same shape as CoverImgBean but for video, linking the remote url to a local VideoModel
         * upload task.
         */
        public static class VideoBean implements  Bean{
            private String url;
            private int width;
            private int height;
            /**
             * Transient like CoverImgBean.localImage: it points at a VideoModel, an upload task,
             * and is left out of Java serialization.
             */
            private transient VideoModel localVideo;

        public int getHeight() {
            return height;
        }

        public VideoModel getLocalVideo() {
            return localVideo;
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

        public void setLocalVideo(VideoModel localVideo) {
            this.localVideo = localVideo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

        /**
         * Same url, width and height as CoverImgBean, but with no local media reference, so it
         * only ever describes a remote image.
         */
        public static class PosterImgBean implements Bean {
            private String url;
            private int width;
            private int height;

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
    }

    /**
     * Address parts as strings plus coordinates; latitude and longitude default to 0.0, so an
     * unset point cannot be told apart from a real 0,0.
     */
    public static class LocationPoi implements Bean {
        private double latitude;
        private String district_code;
        private String province;
        private String address_id;
        private String city;
        private String district;
        private String address_short;
        private String address;
        private double longitude;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getAddress_short() {
            return address_short;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setAddress_short(String address_short) {
            this.address_short = address_short;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Pairs one first-level int with lists of second-level ids and names; nothing here keeps
     * second and second_name the same length or in matching order.
     */
    public static class ContentTagLabel implements Bean {
        private int first;
        private List<Integer> second;
        private List<String> second_name;

        public int getFirst() {
            return first;
        }

        public List<Integer> getSecond() {
            return second;
        }

        public List<String> getSecond_name() {
            return second_name;
        }

        public void setFirst(int first) {
            this.first = first;
        }

        public void setSecond(List<Integer> second) {
            this.second = second;
        }

        public void setSecond_name(List<String> second_name) {
            this.second_name = second_name;
        }
    }

    /**
     * 话题或者博文
     */
    public static class TalkBean implements Bean {

        /**
         * Identifies a linked talk only by id and title; both stay null until set.
         */
        private String talk_id;
        private String title;
        public String getTalk_id() {
            return talk_id;
        }

        public String getTitle() {
            return title;
        }


        public void setTalk_id(String talk_id) {
            this.talk_id = talk_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One product entry; all money and stock values are longs stored exactly as given, with no
     * unit conversion.
     */
    public static class ProductsBean implements  Bean{

        private String token;
        private long skuid;
        private long price;
        private long source;
        private String name;
        private String erpCode;
        private int sort;
        private String picurl;
        private long market_price;
        private int skuFlag;
        private long stock_num;
        /**
         * Set to 0 explicitly, which is also what Java would give a long field by default.
         */
        private long is_service = 0;
        private String spuid;
        private long multiprice;
        private String promoName_text;
        private String actType;
        public String getActType() {
            return actType;
        }

        public String getErpCode() {
            return erpCode;
        }

        public long getIs_service() {
            return is_service;
        }

        public long getMarket_price() {
            return market_price;
        }

        public long getMultiprice() {
            return multiprice;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public long getPrice() {
            return price;
        }

        public String getPromoName_text() {
            return promoName_text;
        }

        public int getSkuFlag() {
            return skuFlag;
        }

        public long getSkuid() {
            return skuid;
        }

        public int getSort() {
            return sort;
        }

        public long getSource() {
            return source;
        }

        public String getSpuid() {
            return spuid;
        }

        public long getStock_num() {
            return stock_num;
        }

        public String getToken() {
            return token;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        public void setErpCode(String erpCode) {
            this.erpCode = erpCode;
        }

         /**
          * Returns this, as setToken does, so the two can be chained, for example new
          * ProductsBean().setToken(t).setIs_service(1); the other setters return void and end any
          * chain.
          */
         public ProductsBean setIs_service(long is_service) {
            this.is_service = is_service;
            return this;
        }

        public void setMarket_price(long market_price) {
            this.market_price = market_price;
        }

        public void setMultiprice(long multiprice) {
            this.multiprice = multiprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setPromoName_text(String promoName_text) {
            this.promoName_text = promoName_text;
        }

        public void setSkuFlag(int skuFlag) {
            this.skuFlag = skuFlag;
        }

        public void setSkuid(long skuid) {
            this.skuid = skuid;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSource(long source) {
            this.source = source;
        }

        public void setSpuid(String spuid) {
            this.spuid = spuid;
        }

        public void setStock_num(long stock_num) {
            this.stock_num = stock_num;
        }

         /**
          * Returns the same ProductsBean, so it can start a chain before setIs_service.
          */
         public ProductsBean setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
