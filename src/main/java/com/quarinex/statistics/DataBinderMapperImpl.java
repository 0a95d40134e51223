package com.quarinex.statistics;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it). The module has no
 * binding layouts, so it maps none, like the adapters library's mapper.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
