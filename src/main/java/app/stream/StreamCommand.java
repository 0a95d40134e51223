package app.stream;

/**
 * NONE is the empty command, distinct from STOP.
 */
public enum  StreamCommand {
    /**
     * 空状态
     */
    NONE,
    /**
     * 启动
     */
    START,
    /**
     * 停止
     */
    STOP,
    /**
     * 重启
     */
    RESTART,
}
