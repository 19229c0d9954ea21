// Stand-in for the Lelink cast SDK's browse callback: the receivers one search found (empty when none).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(List<LelinkServiceInfo> list);
}
