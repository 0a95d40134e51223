/*
 * Turns a numeric printer status into a Chinese message for display or logging.
 */
package printer2;

public class PrinterErrorMessages {
    /**
     * Status 0 gives the success message, and the known fault codes lie between 224 and 252. Any
     * value without its own case, such as 228, 239 or a negative number, falls to the default.
     */
    public static String getErrorMessage(int status) {
        String msg1 = "";
        switch (status) {
            case 0:
                msg1 = "操作成功";
                break;
            case 238:
                msg1 = "卡纸";
                break;
            case 240:
                msg1 = "缺纸，不能打印";
                break;
            case 229:
                msg1 = "手座机状态正常，但通讯失败(520针打特有返回值)";
                break;
            case 230:
                msg1 = "打印机电源处于打开状态";
                break;
            case 251:
                msg1 = "打印机芯故障(过快或者过慢)";
                break;
            case 252:
                msg1 = "自动定位没有找到对齐位置,纸张回到原来位置)";
                break;
            case 224:
                msg1 = "打印头抬起(自助热敏打印机特有返回值)";
                break;
            case 225:
                msg1 = "低压保护";
                break;
            case 226:
                msg1 = "切纸刀不在原位(自助热敏打印机特有返回值)";
                break;
            case 227:
                msg1 = "低温保护或AD出错(自助热敏打印机特有返回值)";
                break;
            case 242:
                msg1 = "硬件错误";
                break;
            case 243:
                msg1 = "打印头过热";
                break;
            case 244:
                msg1 = "纸张将要用尽，还允许打印(单步进针打特有返回值)";
                break;
            case 245:
                msg1 = "缓冲模式下所操作的位置超出范围";
                break;
            case 246:
                msg1 = "没有找到黑标";
                break;
            case 247:
                msg1 = "打印机处于忙状态";
                break;
            case 248:
                msg1 = "黑标探测器检测到黑色信号";
                break;
            // An unlisted code gets the English text UNKNOWN ERROR rather than an empty string,
            // because every branch overwrites msg1.
            default:
                msg1 = "UNKNOWN ERROR";
                break;
        }
        return msg1;
    }
}
