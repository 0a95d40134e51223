/*
 * Turns a result whose isSuccessful() is false into a KResultException carrying its code and
 * message. That ends the stream with an error, which reaches ErrorHandler and the subscriber's
 * onError.
 */
package com.quarinex.common.dialog;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;

import io.reactivex.functions.Consumer;

class ResultChecker implements Consumer<ExBaseEntity> {
    private final LoadingTransformer transformer;

    ResultChecker(final LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(ExBaseEntity t) throws Exception {
        if (!t.isSuccessful()) {
            throw new KResultException(t.getCode(), t.getMessage());
        }
    }
}
