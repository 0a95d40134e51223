package com.quarinex.pos.exception;

public class NoStorePermissionException {
}
