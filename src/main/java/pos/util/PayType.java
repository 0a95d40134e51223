package pos.util;

/**
 * The pay channels of the POS cashier: the interface code a pay type (PayTypeInfo) carries, and the
 * identifier the pay gateway takes as "pay_type".
 */
public enum PayType {
    XJ("3001", "cash"),
    WX("3002", "wxpay"),
    ALIPAY("3003", "alipay"),
    JH("3004", "aggregate"),
    QB("3005", "wallet"),
    UNIO("3006", "unionpay"),
    CZK("3007", "storedcard"),
    SX("3008", "credit"),
    UNION_COMMONPAY("3009", "unionpay_common"),
    SF("3010", "sf");

    public final String INTERFACE_TYPE;
    public final String PAYTYPE_IDENTIFY;

    PayType(String interfaceType, String identify) {
        INTERFACE_TYPE = interfaceType;
        PAYTYPE_IDENTIFY = identify;
    }

    /** The channel of an interface code; an unknown code is taken as the aggregate (scanned) channel. */
    public static PayType getByInterfaceType(String interfaceType) {
        for (PayType type : values()) {
            if (type.INTERFACE_TYPE.equals(interfaceType)) {
                return type;
            }
        }
        return JH;
    }
}
