package zendevo;

/**
 * @Desc: 服务回调
 */
public interface ServiceCallback {

	/**
	 * 成功绑定到服务端，返回DualScreenService对象
	 */
	void onConnected(ZendeVoService service);

	/**
	 * 与服务端断开连接
	 */
	void onDisconnected();

	/**
	 * 绑定服务失败回调
	 */
	void onError();

}
