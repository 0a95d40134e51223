package com.yqritc.scalablevideoview;

/**
 * Stand-in for the data binding mapper of an outside library that is not served. The library has no binding
 * layouts that this app binds, so it maps none, like the adapters library's mapper.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
