// Stand-in for the maker's feedback page (not rebuilt): a page built in code that shows its name and the extras it
// was started with. Nothing is bought, signed in or sent.
package com.snmi.snmi_sugg;

import com.snmi.baselibrary.activity.StandInPage;

public class SuggestionActivity extends StandInPage {
}
