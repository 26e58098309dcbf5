package com.bumptech.glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The app's file-copy helper (its own code, not Glide's). */
public final class FileCopier {
    private FileCopier() {
    }

    /** Copies the file at {@code from} to {@code to}, making its folder; false when {@code from} is no file. */
    public static boolean copyFile(String from, String to) throws IOException {
        File source = new File(from);
        if (!source.isFile()) {
            return false;
        }
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
