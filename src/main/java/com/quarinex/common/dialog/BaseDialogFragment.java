package com.quarinex.common.dialog;

/**
 * Base of the app's dialog fragments: the lifecycle-bound dialog fragment with its request
 * handling (RxLifeDialogFragment) under the name the dialogs extend.
 */
public class BaseDialogFragment extends RxLifeDialogFragment {
}
