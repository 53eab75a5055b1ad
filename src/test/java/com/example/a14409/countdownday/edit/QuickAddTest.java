/*
 * Tests the quick-add guide that the "+" dialog's rl_fast entry opens. Each test taps preset rows
 * across its tabs, may set a date in the picker, then taps cv_finish. The stored rows are read
 * back by headline, and EventBus posts are collected to check the notice sent to the list.
 */
package com.example.a14409.countdownday.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.ui.activity.NewCountDownGuideActivity;
import com.example.a14409.countdownday.ui.adapter.GuideAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuickAddTest extends EditTestBase {

    /**
     * Collects the text of every EventMessage posted on the default bus once this subscriber is
     * registered.
     */
    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            got.add(message.getMessage());
        }
    }

    private NewCountDownGuideActivity openQuickAdd() {
        // The guide is started from the intent that the rl_fast entry produced.
        return start(NewCountDownGuideActivity.class, fromAddDialog(startMain(), R.id.rl_fast));
    }

    private static void tapRow(NewCountDownGuideActivity guide, int position) {
        RecyclerView list = guide.findViewById(R.id.rl_list);
        // The list is laid out by hand in a 1080 x 4000 box so the view holder exists; an unbound
        // position gives null and the tap throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static GuideAdapter.StartBean item(NewCountDownGuideActivity guide, int position) {
        RecyclerView list = guide.findViewById(R.id.rl_list);
        return ((GuideAdapter) list.getAdapter()).getItem(position);
    }

    @Test
    public void selectedPresetsAreStoredWithDateAndType() {
        NewCountDownGuideActivity guide = openQuickAdd();
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);

        // Tab 1 row 2, then tab 2 row 1, then back to tab 1: a selection has to survive switching
        // tabs.
        tapRow(guide, 2);
        click(guide, R.id.rl_tab2);
        tapRow(guide, 1);
        click(guide, R.id.rl_tab1);
        assertEquals("春节", item(guide, 2).getName());
        assertTrue(item(guide, 2).isSelect());
        click(guide, R.id.cv_finish);

        CompileData spring = row("春节");
        assertEquals("2022-02-01", spring.date);
        assertEquals("节日", spring.type);
        CompileData exam = row("高考");
        assertEquals("2022-06-07", exam.date);
        assertEquals("考试", exam.type);
        // "冬至" was never tapped, so it must not be stored.
        assertNull(row("冬至"));
        assertTrue(guide.isFinishing());
        // Finishing posts "updateCountDown" for the list to reload.
        assertTrue(posts.got.contains("updateCountDown"));
    }

    @Test
    public void anniversaryDateMustBeAfterToday() {
        NewCountDownGuideActivity guide = openQuickAdd();
        // Tab 3's rows ask for a date when tapped, through the same dialog that pickDate fills.
        click(guide, R.id.rl_tab3);

        tapRow(guide, 0);
        // A date in 2021 is before the day of the run, so it is refused.
        pickDate(2021, 1, 1);

        assertEquals("请选择大于今天的日期", latestToast());
        assertFalse(item(guide, 0).isSelect());
        assertEquals("", item(guide, 0).getTime());

        // March 8 of next year is always after today, whatever day the test runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        tapRow(guide, 0);
        pickDate(nextYear, 3, 8);
        assertTrue(item(guide, 0).isSelect());
        click(guide, R.id.cv_finish);
        // The stored row is looked up by the preset's own name, formatted as year-MM-dd.
        assertEquals(nextYear + "-03-08", row(item(guide, 0).getName()).date);
    }
}
