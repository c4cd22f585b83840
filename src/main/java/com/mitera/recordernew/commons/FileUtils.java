package com.mitera.recordernew.commons;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

public class FileUtils {
    /**
     * The size as "512 B", "1.5 KB" or "2.3 MB". Throws for a file that is gone.
     */
    public static String getFileSize(File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        long size = file.length();
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", size / (1024f * 1024f));
    }
}
