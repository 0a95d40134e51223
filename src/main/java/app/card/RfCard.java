/*
 * Common contract of the contactless card drivers: presence check, reset, and device and driver
 * names, implemented by CpuCard and RfM1Card.
 */
package app.card;

import com.landicorp.android.eptapi.exception.RequestException;

/***
 * 非接触卡
 */
public interface RfCard {

    /**
     * 判断卡片是否存在。
     **/
    boolean exists() throws RequestException;

    void reset() throws RequestException;

    /**
     * 获取器件名称。
     **/
    String getDeviceName();

    /**
     * 获取接口名称。
     **/
    String getDriverName();

}
