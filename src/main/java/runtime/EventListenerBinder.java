package runtime;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import device.msg.Logger;
import updatecheck.UpdateChecker;
import updatecheck.UpdateInfo2;
import listener.BaseListener;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EventListenerBinder extends Binder {

	public static final String TAG = "f";

	public SparseArray<LinkedList<BaseListener>> listeners = new SparseArray<LinkedList<BaseListener>>();

	public AppController applicationController = null;

	public void addListener(BaseListener listener) {
		synchronized (listeners) {
			LinkedList<BaseListener> localList = listeners.get(listener.getEventId());
			if (localList == null) {
				LinkedList<BaseListener> localLinkedList2 = new LinkedList<BaseListener>();
				listeners.put(listener.getEventId(), localLinkedList2);
				localLinkedList2.add(listener);
			} else {
				if (!(localList.contains(listener)))
					localList.add(listener);
			}
		}
	}

	public void releaseListeners() {
		synchronized (listeners) {
			int i = listeners.size();
			for (int j = 0; j < i; j++) {
				LinkedList<BaseListener> localLinkedList = listeners.valueAt(j);
				Iterator<BaseListener> k = localLinkedList.iterator();
				while (k.hasNext()) {
					BaseListener localBaseListener = k.next();
					if (localBaseListener != null)
						localBaseListener.onRelease();
				}
			}
			this.listeners.clear();
		}
	}

	public final void handleClientLogout(Parcel data) {
		String clientPackage = data.readString();
		AppControllerRegistry.getInstance().removeController(clientPackage);
	}

	public void detachListeners() {
		synchronized (listeners) {
			int i = listeners.size();
			for (int j = 0; j < i; j++) {
				LinkedList<BaseListener> localLinkedList = listeners.valueAt(j);
				Iterator<BaseListener> k = localLinkedList.iterator();
				while (k.hasNext()) {
					BaseListener localBaseListener = k.next();
					if (localBaseListener != null)
						localBaseListener.onRemove();
				}
			}
			this.listeners.clear();
		}
	}

	public void removeListener(BaseListener listener) {
		synchronized (listeners) {
			LinkedList<BaseListener> localList = listeners.get(listener.getEventId());
			if (localList != null) {
				localList.remove(listener);
				listener.onRemove();
				if (localList.isEmpty()) {
					listeners.remove(listener.getEventId());
				}
			}
		}
	}

	public void removeListeners(int eventId) {
		synchronized (listeners) {
			LinkedList<BaseListener> list = listeners.get(eventId);
			listeners.remove(eventId);
			if (list != null) {
				Iterator<BaseListener> localIterator1 = list.iterator();
				while (localIterator1.hasNext()) {
					BaseListener localBaseListener = localIterator1.next();
					localBaseListener.onRemove();
				}
			}
		}
	}

	public final void handleUpdateResult(Parcel data) {
		String clientPackage = data.readString();
		String currentPackage = MasterControlClient.getInstance().getMasterControlContext().getPackageName();
		if (!(currentPackage.equals(clientPackage))) {
			return;
		}
		int i = data.readInt();
		if (i == 0) {
			UpdateChecker.getInstance().reset();
			List<UpdateInfo2> list = UpdateChecker.getInstance().getFullUpdateInfos();
			if ((list != null) && (!list.isEmpty())) {
				Logger.warn(TAG, "update success, but running environment is still unsatisfied");
			} else {
				MasterControlClient.getInstance().setRunMode(MasterControlClient.RunMode.NORMAL);
			}
		} else {
			Logger.error(TAG, "update systemsoft fail or be refused");
			MasterControlClient.getInstance().setRunMode(MasterControlClient.RunMode.UNSATISFIED);
		}
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		Logger.info(TAG, "onTransact | code :0x" + Integer.toHexString(code));

		if ((code == 256) && (this.applicationController != null)) {
			this.applicationController.release();
			return super.onTransact(code, data, reply, flags);
		}

		if (code == 257) {
			handleClientLogout(data);
			return super.onTransact(code, data, reply, flags);
		}

		if (code == 10004) {
			handleUpdateResult(data);
			return super.onTransact(code, data, reply, flags);
		}

		int callingPid = Binder.getCallingPid();
		Logger.debug(TAG, "------------------RECEIVED-----------[" + code + "]" + " callingPid=" + callingPid);
		try {
			this.applicationController.setIPCInvokePid(callingPid);
			synchronized (this.listeners) {
				int eventCode = data.readInt();
				Logger.debug(TAG, "eventCode [0x" + Integer.toHexString(eventCode) + "]");
				LinkedList<BaseListener> localList = this.listeners.get(eventCode);
				if ((localList != null) && (!(localList.isEmpty()))) {
					Logger.debug(TAG, "------------------LISTENER IS OK--------------");
					for (BaseListener listener : localList) {
						if (listener != null) {
							Parcel localParcel = Parcel.obtain();
							localParcel.appendFrom(data, data.dataPosition(), data.dataSize() - data.dataPosition());
							localParcel.setDataPosition(0);
							listener.handle(localParcel);
						}
					}
					Logger.debug(TAG, "------------------LISTENER done--------------");
				} else {
					Logger.debug(TAG, "------------------LISTENER IS null--------------");
				}
				return super.onTransact(code, data, reply, flags);
			}
		} finally {

			applicationController.clearIpcPid();
		}
	}

	public void setApplicationController(AppController applicationController) {
		this.applicationController = applicationController;
	}

}
