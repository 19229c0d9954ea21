// Stand-in for the maker's FileType: the kinds of file the app handles.
package stark.common.basic.constant;

public enum FileType {
    IMAGE, VIDEO, AUDIO, APK, OTHER
}
