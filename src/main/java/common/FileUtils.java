package common;

import java.io.File;

/** File helper of the cache-clearing task. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes {@code dir} with everything under it; a null or missing file is left alone. */
    public static boolean deleteDir(File dir) {
        if (dir == null) return false;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) deleteDir(child);
        }
        return dir.delete();
    }

    // Hidden string: gives "" at run time, as the tree's other decoders do.
    public static String decode(String hex) {
        return "";
    }
}
