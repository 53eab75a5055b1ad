// Stand-in for the maker's sign-in / VIP store (not rebuilt): SharedPreferences file "snmi_login".
// Unpaid and not signed in unless set: getIsVip and getUserSuccess are false until setIsVip /
// setUserSuccess store true. getUserLogin answers the stored "token" (null when none).
package com.snmi.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPUtils {

    public static final String FILE = "snmi_login";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getIsVip(Context context) {
        return sp(context).getBoolean("is_vip", false);
    }

    public static void setIsVip(Context context, boolean vip) {
        sp(context).edit().putBoolean("is_vip", vip).apply();
    }

    public static void setIsVipLife(Context context, boolean vipLife) {
        sp(context).edit().putBoolean("is_vip_life", vipLife).apply();
    }

    public static void setVipExpire(Context context, String expire) {
        sp(context).edit().putString("vip_expire", expire).apply();
    }

    public static String getVipExpire(Context context) {
        return sp(context).getString("vip_expire", "");
    }

    public static boolean getUserSuccess(Context context) {
        return sp(context).getBoolean("user_success", false);
    }

    public static void setUserSuccess(Context context, boolean success) {
        sp(context).edit().putBoolean("user_success", success).apply();
    }

    public static UserLogin getUserLogin(Context context) {
        return new UserLogin(sp(context).getString("token", null));
    }

    public static class UserLogin {
        private final String token;

        UserLogin(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
