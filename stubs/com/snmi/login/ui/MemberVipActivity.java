// Stand-in for the maker's VIP purchase page (not rebuilt): a page built in code that shows its name and the extras it
// was started with. Nothing is bought, signed in or sent.
package com.snmi.login.ui;

import com.snmi.baselibrary.activity.StandInPage;

public class MemberVipActivity extends StandInPage {
}
