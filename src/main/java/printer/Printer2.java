package printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.quarinex.printer.base.model.LocationType;
import com.quarinex.printer.base.model.PrintBean;
import com.quarinex.printer.base.model.PrintContent;

import java.io.IOException;
import java.util.List;

/**
 * 打印机接口
 */
public interface Printer2 {
    /**
     * 初始化打印机
     *
     * @param context Context
     */
    void initPrinter(Context context);

    /**
     * 使用前初始化打印机
     */
    void initUse(Context context);

    /**
     * 重启打印服务
     */
    void reset();

    /**
     * 判断打印机是否初始化后的状态
     *
     * @return true 继续使用
     */
    boolean isInit();

    /**
     * 检测打印机状态
     */
    void checkPrinterConnection();

    /**
     * Checks the connection and reports the result through the given callback rather than a return
     * value.
     */
    void checkPrinter(PrinterConnectionCallback connectionCallback);

    /**
     * 打印文本
     *
     * @param text 文本内容
     */
    void printText(String text);

    /**
     * 打印文本
     *
     * @param text         文本
     * @param locationType 相对位置
     */
    void printText(String text, LocationType locationType);

    /**
     * 打印文本
     *
     * @param text         文本
     * @param locationType 相对位置
     * @param isBold       是否加粗
     */
    void printText(String text, LocationType locationType, boolean isBold);

    /**
     * 打印文本
     *
     * @param text         文本
     * @param locationType 相对位置
     * @param isBold       是否加粗
     * @param textSize     文本大小
     */
    void printText(String text, LocationType locationType, boolean isBold, int textSize);

    /**
     * 打印文本
     *
     * @param printContentList 打印内容
     * @param callback         打印状态回调
     */
    void printText(List<PrintBean> printContentList, PrintCallback callback);

    /**
     * 打印文本
     *
     * @param printContentList 打印内容
     */
    void printText(List<PrintContent> printContentList);

    /**
     * 打印文本
     *
     * @param context          Context
     * @param printContentList 打印内容
     */
    void printText(Context context, List<PrintBean> printContentList);

    /**
     * 打印图片
     *
     * @param context Context
     * @param image   Bitmap图片
     */
    void printBitmap(Context context, Bitmap image);

    /**
     * 打印条码
     *
     * @param barCodeContent 打印内容
     * @param symbology      码制
     * @param height         高度
     * @throws Exception
     */
    void printBarCode(String barCodeContent, int symbology, int height) throws Exception;

    /**
     * 打印条码
     *
     * @param barCodeContent 打印内容
     * @param symbology      码制
     * @param lineWidth      宽度
     * @param height         高度
     * @throws Exception
     */
    void printBarCode(String barCodeContent, int symbology, int lineWidth, int height) throws Exception;

    /**
     * 打印条码
     *
     * @param barCodeContent 打印内容
     * @param symbology      码制
     * @param lineWidth      宽度
     * @param height         高度
     * @param align          对齐方式
     * @throws Exception
     */
    void printBarCode(String barCodeContent, int symbology, int lineWidth, int height, int align) throws Exception;

    /**
     * 打印二维码
     *
     * @param qrCodeContent 打印内容
     * @throws RemoteException
     */
    void printQRCode(String qrCodeContent) throws RemoteException;

    /**
     * 打印二维码
     *
     * @param qrCodeContent  打印内容
     * @param qrCodeDiameter 二维码直径
     * @param align          对齐方式
     * @throws RemoteException
     */
    void printQRCode(String qrCodeContent, int qrCodeDiameter, int align) throws RemoteException;

    /**
     * 打印虚线
     *
     * @throws RemoteException
     */
    void printImaginaryLine() throws RemoteException;

    /**
     * 打印全角虚线
     *
     * @throws RemoteException
     */
    void printFullLine() throws RemoteException;

    /**
     * 打印标签
     *
     * @param image Bitmap
     */
    void printLabel(Bitmap image);

    /**
     * 走纸动作
     *
     * @throws RemoteException, IOException
     */
    void lineWarp(int line) throws RemoteException, IOException;

    /**
     * 切纸动作
     */
    void cutPager();

    /**
     * 注册打印机状态的接收器
     *
     */
    void registerPrinterConnectionCallback(PrinterConnectionCallback callback);

    /**
     * 注销打印机状态的接收器
     *
     */
    void unregisterPrinterConnectionCallback(PrinterConnectionCallback callback);

    /**
     * 注册打印结果的回调
     */
    void registerPrintCallback(PrintCallback callback);

    /**
     * 注销打印结果的回调
     */
    void unregisterPrintCallback();

    /**
     * 更换打印机
     */
    void changePrinter(String printer);

    /**
     * 报告打印结果
     */
    void reportResult(String state);

    /**
     * Releases the printer.
     */
    void destroyPrinter();
}
