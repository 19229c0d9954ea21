// Stand-in for blankj's utilcode UtilsFileProvider: the library's own FileProvider (authority
// "<package>.utilcode.fileprovider").
package com.blankj.utilcode.util;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
}
