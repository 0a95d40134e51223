/*
 * Declares a destroyable activation contract: isActivated answers for a key, activate takes a key
 * and an ActivationChecker that judges a ParamMap, and listeners receive onActive or
 * onActivationFailed.
 */
package device.api;

import cn.shellinfo.wall.remote.ParamMap;

public interface ActivationDevice extends Destroyable {

	public abstract boolean isActivated(String key);

	public abstract void addActivationListener(ActivationListener listener);

	public abstract boolean checkActivation(ActivationListener listener);

	public abstract void activate(String key,
			ActivationChecker checker);

	public abstract interface ActivationListener {
		public abstract void onActive();

		public abstract void onActivationFailed();
	}

	public abstract interface ActivationChecker {

		public abstract boolean checkParams(ParamMap paramMap);
	}
}
