// Stand-in for the maker's express ad helper (not rebuilt): no ad is held, so there is nothing to free.
package com.snmi.lib.ad;

public class InteractionExpressUtils {

    public static void onDestroy() {
    }
}
