// Stand-in for the maker's feedback callback interface (not rebuilt): the members the app implements.
package com.snmi.snmi_sugg.Interface;

import android.app.Activity;

public interface SuggestionInterface {

    void doReqSuccessed(Activity activity);

    void doReqFailed(Activity activity);

    String getName();
}
