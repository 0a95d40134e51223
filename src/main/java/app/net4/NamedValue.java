package app.net4;

/**
 * 网络发送请求传输的名称-值数据
 */
public interface NamedValue {

    /**
     *  获得请求名称
     * @return 名称
     */
    public String getName();

    /**
     *  获得请求名称对应的值
     * @return 值
     */
    public String getValue();
}
