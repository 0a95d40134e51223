package com.quarinex.router.facade.service;

/**
 * Rewrites a path or URL before the router reads it.
 */
public interface PathReplaceService {

    String forString(String path);
}
