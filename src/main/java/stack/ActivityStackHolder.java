package stack;

import app.pda.permission2.PermissionConfig;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateInProductScanActivity;
import com.daldenia.app.pda.allocate.ui.activity.PdaAllocateOutProductEditActivity;
import com.daldenia.app.pda.ui.mvvm.viewmodel.PdaAllocateGlobalStateViewModel;

/**
 * The state the allocation screens share while an allocation is open: the permission flags, the
 * global view model of the home screen and the goods handed from one screen to the next. One
 * holder for the app; the home screen releases it when it closes.
 */
public class ActivityStackHolder {

    /** Hands out the one holder: {@code ActivityStackHolder.instance.get()} and its other names. */
    public static final class Holder {
        private ActivityStackHolder holder;

        public synchronized ActivityStackHolder get() {
            if (holder == null) {
                holder = new ActivityStackHolder();
            }
            return holder;
        }
    }

    public static final Holder Companion = new Holder();
    public static final Holder instance = Companion;
    public static final Holder current = Companion;
    public static final Holder config = Companion;

    public static ActivityStackHolder get() {
        return Companion.get();
    }

    private PermissionConfig params = new PermissionConfig();
    private PdaAllocateGlobalStateViewModel viewModel;
    private PdaAllocateInProductScanActivity.ProductEditParameter allocateInDetails;
    private PdaAllocateOutProductEditActivity.ProductEditParameter allocateOutDetails;

    public PermissionConfig getParams() {
        return params;
    }

    public PdaAllocateGlobalStateViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(PdaAllocateGlobalStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public PdaAllocateInProductScanActivity.ProductEditParameter getAllocateInDetails() {
        return allocateInDetails;
    }

    public void setAllocateInDetails(PdaAllocateInProductScanActivity.ProductEditParameter allocateInDetails) {
        this.allocateInDetails = allocateInDetails;
    }

    public PdaAllocateOutProductEditActivity.ProductEditParameter getAllocateOutDetails() {
        return allocateOutDetails;
    }

    public void setAllocateOutDetails(PdaAllocateOutProductEditActivity.ProductEditParameter allocateOutDetails) {
        this.allocateOutDetails = allocateOutDetails;
    }

    /** Drops the permissions, the view model and the goods in hand. */
    public void release() {
        params = new PermissionConfig();
        viewModel = null;
        allocateInDetails = null;
        allocateOutDetails = null;
    }
}
