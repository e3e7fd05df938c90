// Stand-in for the zxing-android camera module's PlanarYUVLuminanceSource (not served): it hands
// everything on to ZXing core's com.google.zxing.PlanarYUVLuminanceSource.
package com.google.zxing.camera;

import com.google.zxing.LuminanceSource;

public final class PlanarYUVLuminanceSource extends LuminanceSource {
    private final com.google.zxing.PlanarYUVLuminanceSource core;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight,
                                    int left, int top, int width, int height) {
        super(width, height);
        core = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight,
                left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return core.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return core.getMatrix();
    }
}
