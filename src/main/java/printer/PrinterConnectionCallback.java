package printer;

/**
 * 监听打印机连接状态的回调
 *
 */
public interface PrinterConnectionCallback {
    /**
     * 连接成功,返回Printer
     */
    void onConnectionSuccess(Printer2 printer);

    /**
     * 连接失败
     *
     * @param code 错误码
     * @param msg  失败的信息
     */
    void onConnectionFailure(int code, String msg);
}
