/*
 * Checks for a newer app version and drives the update prompt. checkUpdate fetches the version
 * JSON through UpdateApi and parses data.androidupdateinfo into a list of UpdateInfo on an IO
 * thread. On the main thread, handleUpdateList acts on the first entry that fits this app's
 * channel and package. A newer version leads to the callback or a dialog whose buttons start
 * DownloadService for a download or a notification. Each UI step first checks that the context is
 * a KidBaseActivity that is not finishing.
 */
package update2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.update.DownloadService;
import com.quarinex.common.update.dialog.DialogForUpdate;
import com.quarinex.common.update.model.UpdateInfo;
import com.quarinex.component.base.KidBaseActivity;

import app.common2.AppInfoHelper;
import app.config4.AppConfig;
import app.service.ServiceLocator;
import ui.ToastUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版本更新管理类
 */
public class UpdateManager {

	/**
	 * Cleared by cancelling a prompt from a check with ds false, which stops checkUpdateQuietly
	 * for the rest of the process; checkUpdate itself never reads it.
	 */
	public static boolean updateEnabled = true;

	public static void checkUpdateQuietly(final BSBaseView view) {
		if (updateEnabled) {
			checkUpdate(view, false, null);
		}
	}

	@SuppressLint("CheckResult")
	public static void checkUpdate(final BSBaseView view, final boolean ds,
			final UpdateCallback callback) {
		if (view == null) {
			return;
		}
		Context context = view.provideContext();
		// The loading indicator shows only when ds is true and the context is a live
		// KidBaseActivity; the consumers below hide it under the same test.
		if (ds && context instanceof KidBaseActivity
				&& !((KidBaseActivity) context).isFinishing()) {
			view.showLoadingProgress();
		}
		ServiceLocator.getService(UpdateApi.class)
				.fetchVersionInfo(AppConfig.getCheckVersionUrl())
				.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
				.map(new Function<String, List<UpdateInfo>>() {

					@Override
					public List<UpdateInfo> apply(String result) throws Exception {
						// A single object under androidupdateinfo is tried first and wrapped in a
						// one-element list. If that fails or gives null, the same key is read as
						// an array. An empty body or a missing data object returns null, which
						// RxJava 2's map delivers to the error consumer as a NullPointerException,
						// so only the indicator is hidden.
						if (!TextUtils.isEmpty(result)) {
							JSONObject jo = JSON.parseObject(result);
							if (jo == null) {
								return null;
							}
							JSONObject data = jo.getJSONObject("data");
							if (data == null) {
								return null;
							}
							List<UpdateInfo> infos = null;
							UpdateInfo info = null;
							try {
								info = data.getObject("androidupdateinfo",
										UpdateInfo.class);
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (info != null) {
								infos = new ArrayList<UpdateInfo>(1);
								infos.add(info);
							} else {
								try {
									infos = data.getJSONArray("androidupdateinfo")
											.toJavaList(UpdateInfo.class);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							return infos;
						}
						return null;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<UpdateInfo>>() {

					@Override
					public void accept(List<UpdateInfo> result) throws Exception {
						// The context is read again because the activity may have finished while
						// the request ran; results for a finished activity are dropped.
						final Context context = view.provideContext();
						if ((context instanceof KidBaseActivity)
								&& !((KidBaseActivity) context).isFinishing()) {
							if (ds) {
								view.hideLoadingProgress();
							}
							processUpdateList(context, ds, result, callback);
						}
					}
				}, new Consumer<Throwable>() {

					@Override
					public void accept(Throwable error) throws Exception {
						final Context context = view.provideContext();
						if (ds && (context instanceof KidBaseActivity)
								&& !((KidBaseActivity) context).isFinishing()) {
							view.hideLoadingProgress();
						}
					}
				});
	}

	public static void processUpdateList(final Context context,
			final boolean ds, final List<UpdateInfo> result,
			final UpdateCallback callback) {
		handleUpdateList(context, ds, result, callback);
	}

	public static void handleUpdateList(final Context context,
			final boolean ds, final List<UpdateInfo> result,
			final UpdateCallback callback) {
		if (result == null || result.isEmpty()) {
			return;
		}
		for (UpdateInfo info : result) {
			if (info == null) {
				continue;
			}
			// An empty local appChannel accepts any channel. An entry with an appid is skipped
			// unless the channel matches and the appid equals the running package name. An entry
			// without an appid is accepted whatever its channel.
			boolean localChannel = TextUtils.isEmpty(AppConfig.getValue("appChannel"));
			boolean isAppIdExists = localChannel
					|| TextUtils.equals(AppConfig.getValue("appChannel"),
							info.getChannel());
			// 配置了appid时，渠道和appid都需与当前应用一致
			if (!TextUtils.isEmpty(info.getAppid()) && (!isAppIdExists
					|| !TextUtils.equals(info.getAppid(),
							AppInfoHelper.getCurrentPackageName(context)))) {
				continue;
			}
			final int vc = AppInfoHelper.getVersionCode2(context);
			// Only the first accepted entry is compared, then the loop breaks. With installed
			// version 120 and versioncode 125 an update is offered; at 125 or higher, a reply
			// comes only when ds is true.
			boolean toUpdate = vc < info.getVersioncode();
			if (toUpdate) {
				if (callback != null) {
					callback.onUpdateChecked(true, info);
				} else {
					showUpdateDialog(context, info, vc, ds);
				}
			} else if (ds) {
				if (callback != null) {
					callback.onUpdateChecked(false, info);
				} else {
					ToastUtils2.showToast(context, "当前已是最新版本");
				}
			}
			break;
		}
	}

	public static void showUpdateDialog(final Context context,
			final UpdateInfo info, final int vc, final boolean ds) {
		int vcForce = 0;
		try {
			// A missing or non-numeric vcforce leaves 0, so only forceupdate "1" forces. With
			// installed 120 and vcforce "121", the update is forced.
			vcForce = Integer.parseInt(info.getVcforce());
		} catch (NumberFormatException e) {
		}
		boolean force = TextUtils.equals(info.getForceupdate(), "1")
				|| vc < vcForce;
		final boolean forceCopy = force;

		DialogInterface.OnClickListener listenerUpdate = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (context instanceof KidBaseActivity
						&& !((KidBaseActivity) context).isFinishing()) {
					downloadUpdate(context, info, forceCopy);
				}
				// A forced dialog stays open after the download starts.
				if (!forceCopy) {
					dialog.dismiss();
				}
			}
		};

		DialogInterface.OnClickListener listenerCancel = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!ds) {
					updateEnabled = false;
				}
				if (context instanceof KidBaseActivity
						&& !((KidBaseActivity) context).isFinishing()) {
					showUpdateNotification(context, info);
				}
			}
		};

		DialogForUpdate dialog = DialogForUpdate.newInstance(info.getDesc(),
				listenerUpdate, force, listenerCancel);
		// The back key cannot close the dialog, so only the two listeners decide what follows.
		dialog.setCancelable(false);
		if (context instanceof KidBaseActivity
				&& !((KidBaseActivity) context).isFinishing()) {
			// This tag is what findUpdateDialog searches for.
			dialog.show(((KidBaseActivity) context).getSupportFragmentManager(),
					"UpdateDialogFragment");
		}
	}

	public static DialogFragment findUpdateDialog(final Activity activity) {
		if ((activity instanceof KidBaseActivity)
				&& !((KidBaseActivity) activity).isFinishing()) {
			FragmentManager fragmentManager = ((KidBaseActivity) activity)
					.getSupportFragmentManager();
			Fragment fragment = fragmentManager
					.findFragmentByTag("UpdateDialogFragment");
			if (fragment instanceof DialogForUpdate) {
				return (DialogFragment) fragment;
			}
		}
		return null;
	}

	public static void downloadUpdate(final Context context,
			final UpdateInfo info, final boolean force) {
		startDownload(context, info, force);
	}

	public static void showUpdateNotification(final Context context,
			final UpdateInfo info) {
		startUpdateNotification(context, info);
	}

	public static void startDownload(final Context context,
			final UpdateInfo info, final boolean force) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("key_download_info", info);
		intent.setAction("quarinex.update.DWONLOAD_START");
		context.startService(intent);
		// A forced update starts only the download action; otherwise the update notification
		// action starts as well.
		if (!force) {
			startUpdateNotification(context, info);
		}
	}

	public static void startUpdateNotification(final Context context,
			final UpdateInfo info) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("key_download_info", info);
		intent.setAction("quarinex.update.DWONLOAD_NOTIFICATION");
		context.startService(intent);
	}

	/**
	 * Shows the dialog directly with ds true, skipping the fetch and the channel and package
	 * checks.
	 */
	public static void showUpdate(final Context context, final UpdateInfo info) {
		showUpdateDialog(context, info,
				AppInfoHelper.getVersionCode2(context), true);
	}

	/**
	 * When passed to checkUpdate, replaces the dialog and the up-to-date toast. It is called at
	 * most once per check, with the first accepted entry.
	 */
	public interface UpdateCallback {

		/**
		 * 更新检测回调
		 *
		 * @param hasNewVersion true|有新版本 false|当前已是最新版本
		 * @param info 更新信息
		 */
		public void onUpdateChecked(boolean hasNewVersion, UpdateInfo info);
	}

}
