// Stand-in for the maker's task centre (not rebuilt): a page built in code that shows its name and the extras it
// was started with. Nothing is bought, signed in or sent.
package com.snmi.sm_fl.activity;

import com.snmi.baselibrary.activity.StandInPage;

public class HomaMainActivity extends StandInPage {
}
