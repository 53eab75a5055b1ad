// Stand-in for the uni-app mini-program SDK's capsule-menu item (not rebuilt): title and key.
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {

    public final String title;
    public final String id;

    public MenuActionSheetItem(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
