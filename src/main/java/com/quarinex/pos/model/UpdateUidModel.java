/*
 * Holds an order record with integer totals, a remark and a list of SkuListBean line records; both
 * are plain mutable beans. All state lives in private fields that are reached only through
 * matching getter and setter pairs. There is no validation, no derived value and no cross-field
 * check, so callers must fill every figure themselves and keep the totals and lines consistent.
 * Unset int fields read as 0 and unset references read as null; both types implement JsParam.
 */
package com.quarinex.pos.model;

import java.util.List;

import params.JsParam;

public class UpdateUidModel implements JsParam {

    /**
     * Field names keep their leading capital letters, unlike scoreflag, and each accessor repeats
     * that spelling, so renaming a field means renaming its getter and setter too.
     */
    private int DiscountPrice;
    private int PriceRebate;
    private int RealPay;
    /**
     * Rebate and Rebate4Show are stored independently, and nothing keeps them equal or derives one
     * from the other; the same holds for LineRebate and LineRebate4Show on each line.
     */
    private int Rebate;
    private int Rebate4Show;
    private String Remark;
    /**
     * scoreflag is the only lowercase field at this level, and its accessor pair sits between
     * field declarations, which Java allows because members may appear in any order.
     */
    private int scoreflag;

    public void setScoreflag(int scoreflag) {
        this.scoreflag = scoreflag;
    }

    public int getScoreflag() {
        return scoreflag;
    }

    private int Source;
    private int TotalNum;
    /**
     * TotalNum and TotalPrice are not computed from SkuList, so any change to the lines needs
     * matching updates here by the caller.
     */
    private int TotalPrice;
    /**
     * The list is kept and returned by reference: setSkuList stores the caller's list object and
     * getSkuList hands back that same object, so edits made through either side show up here. It
     * stays null until it is set.
     */
    private List<SkuListBean> SkuList;

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public int getPriceRebate() {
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

    public String getRemark() {
        return Remark;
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

    public List<SkuListBean> getSkuList() {
        return SkuList;
    }

    public void setDiscountPrice(int DiscountPrice) {
        this.DiscountPrice = DiscountPrice;
    }

    public void setPriceRebate(int PriceRebate) {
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

    public void setRemark(String Remark) {
        this.Remark = Remark;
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

    public void setSkuList(List<SkuListBean> SkuList) {
        this.SkuList = SkuList;
    }

    /**
     * One line of the order. It is a separate type from the SkuListBean nested in
     * ViolationOrderListResponse despite the shared simple name, so code that uses both must
     * qualify at least one of them.
     */
    public static class SkuListBean implements JsParam {

        private String BaseBarCode;
        /**
         * BatchInfo, ChildInfo and PromotionFlag are typed Object, so any value can be stored, and
         * readers must check and cast it themselves; unset, they read as null.
         */
        private Object BatchInfo;
        private String BatchPricePoint;
        private Object ChildInfo;
        private String GoodsCode;
        private String GoodsName;
        private int GoodsType;
        private String GoodsUrl;
        /**
         * HandRebate and HandRebateType are separate ints with no check between them, and this
         * class attaches no meaning to any type value.
         */
        private int HandRebate;
        private int HandRebateType;
        private int LineRebate;
        private int LineRebate4Show;
        private int MeterageType;
        private int PmPrice;
        private Object PromotionFlag;
        private int ReviseNum;
        private int RevisePrice;
        private int SaleAmount;
        private int SalePrice;
        /**
         * This line-level scoreflag is independent of the model's own scoreflag, so setting one
         * leaves the other unchanged.
         */
        private int scoreflag;

        public void setScoreflag(int scoreflag) {
            this.scoreflag = scoreflag;
        }

        public int getScoreflag() {
            return scoreflag;
        }

        /**
         * Sequence is only stored; nothing here checks that the sequences of the lines are unique
         * or ordered.
         */
        private int Sequence;
        private int ShouldPay;
        private String TrademanId;
        private String TrademanName;
        private int ValidType;
        /**
         * Weight is held as a String while the other quantities, such as ReviseNum and SaleAmount,
         * are ints, so arithmetic on it needs parsing first and must handle null.
         */
        private String Weight;

        public String getBaseBarCode() {
            return BaseBarCode;
        }

        public Object getBatchInfo() {
            return BatchInfo;
        }

        public String getBatchPricePoint() {
            return BatchPricePoint;
        }

        public Object getChildInfo() {
            return ChildInfo;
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

        public Object getPromotionFlag() {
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

        public int getSalePrice() {
            return SalePrice;
        }

        public int getSequence() {
            return Sequence;
        }

        public int getShouldPay() {
            return ShouldPay;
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

        public void setBaseBarCode(String BaseBarCode) {
            this.BaseBarCode = BaseBarCode;
        }

        public void setBatchInfo(Object BatchInfo) {
            this.BatchInfo = BatchInfo;
        }

        public void setBatchPricePoint(String BatchPricePoint) {
            this.BatchPricePoint = BatchPricePoint;
        }

        public void setChildInfo(Object ChildInfo) {
            this.ChildInfo = ChildInfo;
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

        public void setPromotionFlag(Object PromotionFlag) {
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

        public void setSalePrice(int SalePrice) {
            this.SalePrice = SalePrice;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }

        public void setShouldPay(int ShouldPay) {
            this.ShouldPay = ShouldPay;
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
    }
}
