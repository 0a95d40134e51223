package com.quarinex.common.base;

import android.content.Context;

import com.quarinex.basic.base.mvp.ExBaseView;

import dialog.ErrorDialogHandler;

/**
 * The view side of the business screens: the enhanced view plus error dialogs.
 */
public interface BSBaseView extends ExBaseView, ErrorDialogHandler {

    Context provideContext();
}
