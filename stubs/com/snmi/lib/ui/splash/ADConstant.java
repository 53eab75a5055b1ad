// Stand-in for the maker's ad constants (not rebuilt): only the customer-service number the app
// hands to the sign-in / VIP pages (empty: no service line in this build).
package com.snmi.lib.ui.splash;

public class ADConstant {

    public static String KF_NUMBER = "";
}
