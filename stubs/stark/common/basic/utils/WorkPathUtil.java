// Stand-in for the maker's WorkPathUtil: new file paths in the app's private work folder.
package stark.common.basic.utils;

public class WorkPathUtil {
    public static String generatePngFilePath() {
        return FileUtil.generateFilePathByName("work", System.currentTimeMillis() + ".png");
    }
}
