// Stand-in for the maker's IFloatView: a view floating over other apps that can be shown and hidden.
package stark.common.basic.floating;

public interface IFloatView {
    void show();

    void hide();
}
