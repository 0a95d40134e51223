package com.quarinex.pos.exception;

import com.quarinex.basic.network.exception.KResultException;

/** The employee may not work the cash desk of the store the device is registered to. */
public class NoStorePermissionException extends KResultException {

    public NoStorePermissionException(String code, String message) {
        super(code, message);
    }
}
