/*
 * Starts the Weipos service app and re-initialises the SDK once that service announces it has
 * started, reporting install progress along the way. startListening registers a broadcast receiver
 * for the actions whose listeners are non-null, starts the service, and may launch a timeout
 * thread. Broadcasts are moved onto a main-looper handler, and either message sets finished and
 * stops the timeout thread. If finished is still false at the deadline, the timeout thread posts a
 * plain init. release unregisters the receiver and stops waiting.
 */
package app.device2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.shellinfo.wall.remote.ParamMap;
import device.api.DeviceManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class WposServiceLauncher implements Handler.Callback {
	public final static String ACTION_SERVICE_BIND = "cn.weipass.action.wangposservice";//用以启动pos服务
	public final static String ACTION_SERVICE_STARTED = "wangpos.action.WEIPOS_SERVICE_STARTED";//pos服务启动后的通知
	public final static String ACTION_INSTALL_PACKAGE = "wangpos.action.install_sys_package";

	private final static int MSG_RETRY = 0;
	private final static int MSG_PROGRESS = 1;


	public Handler handler = null;
	public Context context;
	public ProgressListener progressListener;
	public DeviceManager.DeviceInitListener installListener;
	public long timeoutMillis;
	/**
	 * Shared between the main thread and the timeout thread. True means a broadcast arrived and
	 * the fallback init must not run.
	 */
	public AtomicBoolean finished = new AtomicBoolean(false);
	public Thread worker;
	
	public BroadcastReceiver receiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(ACTION_SERVICE_STARTED.equals(action)){
				// The receiver only queues a message, so all SDK re-initialisation happens in
				// handleMessage on the main thread.
				handler.sendEmptyMessage(MSG_RETRY);
			}else if(ACTION_INSTALL_PACKAGE.equals(action)){
				int progressType = intent.getIntExtra("progressType", 0);
				int progress = intent.getIntExtra("progress", 0);
				// A missing maxProgress defaults to 100, while progress and progressType default
				// to 0. handleMessage applies the same defaults when it reads the map.
				int max = intent.getIntExtra("maxProgress", 100);
			    String msg = intent.getStringExtra("message");

				ParamMap args = new ParamMap();
			    args.put("progressType", progressType);
			    args.put("progress", progress);
			    args.put("maxProgress", max);
			    args.put("message", msg);
			    
			    handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, args));
			}
		}
	};
	
	public WposServiceLauncher(Context context){
		if(context == null) throw new RuntimeException("Context can not null!");
		this.context = context;
		handler = new Handler(Looper.getMainLooper(), this);
	}
	
	public void release(){
		progressListener = null;
		installListener = null;
		context.unregisterReceiver(receiver);
		stopWaiting();
	}
	
	public void startListening(ProgressListener progressListener, DeviceManager.DeviceInitListener installListener, long timeoutMillis){
		// Resets finished and interrupts any earlier timeout thread before the new listeners take
		// over.
		stopWaiting();
		this.progressListener = progressListener;
		this.installListener = installListener;
		IntentFilter filter = new IntentFilter();
		if(this.progressListener != null){
			filter.addAction(ACTION_INSTALL_PACKAGE);
		}
		if(installListener != null){
			filter.addAction(ACTION_SERVICE_STARTED);
		}
		context.registerReceiver(receiver, filter);
		startWposService();
		// timeoutMillis is stored before startTimeout because the worker reads this field to
		// compute its deadline. A value of zero or less starts no worker.
		this.timeoutMillis = timeoutMillis;
		if(timeoutMillis > 0) startTimeout();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_RETRY:
			finished.set(true);
			interruptWorker();
			WeiposSdk platform = (WeiposSdk)WeiposSdk.getInstance();
			// An SDK that is already initialised is destroyed first, so init starts from scratch.
			if(platform.isInit()) platform.destroy();
			platform.init(context.getApplicationContext(), installListener);
			break;
		case MSG_PROGRESS:
			// A progress broadcast also counts as finished, so install progress cancels the
			// timeout fallback as well.
			finished.set(true);
			interruptWorker();
			ParamMap params = (ParamMap)msg.obj;
			int progressType = params.getInt("progressType", 0);
			int progress = params.getInt("progress", 0);
			int max = params.getInt("maxProgress", 100);
			String msgText = params.containsKey("message") ? params.getString("message") : null;
			if(progressListener != null){
				progressListener.onProgress(progressType, progress, max, msgText);
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	public final void startTimeout(){
		worker = new Thread(new Runnable(){
			@Override
			public void run() {
				// With the 5000 ms that start passes, the deadline is now plus 5000. The loop then
				// checks finished about every 200 ms, roughly 25 times.
				long timeThreshold = System.currentTimeMillis() + timeoutMillis;
				try {
					while(System.currentTimeMillis() < timeThreshold && !finished.get()){
						Thread.sleep(200);
					}
					if(!finished.get()){
						// The fallback init runs on the main thread, the same thread as handleMessage.
						handler.post(new Runnable(){
							@Override
							public void run() {
								// Checked again on the main thread, because a broadcast may have
								// been handled after the worker decided to post.
								if(!finished.get()){
									WeiposSdk.getInstance().init(context.getApplicationContext(), installListener);
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		worker.start();
	}
	
	public final void stopWaiting(){
		finished.set(false);
		interruptWorker();
	}
	
	public final void interruptWorker(){
		if(worker != null) worker.interrupt();
		worker = null;
	}

	public final void startWposService(){
		Intent it = new Intent(ACTION_SERVICE_BIND);
		it.setPackage("cn.weipass.service");
		context.startService(it);
	}
	
	public void start(ProgressListener progressListener, DeviceManager.DeviceInitListener installListener){
		startListening(progressListener, installListener, 5 * 1000);
	}
	
	public interface ProgressListener{
		void onProgress(int progressType, int progress, int max, String msg);
	}

}
