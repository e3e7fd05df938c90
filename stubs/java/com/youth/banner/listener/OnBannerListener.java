// Stand-in for the banner library (com.youth.banner 1.4.x, not served), written from its callers.
package com.youth.banner.listener;

/** Told the tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
