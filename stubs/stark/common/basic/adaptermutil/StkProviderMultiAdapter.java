// Stand-in for the maker's StkProviderMultiAdapter: a provider-based multi-type adapter.
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {
    public StkProviderMultiAdapter() {
    }

    /** spanCount: the columns of a grid this adapter fills (a list passes 1). */
    public StkProviderMultiAdapter(int spanCount) {
    }
}
