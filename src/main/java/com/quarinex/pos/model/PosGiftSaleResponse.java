/*
 * Models the gift-sale result of the POS as nested Serializable JsParam beans: a top-level
 * discount and pay price with a list of rules, each rule with its SKUs and stages, and each SKU
 * with optional rule details. Data moves downward through the getters, from PosGiftSaleResponse to
 * RuleListBean to SkuListBean to RuleinfonewBean, and the same SkuListBean type is reused by
 * PosGiftListResponse. Most accessors only store and return values, but a few fields have
 * non-default starting values. The two list getters in RuleinfonewBean never return null, and
 * several RuleinfonewBean members carry fastjson JSONField names that fix their capitalised JSON
 * keys.
 */
package com.quarinex.pos.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import params.JsParam;

public class PosGiftSaleResponse implements Serializable, JsParam {


    /**
     * The prices are ints that default to 0 when never set, so a missing value and a zero price
     * look the same to callers.
     */
    private int DiscountPrice;
    private int PayPrice;
    /**
     * The list stays null until setRuleList is called, and getRuleList returns it as stored, null
     * included.
     */
    private List<RuleListBean> RuleList;

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public int getPayPrice() {
        return PayPrice;
    }

    public List<RuleListBean> getRuleList() {
        return RuleList;
    }

    public void setDiscountPrice(int discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setPayPrice(int payPrice) {
        PayPrice = payPrice;
    }

    public void setRuleList(List<RuleListBean> ruleList) {
        RuleList = ruleList;
    }

    /**
     * Each rule carries its own SKU list and stage list, which are both null until set, plus the
     * selection and counting state that is kept on the rule itself.
     */
    public static class RuleListBean implements Serializable, JsParam {
        private int OrderStageValue;
        private List<SkuListBean> SkuList;
        private List<StageModel> Stages;

        private String RuleName;

        private String RuleTypeName;
        private int RulePrice;
        private int StageMode;
        private int StageValue;
        private int RuleId;
        private int RuleType;
        private int GiftGrantAmt;
        private int NeedAmount;
        private int NeedMoney;
        /**
         * The accessors are isSelect and setSelect, so under JavaBeans naming the bean property is
         * select, not isSelect.
         */
        private boolean isSelect;
        /**
         * This int starts at 0 and only setHitTimes changes it; nothing here counts the hits.
         */
        private int hitTimes;//命中规则的次
        /**
         * This defaults to 1 rather than 0, so a rule whose grant type is never set reports 1 from
         * getGiftGrantType.
         */
        private int giftGrantType=1;//赠送规则
        /**
         * The points are held as an int starting at 0, separate from GiftGrantAmt.
         */
        private int scoreNumber;//赠送积分

        public int getGiftGrantAmt() {
            return GiftGrantAmt;
        }

        public int getGiftGrantType() {
            return giftGrantType;
        }

        public int getHitTimes() {
            return hitTimes;
        }

        public int getNeedAmount() {
            return NeedAmount;
        }

        public int getNeedMoney() {
            return NeedMoney;
        }

        public int getOrderStageValue() {
            return OrderStageValue;
        }

        public int getRuleId() {
            return RuleId;
        }

        public String getRuleName() {
            return RuleName;
        }

        public int getRulePrice() {
            return RulePrice;
        }

        public int getRuleType() {
            return RuleType;
        }

        public String getRuleTypeName() {
            return RuleTypeName;
        }

        public int getScoreNumber() {
            return scoreNumber;
        }

        /**
         * The rule's own list is returned with no copy and no null guard, unlike the list getters
         * in RuleinfonewBean.
         */
        public List<SkuListBean> getSkuList() {
            return SkuList;
        }

        public int getStageMode() {
            return StageMode;
        }

        public int getStageValue() {
            return StageValue;
        }

        public List<StageModel> getStages() {
            return Stages;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setGiftGrantAmt(int giftGrantAmt) {
            GiftGrantAmt = giftGrantAmt;
        }

        public void setGiftGrantType(int giftGrantType) {
            this.giftGrantType = giftGrantType;
        }

        public void setHitTimes(int hitTimes) {
            this.hitTimes = hitTimes;
        }

        public void setNeedAmount(int needAmount) {
            NeedAmount = needAmount;
        }

        public void setNeedMoney(int needMoney) {
            NeedMoney = needMoney;
        }

        public void setOrderStageValue(int orderStageValue) {
            OrderStageValue = orderStageValue;
        }

        public void setRuleId(int ruleId) {
            RuleId = ruleId;
        }

        public void setRuleName(String ruleName) {
            RuleName = ruleName;
        }

        public void setRulePrice(int rulePrice) {
            RulePrice = rulePrice;
        }

        public void setRuleType(int ruleType) {
            RuleType = ruleType;
        }

        public void setRuleTypeName(String ruleTypeName) {
            RuleTypeName = ruleTypeName;
        }

        public void setScoreNumber(int scoreNumber) {
            this.scoreNumber = scoreNumber;
        }

        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            SkuList = skuList;
        }

        public void setStageMode(int stageMode) {
            StageMode = stageMode;
        }

        public void setStageValue(int stageValue) {
            StageValue = stageValue;
        }

        public void setStages(List<StageModel> stages) {
            Stages = stages;
        }

        /**
         * A SKU entry within a rule: identity, names and bar code, price, stock and count fields,
         * a SPU grouping marker, a selectable flag and an optional RuleinfonewBean holding rule
         * detail for this SKU.
         */
        public static class SkuListBean implements Serializable, JsParam {
            /**
             * showType is compared against these two string constants; a SKU whose showType is
             * left at its empty default matches neither.
             */
            public static final String SHOWTYPE_SPU = "1";//spu模式
            public static final String SHOWTYPE_NOT_SPU = "0";//非spu模式

            private int Price;
            private String GoodsCode;
            private String GaseBarCode;
            private String GoodsName;
            private String GoodsName2;
            private String SkuId;
            private int Amount;
            /**
             * Stock, Amount, count and count2 are independent ints; no method here keeps any
             * relation between them.
             */
            private int Stock;
            private int count;
            private String ValidType;
            private String SpuId; //spu编号
            private int remainAmount;//可赠示数量
            private int keepNum;//剩余可使用时长
            /**
             * This starts as an empty string rather than null, so string methods can be called on
             * it safely unless setShowType is given null.
             */
            private String showType = "";//商品spu 模式 （标记）
            private int count2;
            /**
             * This defaults to 1, so a SKU is selectable unless setCanSelect stores 0.
             */
            private int canSelect = 1; // 0不可选择商品 1可选择
            /**
             * This is null until set, so callers must check it before reading rule details such as
             * getBatchInfo.
             */
            private RuleinfonewBean ruleinfonewBean;
            public int getAmount() {
                return Amount;
            }

            public int getCanSelect() {
                return canSelect;
            }

            public int getCount() {
                return count;
            }

            public int getCount2() {
                return count2;
            }

            public String getGaseBarCode() {
                return GaseBarCode;
            }

            public String getGoodsCode() {
                return GoodsCode;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public String getGoodsName2() {
                return GoodsName2;
            }

            public int getKeepNum() {
                return keepNum;
            }

            public int getPrice() {
                return Price;
            }

            public int getRemainAmount() {
                return remainAmount;
            }

            public RuleinfonewBean getRuleinfonewBean() {
                return ruleinfonewBean;
            }

            public String getShowType() {
                return showType;
            }

            public String getSkuId() {
                return SkuId;
            }

            public String getSpuId() {
                return SpuId;
            }

            public int getStock() {
                return Stock;
            }

            public String getValidType() {
                return ValidType;
            }

            public void setAmount(int amount) {
                Amount = amount;
            }

            public void setCanSelect(int canSelect) {
                this.canSelect = canSelect;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCount2(int count2) {
                this.count2 = count2;
            }

            public void setGaseBarCode(String gaseBarCode) {
                GaseBarCode = gaseBarCode;
            }

            public void setGoodsCode(String goodsCode) {
                GoodsCode = goodsCode;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public void setGoodsName2(String goodsName2) {
                GoodsName2 = goodsName2;
            }

            public void setKeepNum(int keepNum) {
                this.keepNum = keepNum;
            }

            public void setPrice(int price) {
                Price = price;
            }

            public void setRemainAmount(int remainAmount) {
                this.remainAmount = remainAmount;
            }



            public void setRuleinfonewBean(RuleinfonewBean ruleinfonewBean) {
                this.ruleinfonewBean = ruleinfonewBean;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public void setSkuId(String skuId) {
                SkuId = skuId;
            }

            public void setSpuId(String spuId) {
                SpuId = spuId;
            }

            public void setStock(int stock) {
                Stock = stock;
            }

            public void setValidType(String validType) {
                ValidType = validType;
            }

            /**
             * Rule detail for one SKU. Its JSONField names keep the capitalised JSON keys: some
             * are placed on the fields, as for OrderStageValue, StageMode, StageNum, Stage and
             * addPrice, and others on the getters, as for TotalNum, KeepNum, SkuId and the two
             * lists.
             */
            public static class RuleinfonewBean implements Serializable, JsParam {
                @JSONField(name = "OrderStageValue")
                private int OrderStageValue;
                private int TotalNum;

                private int KeepNum;
                private int ReqNum;
                private int RuleId;
                /**
                 * SkuId is a Long object, unlike the String SkuId in SkuListBean, so it can be
                 * null, and getSkuId returns that null unchanged.
                 */
                private Long SkuId;
                private String Spu;
                @JSONField(name = "StageMode")
                private int StageMode;
                @JSONField(name = "StageNum")
                private int StageNum;
                private String TrademanId; //业务号
                private String ErpCode;
                private String TrademanName;//业务名称
                @JSONField(name = "Stage")
                private int Stage;//stage梯
                /**
                 * BatchInfo and ChildSkuInfo reuse types nested in QueryShopCarResponse, so these
                 * rule details share their shape with shop-cart SKU data.
                 */
                private List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> BatchInfo;
                private List<QueryShopCarResponse.SkuListBean.ChildInfoBean> ChildSkuInfo;
                /**
                 * Unlike the other keys, this one is annotated with a lower-case name, so its JSON
                 * key is addPrice.
                 */
                @JSONField(name = "addPrice")
                private int addPrice;


                public int getAddPrice() {
                    return addPrice;
                }

                /**
                 * The annotation on this getter sets the JSON key BatchInfo for the value it
                 * returns.
                 */
                @JSONField(name = "BatchInfo")
                public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getBatchInfo() {

                    // When the field is null this returns a new empty ArrayList that is not stored
                    // in the field, so items added to that list are lost and each call returns a
                    // fresh list. For example, after setBatchInfo(null), getBatchInfo().add(x)
                    // leaves the bean still empty. The same holds for getChildSkuInfo.
                    return BatchInfo==null? new ArrayList<>():BatchInfo;
                }

                @JSONField(name = "ChildSkuInfo")
                public List<QueryShopCarResponse.SkuListBean.ChildInfoBean> getChildSkuInfo() {
                    // The null guard means serialization through this getter sees an empty array
                    // rather than null.
                    return ChildSkuInfo==null?new ArrayList<>():ChildSkuInfo;
                }

                @JSONField(name = "ErpCode")
                public String getErpCode() {
                    return ErpCode;
                }

                @JSONField(name = "KeepNum")
                public int getKeepNum() {
                    return KeepNum;
                }

                public int getOrderStageValue() {
                    return OrderStageValue;
                }

                @JSONField(name = "ReqNum")
                public int getReqNum() {
                    return ReqNum;
                }

                @JSONField(name = "RuleId")
                public int getRuleId() {
                    return RuleId;
                }

                @JSONField(name = "SkuId")
                public Long getSkuId() {
                    return SkuId;
                }

                @JSONField(name = "Spu")
                public String getSpu() {
                    return Spu;
                }

                public int getStage() {
                    return Stage;
                }

                public int getStageMode() {
                    return StageMode;
                }

                public int getStageNum() {
                    return StageNum;
                }

                @JSONField(name = "TotalNum")
                public int getTotalNum() {
                    return TotalNum;
                }

                @JSONField(name = "TrademanId")
                public String getTrademanId() {
                    return TrademanId;
                }

                @JSONField(name = "TrademanName")
                public String getTrademanName() {
                    return TrademanName;
                }

                public void setAddPrice(int addPrice) {
                    this.addPrice = addPrice;
                }

                /**
                 * The setter stores the list by reference and accepts null; the null guard exists
                 * only in getBatchInfo.
                 */
                public void setBatchInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> batchInfo) {
                    BatchInfo = batchInfo;
                }

                public void setChildSkuInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean> childSkuInfo) {
                    ChildSkuInfo = childSkuInfo;
                }

                public void setErpCode(String erpCode) {
                    ErpCode = erpCode;
                }

                public void setKeepNum(int keepNum) {
                    KeepNum = keepNum;
                }

                public void setOrderStageValue(int orderStageValue) {
                    OrderStageValue = orderStageValue;
                }

                public void setReqNum(int reqNum) {
                    ReqNum = reqNum;
                }

                public void setRuleId(int ruleId) {
                    RuleId = ruleId;
                }

                public void setSkuId(Long skuId) {
                    SkuId = skuId;
                }

                public void setSpu(String spu) {
                    Spu = spu;
                }

                public void setStage(int stage) {
                    Stage = stage;
                }

                public void setStageMode(int stageMode) {
                    StageMode = stageMode;
                }

                public void setStageNum(int stageNum) {
                    StageNum = stageNum;
                }

                public void setTotalNum(int totalNum) {
                    TotalNum = totalNum;
                }

                public void setTrademanId(String trademanId) {
                    TrademanId = trademanId;
                }

                public void setTrademanName(String trademanName) {
                    TrademanName = trademanName;
                }
            }
        }
    }
}
