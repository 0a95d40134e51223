package app.net4;

/**
 * 网络发送请求传输的Key-Value数据
 */
public interface KeyValue {

    /**
     * 获得Key
     * @return Key
     */
    public String getKey();

    /**
     * 获得Key对应值
     * @return Key对应值
     */
    public String getValue();
}
