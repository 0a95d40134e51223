package com.quarinex.common.dialog;

/**
 * Base of the app's dialog fragments: the lifecycle-bound dialog fragment with its request
 * handling (RxLifeDialogFragment) under the name the dialogs extend.
 */
public class BaseDialogFragment extends RxLifeDialogFragment {

    /** The dialog's own data step, which each dialog calls once its views are set. */
    public void initData() {
    }
}
