package com.quarinex.material.manager;

/**
 * A list screen's loaded items and the page it had reached, kept in MaterialCache.
 */
public class CacheModel {
    public Object data;
    public int page;
}
