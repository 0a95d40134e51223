package com.quarinex.router.facade.service;

import android.content.Context;

import com.quarinex.router.facade.Postcard;

/**
 * Gets every route whose key no table holds (when the caller gave no NavCallback).
 */
public interface DegradeService {

    void onLost(Context context, Postcard postcard);

    void init(Context context);
}
