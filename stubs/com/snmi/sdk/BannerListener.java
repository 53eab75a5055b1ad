// Stand-in for the maker's banner ad listener (not rebuilt): the members the app implements; no
// banner is ever loaded.
package com.snmi.sdk;

public interface BannerListener {

    void bannerClicked();

    void qtClicked(String s);

    void bannerClosed();

    void adpageClosed();

    void noAdFound();

    void bannerShown(String s);
}
