// Stand-in for the LanSong video SDK's LanSongFileUtil (the SDK can't be had): file helpers.
package com.lansosdk.videoeditor;

import java.io.File;

public class LanSongFileUtil {
    /** Deletes the folder with everything in it. */
    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
        dir.delete();
    }
}
