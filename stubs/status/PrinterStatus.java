package status;

/** Stand-in for the LPK130 SDK's printer states (the vendor SDK can't be had), each with its message. */
public enum PrinterStatus {
    NORMAL("正常"),
    BUSY("打印机忙"),
    COVER_OPEN("纸仓盖打开"),
    FEEDING("正在走纸"),
    PAPER_OUT("缺纸"),
    ERROR("打印机出错"),
    UNKNOWN_ERROR("未知错误");

    private final String message;

    PrinterStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
