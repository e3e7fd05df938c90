// Stand-in for the LanSong video SDK's MediaInfo (the SDK can't be had): reads the video's
// duration and size from Android's MediaMetadataRetriever.
package com.lansosdk.videoeditor;

import android.media.MediaMetadataRetriever;

public class MediaInfo {
    private final String path;
    /** Duration in seconds, width and height in pixels (after rotation). */
    public float vDuration;
    public int vWidth;
    public int vHeight;

    public MediaInfo(String path) {
        this.path = path;
    }

    /** Reads the metadata; false when the file is missing or holds no video track. */
    public boolean prepare() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (duration == null || width == null || height == null) {
                return false;
            }
            vDuration = Long.parseLong(duration) / 1000f;
            boolean turned = "90".equals(rotation) || "270".equals(rotation);
            vWidth = Integer.parseInt(turned ? height : width);
            vHeight = Integer.parseInt(turned ? width : height);
            return vDuration > 0 && vWidth > 0 && vHeight > 0;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String toString() {
        return "MediaInfo{" + path + ", " + vDuration + "s, " + vWidth + "x" + vHeight + "}";
    }
}
