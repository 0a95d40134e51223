/*
 * Models a CMS module tagged with id 10031202 that carries a single product pool with its
 * products, a title and description pair, a link, first and last flags, and a style.
 * Model31202Product derives its display prices from source: getDistPrice and getDistOriginPrice
 * pick different fields depending on whether source is 0, and getShowDistOriginPrice blanks the
 * origin price when it matches the current one. Its getters getSkuId, getSkuTitle, getSkuPicUrl,
 * getDistPrice, getDistOriginPrice and getProperty9 share their names with those of
 * CMS4B2BProductEntity. The style tree implements Cloneable, and Model31202Style.clone replaces
 * each non-null nested object with its own clone.
 */
package com.quarinex.cms4.activity.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.SettingEntity;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "10031202")
public class Cms4Model31202 extends CmsBaseModel {
    private Model31202Data data;
    /**
     * A new model starts with isFirst true and isLast false, and both change only through setFirst
     * and setLast.
     */
    private boolean isFirst = true;
    private boolean isLast = false;
    /**
     * link is a plain String set only through setLink; nothing here validates or resolves it.
     */
    private String link;
    /**
     * style stays null until setStyle is called. getStyle returns that same reference, so a caller
     * that needs an editable copy has to use Model31202Style.clone.
     */
    private Model31202Style style;

    /**
     * Layout codes are the Strings "1" to "5", so any comparison with a String layout value needs
     * equals, because == compares references.
     */
    public static class Model31202LayoutType {
        public static final String TYPE_1 = "1";
        public static final String TYPE_2 = "2";
        public static final String TYPE_3 = "3";
        public static final String TYPE_4 = "4";
        public static final String TYPE_5 = "5";
    }

    public static class Model31202Style implements Cloneable {
        public Model31202ButtonStyle button;
        public ContainerStyleEntity container;
        public String layout;
        public Model31202PriceStyle price;

        public static class Model31202ButtonStyle implements Cloneable {
            public String backgroundColor;
            public String color;
            public String text;

            @Override // java.lang.Object
            public Model31202ButtonStyle clone() throws CloneNotSupportedException {
                // A field-by-field copy from Object.clone. All three fields are immutable Strings,
                // so reassigning them on the clone leaves the original unchanged.
                return (Model31202ButtonStyle) super.clone();
            }

            public String getBackgroundColor() {
                return this.backgroundColor;
            }

            public String getColor() {
                return this.color;
            }

            public String getText() {
                return this.text;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class Model31202PriceStyle implements Cloneable {
            public String color;
            public String desc;

            @Override // java.lang.Object
            public Model31202PriceStyle clone() throws CloneNotSupportedException {
                // The same shallow copy as the button style; color and desc are Strings, so
                // changing them on the clone does not affect the source.
                return (Model31202PriceStyle) super.clone();
            }

            public String getColor() {
                return this.color;
            }

            public String getDesc() {
                return this.desc;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        @Override // java.lang.Object
        public Model31202Style clone() throws CloneNotSupportedException {
            // super.clone copies every field by reference, including layout, which is fine because
            // a String is immutable. The three nested objects are then replaced below so that the
            // clone does not share them.
            Model31202Style clone = (Model31202Style) super.clone();
            ContainerStyleEntity containerStyleEntity = this.container;
            // Each nested object is cloned only when it is non-null; a null stays null in the copy
            // because super.clone already copied the null reference.
            if (containerStyleEntity != null) {
                clone.container = containerStyleEntity.clone();
            }
            Model31202ButtonStyle model31202ButtonStyle = this.button;
            if (model31202ButtonStyle != null) {
                // A CloneNotSupportedException thrown by a nested clone is not caught here, so it
                // propagates to the caller and no partial clone is returned.
                clone.button = model31202ButtonStyle.clone();
            }
            Model31202PriceStyle model31202PriceStyle = this.price;
            if (model31202PriceStyle != null) {
                clone.price = model31202PriceStyle.clone();
            }
            return clone;
        }

        public Model31202ButtonStyle getButton() {
            return this.button;
        }

        public ContainerStyleEntity getContainer() {
            return this.container;
        }

        public String getLayout() {
            return this.layout;
        }

        public Model31202PriceStyle getPrice() {
            return this.price;
        }

        public void setButton(Model31202ButtonStyle button) {
            this.button = button;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setPrice(Model31202PriceStyle price) {
            this.price = price;
        }
    }

    public static class Model31202Data {
        /**
         * A single Model31202Pool object rather than a list.
         */
        public Model31202Pool pools;
        public Model31202TitleDesc title_desc;

        public static class Model31202TitleDesc {
            /**
             * Title and description are plain Strings with no defaults, so either may be null.
             */
            public String desc;
            public String title;

            public String getDesc() {
                return this.desc;
            }

            public String getTitle() {
                return this.title;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class Model31202Pool {
            /**
             * Every pool field, including startTime, endTime and max, is a String stored unparsed;
             * nothing here interprets or compares the times.
             */
            public String corner;
            /**
             * cover and coverLink are independent Strings, and neither getter falls back to the
             * other.
             */
            public String cover;
            public String coverLink;
            public String endTime;
            public String id;
            public String max;
            public String poolname;
            /**
             * The products list is exposed both as a public field and through getProducts, is
             * returned by reference, and may be null.
             */
            public List<Model31202Product> products;
            public String startTime;
            public String store_id;

            public static class Model31202Product {
                /**
                 * Several number-like values, such as the prices and category_id, are Strings,
                 * while counts such as stock_num and pricetotal are ints that default to 0.
                 */
                public String actList;
                public String actType;
                public String category_id;
                public String erpCode;
                public String goldCardPrice;
                public String is_global;
                public String is_video;
                public String market_price;
                public String multiprice;
                public String name;
                public String picurl;
                public String pm_list;
                public String price;
                public String promoName_text;
                public String referPrice;
                public String referPriceMax;
                public String spuid;
                public String supplyPrice;
                /**
                 * tagList is stored and returned by reference and stays null when it is not set.
                 */
                public List<String> tagList;
                /**
                 * Unset int fields default to 0; for source, 0 selects the first branch in
                 * getDistPrice and getDistOriginPrice.
                 */
                public int isHave;
                public int pricetotal;
                public int priceused;
                public int saleStaus;
                public int skuFlag;
                public int source;
                public int sort;
                public int status;
                public int stock_num;
                public String skuId;
                /**
                 * Starts at 8 for every new product and changes only through setShowDivider. It is
                 * independent of getStockDivider, which derives its value from stock_num.
                 */
                public int showDivider = 8;

                public String getActList() {
                    return this.actList;
                }

                public String getActType() {
                    return this.actType;
                }

                public String getCategory_id() {
                    return this.category_id;
                }

                public String getDistOriginPrice() {
                    // With source 0 the origin price is price; with any other source, including
                    // negative values, it is market_price. Example: source 0 with price "12" gives
                    // "12", and source 2 with market_price "15" gives "15".
                    return this.source == 0 ? this.price : this.market_price;
                }

                public String getDistPrice() {
                    // Mirrors getDistOriginPrice: source 0 uses multiprice as the current price
                    // and any other source uses price, so price plays a different role in each
                    // branch. Example: source 0, price "12" and multiprice "9" give a dist price
                    // of "9" and an origin price of "12".
                    return this.source == 0 ? this.multiprice : this.price;
                }

                public String getErpCode() {
                    return this.erpCode;
                }

                public String getGoldCardPrice() {
                    return this.goldCardPrice;
                }

                public int getIsHave() {
                    return this.isHave;
                }

                public String getIs_global() {
                    return this.is_global;
                }

                public String getIs_video() {
                    return this.is_video;
                }

                public String getMarket_price() {
                    return this.market_price;
                }

                public String getMultiprice() {
                    return this.multiprice;
                }

                public String getName() {
                    return this.name;
                }

                public String getPicurl() {
                    return this.picurl;
                }

                public String getPm_list() {
                    return this.pm_list;
                }

                public String getPrice() {
                    return this.price;
                }

                /**
                 * pricetotal and priceused are ints returned unchanged; nothing here relates them
                 * to each other or to stock_num.
                 */
                public int getPricetotal() {
                    return this.pricetotal;
                }

                public int getPriceused() {
                    return this.priceused;
                }

                public String getPromoName_text() {
                    return this.promoName_text;
                }

                public String getProperty9() {
                    return "";
                }

                public String getReferPrice() {
                    return this.referPrice;
                }

                public String getReferPriceMax() {
                    return this.referPriceMax;
                }

                public int getSaleStaus() {
                    return this.saleStaus;
                }

                public int getShowDivider() {
                    return this.showDivider;
                }

                public String getShowDistOriginPrice() {
                    // Returns an empty string when the origin price equals the current price, so
                    // callers get a blank value. TextUtils.equals also treats two nulls as equal,
                    // so two null prices give an empty string too. Example: source 0 with price
                    // "12" and multiprice "9" returns "12", and price "9" with multiprice "9"
                    // returns "". When the prices differ and the origin price is null, null is
                    // returned.
                    String distOriginPrice = getDistOriginPrice();
                    return TextUtils.equals(distOriginPrice, getDistPrice()) ? "" : distOriginPrice;
                }

                public int getSkuFlag() {
                    return this.skuFlag;
                }

                public String getSkuId() {
                    return this.skuId;
                }

                public String getSkuPicUrl() {
                    // Reads picurl directly, with no fallback of the kind
                    // CMS4B2BProductEntity.getSkuPicUrl applies.
                    return this.picurl;
                }

                public String getSkuTitle() {
                    // Returns name directly, since this class has no separate SKU title field.
                    return this.name;
                }

                public int getSort() {
                    return this.sort;
                }

                public int getSource() {
                    return this.source;
                }

                public String getSpuid() {
                    return this.spuid;
                }

                public int getStatus() {
                    return this.status;
                }

                public int getStock_num() {
                    return this.stock_num;
                }

                // 0 when out of stock, otherwise 8
                public int getStockDivider() {
                    // Any stock_num of 0 or below, including negative counts, yields 0; for
                    // example, stock_num 1 gives 8 and -3 gives 0.
                    return this.stock_num <= 0 ? 0 : 8;
                }

                public String getSupplyPrice() {
                    return this.supplyPrice;
                }

                public List<String> getTagList() {
                    return this.tagList;
                }

                public void setActList(String actList) {
                    this.actList = actList;
                }

                public void setActType(String actType) {
                    this.actType = actType;
                }

                public void setCategory_id(String category_id) {
                    this.category_id = category_id;
                }

                public void setErpCode(String erpCode) {
                    this.erpCode = erpCode;
                }

                public void setGoldCardPrice(String goldCardPrice) {
                    this.goldCardPrice = goldCardPrice;
                }

                public void setIsHave(int isHave) {
                    this.isHave = isHave;
                }

                public void setIs_global(String is_global) {
                    this.is_global = is_global;
                }

                public void setIs_video(String is_video) {
                    this.is_video = is_video;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public void setMultiprice(String multiprice) {
                    this.multiprice = multiprice;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public void setPm_list(String pm_list) {
                    this.pm_list = pm_list;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPricetotal(int pricetotal) {
                    this.pricetotal = pricetotal;
                }

                public void setPriceused(int priceused) {
                    this.priceused = priceused;
                }

                public void setPromoName_text(String promoName_text) {
                    this.promoName_text = promoName_text;
                }

                public void setReferPrice(String referPrice) {
                    this.referPrice = referPrice;
                }

                public void setReferPriceMax(String referPriceMax) {
                    this.referPriceMax = referPriceMax;
                }

                public void setSaleStaus(int saleStaus) {
                    this.saleStaus = saleStaus;
                }

                public void setShowDivider(int showDivider) {
                    this.showDivider = showDivider;
                }

                public void setSkuFlag(int skuFlag) {
                    this.skuFlag = skuFlag;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public void setSpuid(String spuid) {
                    this.spuid = spuid;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setStock_num(int stock_num) {
                    this.stock_num = stock_num;
                }

                public void setSupplyPrice(String supplyPrice) {
                    this.supplyPrice = supplyPrice;
                }

                public void setTagList(List<String> tagList) {
                    this.tagList = tagList;
                }
            }

            public String getCorner() {
                return this.corner;
            }

            public String getCover() {
                return this.cover;
            }

            public String getCoverLink() {
                return this.coverLink;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public String getId() {
                return this.id;
            }

            public String getMax() {
                return this.max;
            }

            public String getPoolname() {
                return this.poolname;
            }

            /**
             * Returned by reference, so edits made to the list through this getter change the
             * pool's own list.
             */
            public List<Model31202Product> getProducts() {
                return this.products;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public String getStore_id() {
                return this.store_id;
            }

            public void setCorner(String corner) {
                this.corner = corner;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCoverLink(String coverLink) {
                this.coverLink = coverLink;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public void setPoolname(String poolname) {
                this.poolname = poolname;
            }

            public void setProducts(List<Model31202Product> products) {
                this.products = products;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }
        }

        public Model31202Pool getPools() {
            return this.pools;
        }

        public Model31202TitleDesc getTitle_desc() {
            return this.title_desc;
        }

        public void setPools(Model31202Pool pools) {
            this.pools = pools;
        }

        public void setTitle_desc(Model31202TitleDesc title_desc) {
            this.title_desc = title_desc;
        }
    }

    public Model31202Data getData() {
        return this.data;
    }

    public String getLink() {
        return this.link;
    }

    @Override // com.quarinex.template.activity.model.CmsBaseModel
    public SettingEntity getSetting() {
        // Reads the setting field inherited from CmsBaseModel directly, with no conversion or
        // checks.
        return this.setting;
    }

    public Model31202Style getStyle() {
        return this.style;
    }

    public boolean isFirst() {
        return this.isFirst;
    }

    public boolean isLast() {
        return this.isLast;
    }

    /**
     * Stores the data reference as given, with no check that it has a pool or products.
     */
    public void setData(Model31202Data data) {
        this.data = data;
    }

    public void setFirst(boolean first) {
        // The two flag setters are not coupled, so a model can be both first and last at once.
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override // com.quarinex.template.activity.model.CmsBaseModel
    public void setSetting(SettingEntity setting) {
        // Stores the setting reference as given, null included.
        this.setting = setting;
    }

    public void setStyle(Model31202Style style) {
        this.style = style;
    }
}
