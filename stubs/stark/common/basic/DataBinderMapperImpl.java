// Stand-in for the maker's framework data binding mapper: the framework's own layouts are not used, so it
// maps none.
package stark.common.basic;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
