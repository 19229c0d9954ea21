// Stand-in for the maker's common-resources data binding mapper: it maps no layouts.
package com.valtaza.common.res;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
