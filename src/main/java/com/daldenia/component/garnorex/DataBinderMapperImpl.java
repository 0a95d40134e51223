package com.daldenia.component.garnorex;

/**
 * Mapper for this module, as the data binding compiler writes it (the first commit lacks it). It maps no
 * layout, like the adapters library's mapper: its one binding (the operated-goods list) is found by the runtime's naming rule.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
