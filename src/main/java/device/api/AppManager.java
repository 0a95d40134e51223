package device.api;

import java.util.List;

/* 第三方应用管理 */
/* Served by the log service (LogManager): d, e, i, v and w log a line at that level. */
public interface AppManager extends Destroyable {
	
	/* 清除第三方应用信息 */
	public void clearApps();

	public void d(String tag, String msg);

	public void e(String tag, String msg);

	public void i(String tag, String msg);
	
	public List<String> listApps();

	public void v(String tag, String msg);

	public void w(String tag, String msg);

	public void launchApp(String packageName);

}
