/*
 * Reports print outcomes: printing in progress, success, print failure and command-send failure.
 */
package printer;

/**
 * 打印结果的回调
 *
 */
public interface PrintCallback {

    void onPrinting();

    /**
     * 打印成功
     */
    void onSuccess();

    /**
     * 打印失败
     */
    void onFailure(int code, String msg);
    /**
     * 指令发送失败
     */
    void onCommandFailure(int code, String msg);

}
