// Stand-in for the maker's privacy-link request (not rebuilt): no link is fetched; the action runs
// at once.
package com.snmi.baselibrary.view;

public class CommonPrivacyPolicyDialog {

    public static void ReqLink(Runnable action) {
        action.run();
    }
}
