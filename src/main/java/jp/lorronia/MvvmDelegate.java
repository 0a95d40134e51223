/*
 * Binds an activity or fragment host to Jetpack view models and data binding. The constructor
 * fixes the host kind, and later calls depend on it. Lazily cached ViewModelProviders give view
 * models scoped to the application, the activity, the fragment or a parent fragment. createBinding
 * first asks the host for its view models and wires every request they expose to one shared
 * observer. That observer turns action codes into loading, toast, re-login or finish calls on the
 * activity. Then it inflates the layout and fills the binding variables from the host's
 * DataBindingConfig.
 */
package jp.lorronia;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.base.BSBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MvvmDelegate <B extends ViewDataBinding> {

    public MvvmHost host;
    public boolean isActivityHost;
    public FragmentActivity activity;
    public Fragment fragment;
    public ViewModelProvider appProvider;
    public ViewModelProvider activityProvider;
    public ViewModelProvider fragmentProvider;
    public ViewModelProvider.Factory providerFactory;
    /**
     * Keyed by the parent fragment's class name, so a second parent of the same class reuses the
     * provider cached for the first one.
     */
    public Map<String, ViewModelProvider> parentFragmentProviders;

    /**
     * A host that is neither a BSBaseActivity nor a Fragment throws, so a plain Activity is
     * rejected.
     */
    public MvvmDelegate(MvvmHost host) {
        this.host = host;
        if (host instanceof BSBaseActivity) {
            this.activity = (BSBaseActivity)host;
            isActivityHost = true;
        } else if (host instanceof Fragment) {
            this.fragment = (Fragment) host;
            // Read once here, so for a fragment that was not yet attached, activity stays null for
            // the life of this delegate.
            activity = fragment.getActivity();
            isActivityHost = false;
        } else {
            throw new IllegalArgumentException("init mvvm param host must be activity or fragment !!!");
        }
    }

    /**
     * Only called for fragment hosts, from getViewModelFactory.
     */
    public final void checkFragmentAttached(Fragment fragment) {
        Activity activity0 = fragment.getActivity();
        if (activity0 == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    public final Application getApplicationOrThrow(Activity activity) {
        Application app = activity.getApplication();
        if (app == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return app;
    }

    /**
     * The provider is created on first use and reused afterwards, so view models come from the
     * activity's store and are shared with anything else using that activity.
     */
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(activity);
        }
        return activityProvider.get(modelClass);
    }

    /**
     * Created once and cached, so later calls return the same factory without checking attachment
     * or application again.
     */
    public ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        if (!isActivityHost) {
            checkFragmentAttached(fragment);
        }
        Application application = getApplicationOrThrow(activity);
        if (providerFactory == null) {
            providerFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
        }
        return providerFactory;
    }

    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (appProvider == null) {
            appProvider = createAppProvider();
        }
        return appProvider.get(modelClass);
    }

    /**
     * Uses the application as the ViewModelStoreOwner, so these view models outlive single
     * screens; the cast fails if the application context is not a UVBaseApplication.
     */
    public ViewModelProvider createAppProvider() {
        return new ViewModelProvider((UVBaseApplication) activity.getApplicationContext(), getViewModelFactory(activity));
    }

    /**
     * Needs a fragment host; for an activity host, fragment is null.
     */
    public <T extends JPBaseViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(fragment);
        }
        return fragmentProvider.get(modelClass);
    }

    public <T extends JPBaseViewModel> T getParentFragmentViewModel(@NonNull Fragment parentFragment, @NonNull Class<T> modelClass) {
        if (parentFragmentProviders == null) {
            parentFragmentProviders = new HashMap<>(3);
        }
        ViewModelProvider provider = parentFragmentProviders.get(parentFragment.getClass().getName());
        if (provider == null) {
            provider = new ViewModelProvider(parentFragment);
            parentFragmentProviders.put(parentFragment.getClass().getName(), provider);
        }
        return provider.get(modelClass);
    }

    /**
     * Does nothing unless the activity exists, is not finishing and implements ExBaseView. Codes:
     * 1 shows loading (with the message if it is non-empty), 2 hides it, 3 shows a toast, 4
     * re-logs in, 5 finishes; any other code is ignored.
     */
    private void handleEvent(PageActionEvent event) {
        if (activity == null || activity.isFinishing() || !(activity instanceof ExBaseView)) {
            return;
        }
        ExBaseView baseView = (ExBaseView) activity;
        switch (event.getAction()) {
            case 1:
                if (TextUtils.isEmpty(event.getMessage())) {
                    baseView.showLoadingProgress();
                } else {
                    baseView.showLoadingProgress(event.getMessage());
                }
                break;
            case 2:
                baseView.hideLoadingProgress();
                break;
            case 3:
                baseView.showToast(event.getMessage());
                break;
            case 4:
                baseView.reLogin();
                break;
            case 5:
                baseView.finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * A single instance serves every request, so each action stream ends in handleEvent.
     */
    public final Observer<PageActionEvent> requestObserver = event -> handleEvent(event);

    /**
     * A null view model, a null request list and null entries are all skipped without error.
     */
    public final void observeRequests(JPBaseViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        List<JPBaseRequest> requests = viewModel.getRequests();
        if (requests == null) {
            return;
        }
        for (JPBaseRequest baseRequest : requests) {
            if (baseRequest == null) {
                continue;
            }
            LifecycleOwner lifecycleOwner = getLifecycleOwner();
            // Each request is added as a lifecycle observer so it gets the owner's lifecycle
            // events, and its action LiveData is observed under the same owner, so delivery stops
            // when that owner is destroyed.
            lifecycleOwner.getLifecycle().addObserver(baseRequest);
            baseRequest.getActionLiveData().observe(lifecycleOwner, requestObserver);
        }
    }

    /**
     * Order matters: view models are fetched and their requests observed before any layout work,
     * so observers are registered even when this later returns null.
     */
    public B createBinding(int layoutId, LayoutInflater inflater, ViewGroup container) {
        JPBaseViewModel viewModel = host.initViewModel();
        JPBaseViewModel[] viewModels = host.initViewModels();
        observeRequests(viewModel);
        if (viewModels != null && viewModels.length > 0) {
            for (JPBaseViewModel baseViewModel : viewModels) {
                observeRequests(baseViewModel);
            }
        }
        // A layoutId of zero or less, or a missing config, gives a null binding, and the host must
        // handle that.
        if (layoutId <= 0) {
            return null;
        }
        DataBindingConfig dataBindingConfig = host.initDataBindConfig();
        if (dataBindingConfig == null) {
            return null;
        }
        B binding;
        if (isActivityHost) {
            binding = DataBindingUtil.setContentView((AppCompatActivity) host, layoutId);
        } else {
            // The view is inflated without attaching it to container, leaving attachment to the
            // caller.
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        }
        // The binding's owner is the fragment itself, not its view lifecycle as in
        // getLifecycleOwner.
        LifecycleOwner lifecycleOwner = isActivityHost ? activity : fragment;
        binding.setLifecycleOwner(lifecycleOwner);
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        // Each SparseArray key is a binding variable id, and its value is set on that variable.
        for (int i = 0; i < bindingParams.size(); i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        return binding;
    }

    @NotNull
    public final LifecycleOwner getLifecycleOwner() {
        // For a fragment host this is the view lifecycle, so observations end with the fragment's
        // view rather than the fragment.
        return isActivityHost ? activity : fragment.getViewLifecycleOwner();
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        liveData.observe(getLifecycleOwner(), observer);
    }
}
