package flc.ast.bean;

/**
 * An installed app and the screen orientation chosen for it (1..9, see orientation_arr).
 */
public class AppScreenBean {
    private String packageName;
    public int screenOrientation;

    public AppScreenBean(String packageName, int screenOrientation) {
        this.packageName = packageName;
        this.screenOrientation = screenOrientation;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
