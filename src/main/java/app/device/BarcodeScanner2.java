/*
 * Drives a barcode scanner over a serial port. open() opens and initializes the port.
 * startScanning() starts a thread that reads one byte at a time and splits the stream at each 0x0D
 * byte. Each completed line, or a read failure, is packed into a Parcel and dispatched to the
 * ScanListener. The opened and scanning flags are shared between callers and that thread, and
 * close() clears both so the loop ends. Callers open the port before startScanning, because the
 * reader thread never checks opened.
 */
package app.device;

import android.os.Parcel;

import java.io.ByteArrayOutputStream;

import com.landicorp.android.eptapi.device.SerialPort;

import device.msg.HandlerProxy;
import listener.BaseListener;
import runtime.MasterControlClient;

/**
 * 二维码扫描驱动接口
 * <p>
 * 用法：
 * <p>
 * <pre>
 * scanner = new BarcodeScanner2(&quot;ttyS1&quot;);
 * scanner.setOnScanListener(new BarcodeScanner2.ScanListener() {
 * &#064;Override
 * public void onScanned(String result) {
 * delegate.onInfo(result);
 * }
 * <p>
 * &#064;Override
 * public void onError(int error) {
 * delegate.onError(error);
 * }
 * <p>
 * &#064;Override
 * public void onClosed() {
 * }
 * });
 * int e = scanner.open();
 * if (e != 0) {
 * delegate.onError(e);
 * } else
 * scanner.startScanning();
 * </pre>
 *
 */
public class BarcodeScanner2 {

	/**
	 * 扫描键第一次按下时发送这个指令
	 */
	public static final int CMD_SCAN = 0x0089;
	public static final int CMD_STOP = 0x008D;
	public static final int SCAN_SUCCESS = 0x01;
	public static final int SCAN_NONE = 0x00;

	public String packageName;

	public ScanListener scanListener;
	public SerialPort port;
	public boolean opened;
	public boolean scanning = false;

	/**
	 * Builds the Parcel in the layout ScanListener.handleEvent reads back: an int state, then the
	 * string only when data is non-null. The Parcel is rewound to position 0 so reading starts at
	 * the state.
	 */
	public final void notifyListener(int state, String data){
		if(scanListener != null) {
			Parcel parcel = Parcel.obtain();
			parcel.writeInt(state);
			if(data!=null) parcel.writeString(data);
			parcel.setDataPosition(0);
			scanListener.dispatch(parcel);
		}
	}

	public BarcodeScanner2(String packageName, String comPort) {
		this.packageName = packageName;
		port = new SerialPort(comPort);
	}

	/**
	 * 创建二维码扫描实例
	 *
	 * @param comPort
	 *            串口
	 */
	public BarcodeScanner2(String comPort) {
		this(MasterControlClient.getInstance().getClientPackageName(), comPort);
	}

	/**
	 * 关闭串口
	 */
	public void close() {
		synchronized (this) {
			if (!opened)
				return;
			opened = false;
			scanning = false;
			port.close();
		}
	}

	/**
	 * 设置监听
	 *
	 * @param listener
	 */
	public void setOnScanListener(ScanListener listener) {
		// A null listener is replaced by one whose callbacks do nothing, so later dispatches still
		// have a target.
		if (listener == null)
			scanListener = new ScanListener() {
				@Override
				public void onScanned(String result) {
				}

				@Override
				public void onError(int error) {
				}

				@Override
				public void onClosed() {
				}
			};
		else
			this.scanListener = listener;
	}

	/**
	 * 打开串口及端口初始化
	 *
	 * @return 打开成功返回0，端口初始化失败，返回初始化错误代码
	 * @see {@linkplain com.landicorp.android.eptapi.device.SerialPort#init(int,
	 *      int, int)}
	 */
	public int open() {
		if (opened)
			return 0;
		// A nonzero code from either step is returned unchanged and opened stays false, so a later
		// open() retries both steps.
		int e = port.open();
		if (e != 0)
			return e;
		e = port.init(4, 78, 8);
		if (e != 0) return e;
		opened = true;
		return 0;

	}

	/**
	 * 开启扫描，调用此方法后立即返回，扫描完成后回调ScanListener.onScanned，
	 * 扫描失败（超时）则回调ScanListener.onError
	 */
	public void startScanning() {
		// The check and the set share the lock, so concurrent calls start only one reader thread.
		// A call made while already scanning returns at once.
		synchronized (this) {
			if (scanning)
				return;
			scanning = true;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				port.clearInputBuffer();
				final int timeout = 1000;
				byte[] tmp = new byte[1];
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte escape = 0x0D;
				String sep = new String(new byte[] { escape });
				// scanning is rechecked after every read, so close() stops the loop once the
				// current read returns.
				while (scanning) {
					int len = port.read(tmp, timeout);
					// A zero-length read throws away any partial line gathered so far.
					if (len == 0) {
						buffer.reset();
					} else if (len == -1) {
						if (!scanning)
							return;
						notifyListener(1, buffer.toString());
						synchronized (BarcodeScanner2.this) {
							scanning = false;
						}
						return;
					} else {
						buffer.write(tmp[0]);
						String ln = buffer.toString();
						// Example: the bytes 'A', 'B', 0x0D build a line ending in the separator.
						// The separator is cut off, "AB" is reported with state 0, and the buffer
						// restarts for the next code.
						if (ln.endsWith(sep)) {
							int idx = ln.length() - sep.length();
							ln = ln.substring(0, idx);
							notifyListener(0, ln);
							buffer.reset();
						}
					}
				}
			}
		}).start();

	}

	public static abstract class ScanListener extends BaseListener {
		public static final int EVENT_SCAN = 2;
		public static final int EVENT_ERROR = 1;
		public static final int EVENT_TIMEOUT = 3;

		public ScanListener() {
		}

		public ScanListener(HandlerProxy handler) {
			super(handler);
		}

		@Override
		public final void handleEvent(Parcel data) {
			// Reads the layout notifyListener writes. Status 0 hands the text to onScanned, and
			// any other status goes to onError.
			int status = data.readInt();
			String msg = data.readString();
			if (status == 0) onScanned(msg);
			else onError(status);
		}

		@Override
		public final int getEventId() {
			return 0;
		}

		public abstract void onError(int status);

		public abstract void onScanned(String result);

		public void onClosed() {
		}
	}
}
