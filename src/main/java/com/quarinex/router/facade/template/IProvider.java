package com.quarinex.router.facade.template;

/**
 * A service reached through a route key. The router makes one instance per class and hands it
 * back through Postcard.getProvider().
 */
public interface IProvider {
}
