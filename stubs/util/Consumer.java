// Stand-in for the media library's util Consumer: takes one value.
package util;

public interface Consumer<T> {
    void accept(T t);
}
