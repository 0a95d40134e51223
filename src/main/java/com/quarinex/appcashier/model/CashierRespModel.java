/*
 * Models a cashier response as a tree of plain objects: an envelope holding an int code, a message
 * and an OrderPayModel, which carries order amounts, identifiers, timing values, a list of
 * PayTypeModel entries and an optional SecInfo. Each PayTypeModel can hold its own DetailModel
 * rows and a BxhPromotion whose PromotionModel entries sit in two lists. No class here validates,
 * copies or cross-checks what its setters receive, so any nested object or list is null until set,
 * and lists are shared by reference. Int flags are exposed through boolean helpers that count
 * exactly 1 as true and every other value as false.
 */
package com.quarinex.appcashier.model;

import java.util.List;

import params.JsParam;

/**
 * Envelope of the response; reading the order means calling getData() and checking for null first,
 * since nothing here creates an OrderPayModel on its own.
 */
public class CashierRespModel implements JsParam {

    /**
     * An int defaulting to 0, so an envelope whose code was never set and one whose code was set
     * to 0 look the same through getCode.
     */
    private int code;
    private OrderPayModel data;
    /**
     * Null until setMsg is called; no default text is supplied.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public OrderPayModel getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(OrderPayModel data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Order-level payload; setters store exactly what they are given, so setPayTypeList keeps the
     * caller's list object and getPayTypeList hands that same object back, letting a change made
     * through one reference show through the other.
     */
    public static class OrderPayModel implements JsParam {

        /**
         * The order id is a String while bizId is an int; the two are set independently and
         * nothing here derives one from the other.
         */
        private String bizOrderId;
        private int bizId;
        /**
         * totalAmount and needPayAmount are separate ints: neither is computed from the other, so
         * a caller must set both, and as ints they cannot exceed 2147483647.
         */
        private int totalAmount;
        private int needPayAmount;
        /**
         * lastPayType, verifyMode and thirdPayType are raw int codes with no boolean helper,
         * unlike the flags in PayTypeModel.
         */
        private int lastPayType;
        private int verifyMode;
        private String attach;
        private String pictUrl;
        private String adsInfo;
        private String orderNoticeDesc;
        /**
         * Null, not empty, when never set, so iterate only after a null check.
         */
        private List<PayTypeModel> payTypeList;
        private int thirdPayType;
        /**
         * timeLeft and bizOrderTime are longs, unlike the int amounts above; this class fixes no
         * unit for them.
         */
        private long timeLeft;
        private long bizOrderTime;
        /**
         * Null unless setSecInfo is called, so reading dialogMsg or passwdSetUrl needs a null
         * check on getSecInfo() first.
         */
        private SecInfo secInfo;

        public SecInfo getSecInfo() {
            return secInfo;
        }

        public void setSecInfo(SecInfo secInfo) {
            this.secInfo = secInfo;
        }

        public String getAttach() {
            return attach;
        }

        public String getAdsInfo() {
            return adsInfo;
        }

        public int getBizId() {
            return bizId;
        }

        public String getBizOrderId() {
            return bizOrderId;
        }

        public long getBizOrderTime() {
            return bizOrderTime;
        }

        public int getLastPayType() {
            return lastPayType;
        }

        public int getNeedPayAmount() {
            return needPayAmount;
        }

        public String getOrderNoticeDesc() {
            return orderNoticeDesc;
        }

        public List<PayTypeModel> getPayTypeList() {
            return payTypeList;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public int getThirdPayType() {
            return thirdPayType;
        }

        public long getTimeLeft() {
            return timeLeft;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public int getVerifyMode() {
            return verifyMode;
        }

        public void setAdsInfo(String adsInfo) {
            this.adsInfo = adsInfo;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public void setBizOrderId(String bizOrderId) {
            this.bizOrderId = bizOrderId;
        }

        public void setBizOrderTime(long bizOrderTime) {
            this.bizOrderTime = bizOrderTime;
        }

        public void setLastPayType(int lastPayType) {
            this.lastPayType = lastPayType;
        }

        public void setNeedPayAmount(int needPayAmount) {
            this.needPayAmount = needPayAmount;
        }

        public void setOrderNoticeDesc(String orderNoticeDesc) {
            this.orderNoticeDesc = orderNoticeDesc;
        }

        public void setPayTypeList(List<PayTypeModel> payTypeList) {
            this.payTypeList = payTypeList;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public void setThirdPayType(int thirdPayType) {
            this.thirdPayType = thirdPayType;
        }

        public void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setVerifyMode(int verifyMode) {
            this.verifyMode = verifyMode;
        }

        /**
         * One payment option of the order; its int fields status, level, isOpen and selected each
         * have a boolean helper that is true only for the value 1, while the getters return the
         * raw int.
         */
        public static class PayTypeModel implements JsParam {

            /**
             * Holds PromotionModel entries in enableList and unableList, two independent
             * references that this class neither fills, moves entries between, nor checks for
             * overlap.
             */
            public static class BxhPromotion implements JsParam {


                private List<PromotionModel> enableList;
                private List<PromotionModel> unableList;

                public List<PromotionModel> getEnableList() {
                    return enableList;
                }

                public List<PromotionModel> getUnableList() {
                    return unableList;
                }

                public void setEnableList(List<PromotionModel> enableList) {
                    this.enableList = enableList;
                }

                public void setUnableList(List<PromotionModel> unableList) {
                    this.unableList = unableList;
                }

                // 百星汇指定活动模型
                public static class PromotionModel implements JsParam {
                    private String promotionCode;
                    private String promotionDescLabel;
                    private String timeLabel;
                    /**
                     * Kept as an int; getSelected returns the raw value, so a caller wanting a
                     * yes/no answer should use isBxhPromotionSelected rather than testing for
                     * non-zero, since only 1 counts.
                     */
                    private int selected;
                    private String titleLabel;
                    private String type;
                    /**
                     * A plain String with no tie enforced to the list the entry sits in; an entry
                     * in enableList can still carry a reason if one was set.
                     */
                    private String unableReason;

                    public String getPromotionCode() {
                        return promotionCode;
                    }

                    public String getPromotionDescLabel() {
                        return promotionDescLabel;
                    }

                    public int getSelected() {
                        return selected;
                    }

                    public String getTimeLabel() {
                        return timeLabel;
                    }

                    public String getTitleLabel() {
                        return titleLabel;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUnableReason() {
                        return unableReason;
                    }

                    /**
                     * Compares with exactly 1: selected = 1 gives true, while the default 0, or a
                     * value such as 2, gives false.
                     */
                    public boolean isBxhPromotionSelected() {
                        return 1 == selected;
                    }

                    public void setPromotionCode(String promotionCode) {
                        this.promotionCode = promotionCode;
                    }

                    public void setPromotionDescLabel(String promotionDescLabel) {
                        this.promotionDescLabel = promotionDescLabel;
                    }

                    public void setSelected(int selected) {
                        this.selected = selected;
                    }

                    public void setTimeLabel(String timeLabel) {
                        this.timeLabel = timeLabel;
                    }

                    public void setTitleLabel(String titleLabel) {
                        this.titleLabel = titleLabel;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setUnableReason(String unableReason) {
                        this.unableReason = unableReason;
                    }

                }

            }

            private int amount;// 支付部分的金额
            private String name;// 收银台支付方式名
            /**
             * type is a String kept apart from the int id below; setting one does not change the
             * other.
             */
            private String type;
            private String icon;
            private String iconUnable;
            private String alertMsg;// 不可用禁用提示文案
            private String accountInfo; //付款账户信息
            private int id;// 支付方式
            private int status;//是否可用,1可用
            private String buttonName;
            private String buttonUrl;
            private int balance;//账户余额信息
            /**
             * Int field sharing its name with the isOpen() method; getIsOpen returns the raw code
             * and isOpen() the boolean view.
             */
            private int isOpen;
            private int level;
            private String discountInfo;
            /**
             * discountId is an int and discountInfo a String; they are stored separately and not
             * kept in step.
             */
            private int discountId;
            private String activateUrl;
            private String seType;
            /**
             * Rows for this payment option; null when never set, and stored by reference like the
             * other lists.
             */
            private List<DetailModel> detail;
            private int paid;
            /**
             * A String, not a collection, and unrelated to the detail list above.
             */
            private String list;
            private String addCard;
            /**
             * Read as a boolean through isSelected; only 1 counts as selected.
             */
            private int selected;
            private String adDesc;
            private int authFlag;
            /**
             * Null unless setPromotion is called; getPromotion returns it as stored.
             */
            private BxhPromotion promotion;
            private int checkBox;// 账户支付级别预选框

            /**
             * checkBox has no boolean helper, so callers get only the raw int here.
             */
            public int getCheckBox() {
                return checkBox;
            }

            public BxhPromotion getPromotion() {
                return promotion;
            }

            public void setCheckBox(int checkBox) {
                this.checkBox = checkBox;
            }

            public void setPromotion(BxhPromotion promotion) {
                this.promotion = promotion;
            }

            public int getAuthFlag() {
                return authFlag;
            }

            public String getAdDesc() {
                return adDesc;
            }

            public int getSelected() {
                return selected;
            }

            public String getAddCard() {
                return addCard;
            }

            public String getList() {
                return list;
            }

            public int getPaid() {
                return paid;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getAmount() {
                return amount;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconUnable() {
                return iconUnable;
            }

            public String getAlertMsg() {
                return alertMsg;
            }

            public String getAccountInfo() {
                return accountInfo;
            }

            public String getSeType() {
                return seType;
            }

            public String getActivateUrl() {
                return activateUrl;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getButtonName() {
                return buttonName;
            }

            public String getButtonUrl() {
                return buttonUrl;
            }

            public int getBalance() {
                return balance;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public int getLevel() {
                return level;
            }

            public String getDiscountInfo() {
                return discountInfo;
            }

            public List<DetailModel> getDetail() {
                return detail;
            }

            public int getDiscountId() {
                return discountId;
            }

            public void setAccountInfo(String accountInfo) {
                this.accountInfo = accountInfo;
            }

            public void setActivateUrl(String activateUrl) {
                this.activateUrl = activateUrl;
            }

            public void setAdDesc(String adDesc) {
                this.adDesc = adDesc;
            }

            public void setAddCard(String addCard) {
                this.addCard = addCard;
            }

            public void setAlertMsg(String alertMsg) {
                this.alertMsg = alertMsg;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setAuthFlag(int authFlag) {
                this.authFlag = authFlag;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setButtonUrl(String buttonUrl) {
                this.buttonUrl = buttonUrl;
            }

            public void setDetail(List<DetailModel> detail) {
                this.detail = detail;
            }

            public void setDiscountId(int discountId) {
                this.discountId = discountId;
            }

            public void setDiscountInfo(String discountInfo) {
                this.discountInfo = discountInfo;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconUnable(String iconUnable) {
                this.iconUnable = iconUnable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setList(String list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPaid(int paid) {
                this.paid = paid;
            }

            public void setSeType(String seType) {
                this.seType = seType;
            }

            public void setSelected(int selected) {
                this.selected = selected;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            // 是否可用
            public boolean isEnable() {
                // Only status 1 counts as usable: the default 0, or a code such as 2, makes this
                // false, so a model whose status was never set reads as unusable.
                return 1 == status;
            }

            /**
             * Example: a new PayTypeModel has level 2 and returns false; after setLevel(1) it
             * returns true, and setLevel(0) makes it false again.
             */
            public boolean isLevelOne() {
                return 1 == level;
            }

            public boolean isOpen() {
                // Reads the int field of the same name; isOpen = 1 gives true, 0 or any other
                // value gives false.
                return 1 == isOpen;
            }

            public boolean isSelected() {
                // selected = 1 gives true; the default 0 gives false.
                return 1 == selected;
            }

            /**
             * Runs after the field initialisers, replacing the int default 0 with 2, so an
             * instance whose level is never set later reports level 2 and is not level one.
             */
            public PayTypeModel() {
                level = 2;
            }

            /**
             * One row under a PayTypeModel; it has two separate int fields, selected and select,
             * and both boolean selection helpers read only selected.
             */
            public static class DetailModel implements JsParam {

                private String name;
                private String cardNo;
                /**
                 * rate is stored as a String, so arithmetic on it needs parsing first.
                 */
                private String rate;
                private String cardId;
                /**
                 * money, balance and amount are three independent ints; nothing here sums or
                 * reconciles them.
                 */
                private int money;
                private int balance;
                private int amount;
                private String activity;
                /**
                 * interest, instalmentTotal and totalInterest are each set on their own; no method
                 * here computes one from the others.
                 */
                private int interest;
                private int instalmentTotal;
                private int totalInterest;
                private String context;
                private int num;
                private int sku;
                /**
                 * visibleFlag and canSelect stay raw ints with no boolean helper.
                 */
                private int visibleFlag;
                /**
                 * Read as a boolean by isBxhDetailEnable; only 1 counts.
                 */
                private int availableFlag;
                private int selected;
                /**
                 * Unlike status in PayTypeModel, this status has no helper that turns it into a
                 * boolean.
                 */
                private int status;
                /**
                 * Independent of selected: setSelect changes neither isSelected nor
                 * isBxhDetailSelected.
                 */
                private int select;
                private int key;
                private int canSelect;
                /**
                 * totalAmount and orderAmount are separate ints with no link enforced between
                 * them.
                 */
                private int totalAmount;
                private int orderAmount;
                private String pieceLine1;
                private String pieceLine2;

                public int getAmount() {
                    return amount;
                }

                public int getAvailableFlag() {
                    return availableFlag;
                }

                public int getBalance() {
                    return balance;
                }

                public String getCardId() {
                    return cardId;
                }

                public String getCardNo() {
                    return cardNo;
                }

                public int getInstalmentTotal() {
                    return instalmentTotal;
                }

                public int getInterest() {
                    return interest;
                }

                public int getMoney() {
                    return money;
                }

                public String getName() {
                    return name;
                }

                public String getPieceLine1() {
                    return pieceLine1;
                }

                public String getPieceLine2() {
                    return pieceLine2;
                }

                public String getRate() {
                    return rate;
                }

                public int getSelected() {
                    return selected;
                }

                public int getTotalInterest() {
                    return totalInterest;
                }

                public int getVisibleFlag() {
                    return visibleFlag;
                }

                public int getSelect() {
                    return select;
                }

                public int getKey() {
                    return key;
                }

                public int getCanSelect() {
                    return canSelect;
                }

                public int getTotalAmount() {
                    return totalAmount;
                }

                public int getNum() {
                    return num;
                }

                public String getContext() {
                    return context;
                }

                public String getActivity() {
                    return activity;
                }

                public int getSku() {
                    return sku;
                }

                public int getOrderAmount() {
                    return orderAmount;
                }

                public int getStatus() {
                    return status;
                }

                public boolean isBxhDetailEnable() {
                    // availableFlag 1 gives true; the default 0, or any other value, gives false.
                    return 1 == availableFlag;
                }

                public boolean isBxhDetailSelected() {
                    return 1 == selected;
                }

                public boolean isSelected() {
                    // Same test as isBxhDetailSelected: with selected = 1 both return true, with 0
                    // both return false.
                    return 1 == selected;
                }

                public void setActivity(String activity) {
                    this.activity = activity;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setAvailableFlag(int availableFlag) {
                    this.availableFlag = availableFlag;
                }

                public void setBalance(int balance) {
                    this.balance = balance;
                }

                public void setCanSelect(int canSelect) {
                    this.canSelect = canSelect;
                }

                public void setCardId(String cardId) {
                    this.cardId = cardId;
                }

                public void setCardNo(String cardNo) {
                    this.cardNo = cardNo;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public void setInstalmentTotal(int instalmentTotal) {
                    this.instalmentTotal = instalmentTotal;
                }

                public void setInterest(int interest) {
                    this.interest = interest;
                }

                public void setKey(int key) {
                    this.key = key;
                }

                public void setMoney(int money) {
                    this.money = money;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public void setOrderAmount(int orderAmount) {
                    this.orderAmount = orderAmount;
                }

                public void setPieceLine1(String pieceLine1) {
                    this.pieceLine1 = pieceLine1;
                }

                public void setPieceLine2(String pieceLine2) {
                    this.pieceLine2 = pieceLine2;
                }

                public void setRate(String rate) {
                    this.rate = rate;
                }

                public void setSelect(int select) {
                    this.select = select;
                }

                public void setSelected(int selected) {
                    this.selected = selected;
                }

                public void setSku(int sku) {
                    this.sku = sku;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTotalAmount(int totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setTotalInterest(int totalInterest) {
                    this.totalInterest = totalInterest;
                }

                public void setVisibleFlag(int visibleFlag) {
                    this.visibleFlag = visibleFlag;
                }
            }
        }

        /**
         * Two Strings, both null until set; nothing here requires passwdSetUrl to be present when
         * dialogMsg is.
         */
        public static class SecInfo implements JsParam {
            private String dialogMsg;
            private String passwdSetUrl;

            public String getDialogMsg() {
                return dialogMsg;
            }

            public String getPasswdSetUrl() {
                return passwdSetUrl;
            }

            public void setDialogMsg(String dialogMsg) {
                this.dialogMsg = dialogMsg;
            }

            public void setPasswdSetUrl(String passwdSetUrl) {
                this.passwdSetUrl = passwdSetUrl;
            }
        }

    }

}
