package com.youth.banner.listener;

/** Stand-in for the banner library's click listener (library not served): told the tapped page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
