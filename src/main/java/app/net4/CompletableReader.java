package app.net4;

/**
 * 接收请求的响应。
 * <p>通过循环调用read(byte[])方法来一次次取数据。</p>
 */
public interface CompletableReader {

    /**
     * 读取请求响应内容
     * @param buffer 一次读取内容的缓存
     * @return buffer中填充内容的大小
     */
    int read(byte[] buffer);

    /**
     * 是否全部响应内容已经读取完成
     * @return 完成返回true,否则返回false
     */
    boolean isCompleted();
}
