package zendevo;

/**
 * These values share the int return channel with the service's own results.
 */
public interface ErrorCodes {

	/**
	 * 远程服务调用错误
	 */
	int ERROR_REMOTE = 0xFF00;

	/**
	 * 服务未启动
	 */
	int ERROR_SERVICE_DOWN = 0xFF01;

	/**
	 * 服务不支持的接口调用
	 */
	int ERROR_UNSUPPORTED = 0xFF02;

}
