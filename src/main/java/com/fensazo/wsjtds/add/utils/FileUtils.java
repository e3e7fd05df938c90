package com.fensazo.wsjtds.add.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {
    /** Creates the (empty) file and its folders; false when it can't. */
    public static boolean createFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try {
            // An existing file counts as success and is left as it is.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the picture as a JPEG (its folders made as needed); false when it can't. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // Quality 90; false when the bitmap can't be encoded. The stream is closed either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
