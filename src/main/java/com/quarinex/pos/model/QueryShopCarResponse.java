/*
 * Models a shopping-cart query result as a header of cart totals plus a list of line items, each
 * of which may hold child entries and batch records. The objects only hold values: every getter
 * returns the stored field and every setter overwrites it, with no checks, defaults or derived
 * totals, so TotalNum and TotalPrice are never recomputed from SkuList. The @SerializedName
 * annotations on ChildInfoBean show the tree is mapped to JSON with Gson, which by default binds
 * fields by their declared names.
 */
package com.quarinex.pos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import params.JsParam;

/**
 * Serializable is declared here and on each nested class because default Java serialization needs
 * every object reachable through non-transient fields to be serializable, so one nested type
 * lacking it would make the whole response fail to serialize.
 */
public class QueryShopCarResponse implements Serializable, JsParam {

    /**
     * Cart totals are ints, so under Gson a non-integral value such as 12.5 fails to bind instead
     * of being rounded, and a missing or null key leaves the field at 0, which cannot be told
     * apart from a real zero.
     */
    private int DiscountPrice;
    /**
     * PriceRebate is the one cart-level figure kept as text; it is stored exactly as received and
     * never combined with the int totals here.
     */
    private String PriceRebate;
    private int RealPay;
    private int Rebate;
    private int Rebate4Show;
    /**
     * Lower-case unlike its neighbours; under Gson's default naming the JSON key must have this
     * exact spelling, and a field of the same name also sits on each line item, with no link
     * between the two.
     */
    private int scoreflag;
    /**
     * Null when the reply lacks this key, so callers need a null check as well as an empty-list
     * check before iterating.
     */
    private List<SkuListBean> SkuList;
    private int Source;
    private int TotalNum;
    private int TotalPrice;

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public String getPriceRebate() {
        return PriceRebate;
    }

    public int getRealPay() {
        return RealPay;
    }

    public int getRebate() {
        return Rebate;
    }

    public int getRebate4Show() {
        return Rebate4Show;
    }

    public int getScoreflag() {
        return scoreflag;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this response.
     */
    public List<SkuListBean> getSkuList() {
        return SkuList;
    }

    public int getSource() {
        return Source;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public int getTotalPrice() {
        return TotalPrice;
    }

    public void setDiscountPrice(int DiscountPrice) {
        this.DiscountPrice = DiscountPrice;
    }

    public void setPriceRebate(String PriceRebate) {
        this.PriceRebate = PriceRebate;
    }

    public void setRealPay(int RealPay) {
        this.RealPay = RealPay;
    }

    public void setRebate(int Rebate) {
        this.Rebate = Rebate;
    }

    public void setRebate4Show(int Rebate4Show) {
        this.Rebate4Show = Rebate4Show;
    }

    public void setScoreflag(int scoreflag) {
        this.scoreflag = scoreflag;
    }

    /**
     * Stores the given reference as is, so a list later changed by the caller changes this
     * response too; null is accepted.
     */
    public void setSkuList(List<SkuListBean> SkuList) {
        this.SkuList = SkuList;
    }

    public void setSource(int Source) {
        this.Source = Source;
    }

    public void setTotalNum(int TotalNum) {
        this.TotalNum = TotalNum;
    }

    public void setTotalPrice(int TotalPrice) {
        this.TotalPrice = TotalPrice;
    }

    /**
     * One cart line. Its fields are independent stored values, so relations between them, such as
     * ShouldPay against SalePrice and SaleAmount, are not computed or enforced by this class.
     */
    public static class SkuListBean implements Serializable, JsParam {

        private String BaseBarCode;
        private String BatchPricePoint;
        private String erpStockNum;
        private String GoodsCode;
        private String GoodsName;
        private int GoodsType;
        private String GoodsUrl;
        private int HandRebate;
        private int HandRebateType;
        private int KeepNum;
        private int LineRebate;
        private int LineRebate4Show;
        private int MeterageType;
        private int PmPrice;
        private int ReviseNum;
        private int RevisePrice;
        private int SaleAmount;
        private int SaleAmount2;
        private int SalePrice;
        /**
         * Held as given; the class does not sort SkuList by it, so list order is whatever the
         * source supplied.
         */
        private int Sequence;
        /**
         * The only long among the line's numeric fields, so it can hold values past the int limit
         * of 2147483647 that the int amounts beside it cannot.
         */
        private long ShouldPay;
        /**
         * Under Gson's default map handling the key order of the JSON object is kept, and a key
         * repeated within Spec makes parsing fail rather than letting one value win.
         */
        private Map<String,String> Spec;
        private String SpuId;
        private String StockNum;
        private String TrademanId;
        private String TrademanName;
        private int ValidType;
        private String Weight;
        /**
         * Uses the batch type nested in ChildInfoBean, so a line and each of its children describe
         * batches with the same record shape; null when the key is absent.
         */
        private List<ChildInfoBean.BatchInfoBean> BatchInfo;
        private List<ChildInfoBean> ChildInfo;
        private List<String> PromotionFlag;
        /**
         * count, koulv, yijia and state are lower-case like scoreflag, so under default naming
         * their JSON keys must match these exact spellings.
         */
        private int count;
        private String koulv;
        private String yijia;
        private int scoreflag;
        private int state;

        public String getBaseBarCode() {
            return BaseBarCode;
        }

        public List<ChildInfoBean.BatchInfoBean> getBatchInfo() {
            return BatchInfo;
        }

        public String getBatchPricePoint() {
            return BatchPricePoint;
        }

        public List<ChildInfoBean> getChildInfo() {
            return ChildInfo;
        }

        public int getCount() {
            return count;
        }

        public String getErpStockNum() {
            return erpStockNum;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getGoodsUrl() {
            return GoodsUrl;
        }

        public int getHandRebate() {
            return HandRebate;
        }

        public int getHandRebateType() {
            return HandRebateType;
        }

        public int getKeepNum() {
            return KeepNum;
        }

        public String getKoulv() {
            return koulv;
        }

        public int getLineRebate() {
            return LineRebate;
        }

        public int getLineRebate4Show() {
            return LineRebate4Show;
        }

        public int getMeterageType() {
            return MeterageType;
        }

        public int getPmPrice() {
            return PmPrice;
        }

        public List<String> getPromotionFlag() {
            return PromotionFlag;
        }

        public int getReviseNum() {
            return ReviseNum;
        }

        public int getRevisePrice() {
            return RevisePrice;
        }

        public int getSaleAmount() {
            return SaleAmount;
        }

        public int getSaleAmount2() {
            return SaleAmount2;
        }

        public int getSalePrice() {
            return SalePrice;
        }

        public int getScoreflag() {
            return scoreflag;
        }

        public int getSequence() {
            return Sequence;
        }

        public long getShouldPay() {
            return ShouldPay;
        }

        public Map<String, String> getSpec() {
            return Spec;
        }

        public String getSpuId() {
            return SpuId;
        }

        public int getState() {
            return state;
        }

        public String getStockNum() {
            return StockNum;
        }

        public String getTrademanId() {
            return TrademanId;
        }

        public String getTrademanName() {
            return TrademanName;
        }

        public int getValidType() {
            return ValidType;
        }

        public String getWeight() {
            return Weight;
        }

        public String getYijia() {
            return yijia;
        }

        public void setBaseBarCode(String BaseBarCode) {
            this.BaseBarCode = BaseBarCode;
        }

        public void setBatchInfo(List<ChildInfoBean.BatchInfoBean> BatchInfo) {
            this.BatchInfo = BatchInfo;
        }

        public void setBatchPricePoint(String BatchPricePoint) {
            this.BatchPricePoint = BatchPricePoint;
        }

        public void setChildInfo(List<ChildInfoBean> ChildInfo) {
            this.ChildInfo = ChildInfo;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setErpStockNum(String erpStockNum) {
            this.erpStockNum = erpStockNum;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setGoodsType(int GoodsType) {
            this.GoodsType = GoodsType;
        }

        public void setGoodsUrl(String GoodsUrl) {
            this.GoodsUrl = GoodsUrl;
        }

        public void setHandRebate(int HandRebate) {
            this.HandRebate = HandRebate;
        }

        public void setHandRebateType(int HandRebateType) {
            this.HandRebateType = HandRebateType;
        }

        public void setKeepNum(int KeepNum) {
            this.KeepNum = KeepNum;
        }

        public void setKoulv(String koulv) {
            this.koulv = koulv;
        }

        public void setLineRebate(int LineRebate) {
            this.LineRebate = LineRebate;
        }

        public void setLineRebate4Show(int LineRebate4Show) {
            this.LineRebate4Show = LineRebate4Show;
        }

        public void setMeterageType(int MeterageType) {
            this.MeterageType = MeterageType;
        }

        public void setPmPrice(int PmPrice) {
            this.PmPrice = PmPrice;
        }

        public void setPromotionFlag(List<String> PromotionFlag) {
            this.PromotionFlag = PromotionFlag;
        }

        public void setReviseNum(int ReviseNum) {
            this.ReviseNum = ReviseNum;
        }

        public void setRevisePrice(int RevisePrice) {
            this.RevisePrice = RevisePrice;
        }

        public void setSaleAmount(int SaleAmount) {
            this.SaleAmount = SaleAmount;
        }

        public void setSaleAmount2(int SaleAmount2) {
            this.SaleAmount2 = SaleAmount2;
        }

        public void setSalePrice(int SalePrice) {
            this.SalePrice = SalePrice;
        }

        public void setScoreflag(int scoreflag) {
            this.scoreflag = scoreflag;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public void setShouldPay(long ShouldPay) {
            this.ShouldPay = ShouldPay;
        }

        public void setSpec(Map<String, String> Spec) {
            this.Spec = Spec;
        }

        public void setSpuId(String SpuId) {
            this.SpuId = SpuId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStockNum(String StockNum) {
            this.StockNum = StockNum;
        }

        public void setTrademanId(String TrademanId) {
            this.TrademanId = TrademanId;
        }

        public void setTrademanName(String TrademanName) {
            this.TrademanName = TrademanName;
        }

        public void setValidType(int ValidType) {
            this.ValidType = ValidType;
        }

        public void setWeight(String Weight) {
            this.Weight = Weight;
        }

        public void setYijia(String yijia) {
            this.yijia = yijia;
        }

        /**
         * A child entry of a line. Its Java fields end in X, while the annotations bind them to
         * the keys GoodsCode, GoodsName, MeterageType, ValidType, Weight and BatchInfo, the same
         * keys the enclosing line reads; renaming a Java field keeps the binding, but changing an
         * annotation value breaks it for both reading and writing.
         */
        public static class ChildInfoBean implements Serializable, JsParam {

            /**
             * Amount has no annotation, so it binds to the key Amount by its own name.
             */
            private int Amount;
            @SerializedName("GoodsCode")
            private String GoodsCodeX;
            @SerializedName("GoodsName")
            private String GoodsNameX;
            @SerializedName("MeterageType")
            private int MeterageTypeX;
            @SerializedName("ValidType")
            private int ValidTypeX;
            @SerializedName("Weight")
            private String WeightX;
            @SerializedName("BatchInfo")
            private List<BatchInfoBean> BatchInfoX;

            public int getAmount() {
                return Amount;
            }

            /**
             * The getter keeps the X suffix although the JSON key is BatchInfo, so code reading
             * children calls getBatchInfoX while code reading lines calls getBatchInfo.
             */
            public List<BatchInfoBean> getBatchInfoX() {
                return BatchInfoX;
            }

            public String getGoodsCodeX() {
                return GoodsCodeX;
            }

            public String getGoodsNameX() {
                return GoodsNameX;
            }

            public int getMeterageTypeX() {
                return MeterageTypeX;
            }

            public int getValidTypeX() {
                return ValidTypeX;
            }

            public String getWeightX() {
                return WeightX;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
            }

            public void setBatchInfoX(List<BatchInfoBean> BatchInfoX) {
                this.BatchInfoX = BatchInfoX;
            }

            /**
             * The parameter drops the X but the value lands in the X field: setGoodsCodeX("A1")
             * stores A1 in GoodsCodeX, which Gson writes back under the key GoodsCode.
             */
            public void setGoodsCodeX(String GoodsCode) {
                this.GoodsCodeX = GoodsCode;
            }

            public void setGoodsNameX(String GoodsName) {
                this.GoodsNameX = GoodsName;
            }

            public void setMeterageTypeX(int MeterageType) {
                this.MeterageTypeX = MeterageType;
            }

            public void setValidTypeX(int ValidType) {
                this.ValidTypeX = ValidType;
            }

            public void setWeightX(String Weight) {
                this.WeightX = Weight;
            }

            /**
             * One batch record. BatchNo and batchNum differ only in case, so under Gson's default
             * naming they bind to two separate JSON keys and neither fills the other.
             */
            public static class BatchInfoBean implements Serializable, JsParam {

                private String BatchNo;
                private String batchNum;
                /**
                 * Both dates are kept as text; no date parsing or format check happens here, so
                 * any format the source sends is stored as is.
                 */
                private String expirateDate;
                /**
                 * KeepNum also exists on the line; the two are independent, and nothing here sums
                 * batch values into the line.
                 */
                private int KeepNum;
                private int Num;
                private String productDate;


                public String getBatchNo() {
                    return BatchNo;
                }

                public String getBatchNum() {
                    return batchNum;
                }

                public String getExpirateDate() {
                    return expirateDate;
                }

                public int getKeepNum() {
                    return KeepNum;
                }

                public int getNum() {
                    return Num;
                }

                public String getProductDate() {
                    return productDate;
                }

                public void setBatchNo(String BatchNo) {
                    this.BatchNo = BatchNo;
                }

                public void setBatchNum(String batchNum) {
                    this.batchNum = batchNum;
                }

                public void setExpirateDate(String expirateDate) {
                    this.expirateDate = expirateDate;
                }

                public void setKeepNum(int KeepNum) {
                    this.KeepNum = KeepNum;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public void setProductDate(String productDate) {
                    this.productDate = productDate;
                }
            }
        }
    }
}
