package com.daldenia.app.officialaccounts.model;

import bean.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * An official account's profile (the account home, the account list, the profile edit). Fields other than
 * the id are boxed, so a profile built for an update sends only the fields set on it.
 */
public class PersonInfo implements Bean, Serializable {

    private long id;
    private String name;
    private String avatar;
    private String desc;
    private String upvote_count;
    private String follow_count;
    private List<String> tags;
    private List<String> tag_list;
    private List<LKOfficialAccountImage> cover_img;
    private String province;
    private String city;
    private String district;
    private String province_code;
    private String city_code;
    private String district_code;
    private Double latitude;
    private Double longitude;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getUpvote_count() { return upvote_count; }
    public void setUpvote_count(String upvote_count) { this.upvote_count = upvote_count; }
    public String getFollow_count() { return follow_count; }
    public void setFollow_count(String follow_count) { this.follow_count = follow_count; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
    public List<String> getTag_list() { return tag_list; }
    public void setTag_list(List<String> tag_list) { this.tag_list = tag_list; }
    public List<LKOfficialAccountImage> getCover_img() { return cover_img; }
    public void setCover_img(List<LKOfficialAccountImage> cover_img) { this.cover_img = cover_img; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getProvince_code() { return province_code; }
    public void setProvince_code(String province_code) { this.province_code = province_code; }
    public String getCity_code() { return city_code; }
    public void setCity_code(String city_code) { this.city_code = city_code; }
    public String getDistrict_code() { return district_code; }
    public void setDistrict_code(String district_code) { this.district_code = district_code; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}
