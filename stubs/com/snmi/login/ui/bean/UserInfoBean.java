// Stand-in for the maker's user-info answer (not rebuilt): the fields the app reads, filled by Gson.
package com.snmi.login.ui.bean;

public class UserInfoBean {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        private String TokenExpired;
        private String VIPExpired;

        public String getTokenExpired() {
            return TokenExpired;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }
    }
}
