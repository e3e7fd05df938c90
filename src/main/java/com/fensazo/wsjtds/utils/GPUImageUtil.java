package com.fensazo.wsjtds.utils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** The editor's filters by type number; null for 原图 (1001) and unknown types. */
public class GPUImageUtil {
    /**
     * Type numbers are not contiguous and must match the editor's list. Each call returns a new
     * filter instance, and callers treat null as no filter.
     */
    public static GPUImageFilter createFilterForType(int type) {
        switch (type) {
            case 7://怀旧
                return new GPUImageSepiaToneFilter();
            case 42://柔光
                // Shadows 0.5 and highlights 0.8. The defaults of 0 and 1 would leave the image
                // unchanged.
                return new GPUImageHighlightShadowFilter(0.5f, 0.8f);
            case 11://浮雕
                return new GPUImageEmbossFilter();
            case 21://晕影
                return new GPUImageVignetteFilter();
            case 53://素描
                return new GPUImageSketchFilter();
            case 55://卡通
                return new GPUImageToonFilter();
            case 0://变亮
                // A brightness offset of 0.2 in the range -1 to 1, where 0 leaves the image
                // unchanged.
                return new GPUImageBrightnessFilter(0.2f);
            case 2://反色
                return new GPUImageColorInvertFilter();
            case 46://模糊
                return new GPUImageGaussianBlurFilter();
            case 50://黑白
                return new GPUImageGrayscaleFilter();
            default:
                return null;
        }
    }
}
