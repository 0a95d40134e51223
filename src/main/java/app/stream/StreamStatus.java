/*
 * Names the four states a stream can be in, from idle to stopping.
 */
package app.stream;

public enum StreamStatus {
    /**
     * 空闲或停止状态
     */
    IDLE,
    /**
     * 正在启动过程中
     */
    STARTING,
    /**
     * 已经启动运行中
     */
    RUNNING,
    /**
     * 正在停止过程中
     */
    STOPPING;

}
