/*
 * Guides the user through picking preset countdown events from three tabs and saves the picks as
 * countdown records. A tab click goes through setTab, which restyles the tab headers and calls
 * loadData to rebuild the list from the Identity enum; getcheckedData copies earlier selections
 * onto the fresh beans by name. onItemClick toggles a row that already has a time, and opens a
 * date picker first for a row that has none. Selected beans are kept in startBeans across tab
 * switches. The finish button runs saveData, which inserts one CompileData row per selected bean,
 * closes the screen and posts an update event.
 */
package com.example.a14409.countdownday.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.BaseActivity;
import com.example.a14409.countdownday.entity.EventMessage;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.adapter.GuideAdapter;
import com.example.a14409.countdownday.ui.adapter.GuideAdapter.StartBean;
import com.example.a14409.countdownday.utils.DateUtils;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.snmi.baselibrary.utils.ApiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity implements the adapter's item click callback itself, so onItemClick receives taps
 * on list rows, while the ButterKnife click handler covers the back button, the three tabs and the
 * finish button.
 */
public class NewCountDownGuideActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Views bound by ButterKnife from the content layout. Each tab has a header text, a
     * RelativeLayout that takes the tap and an underline view whose visibility marks the active
     * tab.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_tab1)
    RelativeLayout rl_tab1;
    @BindView(R.id.rl_tab2)
    RelativeLayout rl_tab2;
    @BindView(R.id.rl_tab3)
    RelativeLayout rl_tab3;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    @BindView(R.id.cv_finish)
    View cv_finish;
    @BindView(R.id.v_tab1)
    View v_tab1;
    @BindView(R.id.v_tab2)
    View v_tab2;
    @BindView(R.id.v_tab3)
    View v_tab3;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    /**
     * A single adapter serves all three tabs; loadData swaps its whole data set on every tab
     * change instead of creating a new adapter.
     */
    GuideAdapter mAdapter = new GuideAdapter();
    /**
     * Category of the tab shown now. loadData sets it before building beans so that getcheckedData
     * can tell whether to restore a picked time.
     */
    Identity mSelectIdentity = Identity.FESTIVAL;
    /**
     * Beans the user has touched in any tab, kept while the adapter list is rebuilt. Entries are
     * matched by name because loadData creates new bean objects on each switch, and saveData
     * stores only those still selected.
     */
    List<StartBean> startBeans = new ArrayList<>();

    @Override
    protected void bindViews() {

    }

    @Override
    protected int getContentId() {
        // Layout resource that holds every view id bound above.
        return R.layout.activity_new_countdown_guide;
    }

    @Override
    protected Activity getContext() {
        return this;
    }

    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The list is wired before the first setTab call because setTab ends in loadData, which
        // fills mAdapter; the first tab is shown on entry.
        rl_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        setTab(1);
    }

    @Override
    protected void setListener() {
    }

    /**
     * One handler serves all clickable ids; each tab id maps to its 1-based position, which setTab
     * and loadData also use.
     */
    @OnClick({R.id.iv_back, R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3, R.id.cv_finish})
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_tab1) {
            setTab(1);
        } else if (v.getId() == R.id.rl_tab2) {
            setTab(2);
        } else if (v.getId() == R.id.rl_tab3) {
            setTab(3);
        } else if (v.getId() == R.id.cv_finish) {
            // The finish button saves every selected bean and closes the screen.
            saveData();
        }
    }

    /**
     * Only positions 1 to 3 restyle a tab. Any other value skips the styling, and loadData then
     * shows an empty list and leaves mSelectIdentity unchanged.
     */
    private void setTab(int pos) {
        // Reports one event per call, e.g. pos 2 sends new_countdown_tab2, including the initial
        // setTab(1) from processLogic.
        ApiUtils.report("new_countdown_tab"+pos);
        if (pos == 1) {
            // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling the
            // size a second time. The selected tab gets the larger size and the only visible
            // underline.
            tv_tab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_select));
            tv_tab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            tv_tab3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            v_tab1.setVisibility(View.VISIBLE);
            v_tab2.setVisibility(View.INVISIBLE);
            v_tab3.setVisibility(View.INVISIBLE);
        } else if (pos == 2) {
            tv_tab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_select));
            tv_tab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            tv_tab3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            v_tab1.setVisibility(View.INVISIBLE);
            v_tab2.setVisibility(View.VISIBLE);
            v_tab3.setVisibility(View.INVISIBLE);
        } else if (pos == 3) {
            tv_tab3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_select));
            tv_tab2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            tv_tab1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_guide_normal));
            v_tab1.setVisibility(View.INVISIBLE);
            v_tab2.setVisibility(View.INVISIBLE);
            v_tab3.setVisibility(View.VISIBLE);
        }
        // The list is rebuilt last, so the restored selection reflects startBeans as it stands at
        // the moment of the switch.
        loadData(pos);
    }

    /**
     * A row that has a time toggles at once. A row without one (every anniversary row, whose
     * preset times are empty) needs a date from the picker before it is toggled.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StartBean item = mAdapter.getItem(position);
        if (!TextUtils.isEmpty(item.getTime())) {
            // select() changes the bean's state, and isSelect() is read afterwards to decide
            // whether to add the bean to startBeans or drop it.
            item.select();
            mAdapter.notifyItemChanged(position);
            if (item.isSelect()) {
                startBeans.add(item);
            } else {
                // Removal is by name, so it also drops an older bean object with the same title
                // that was added before a tab switch rebuilt the list; every match is removed.
                Iterator<StartBean> iterator = startBeans.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getName().equals(item.getName())) {
                        iterator.remove();
                    }
                }
            }
            // Reports the row's name on every toggle, whether it selects or deselects.
            ApiUtils.report(item.getName());
        } else {
            // A picker is built for each tap. Its callback captures item and position, so it
            // updates the row that opened the picker.
            TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    try {
                        // The chosen date and now are both truncated to the day through the same
                        // pattern, so the check compares calendar days. A day equal to today is
                        // rejected just like a past day, and only a toast is shown.
                        Date timeDate = DateUtils.longToDate(date.getTime(), "yyyy/MM/dd");
                        Date currentDate = DateUtils.longToDate(System.currentTimeMillis(), "yyyy/MM/dd");
                        if (timeDate.getTime() <= currentDate.getTime()) {
                            ToastUtils.showLong("请选择大于今天的日期");
                            return;
                        }
                    } catch (ParseException e) {
                        // On a parse failure the check is skipped and the chosen date is accepted.
                        e.printStackTrace();
                    }
                    // The picked time is stored in the same year年month月day日 pattern as the preset
                    // festival and exam times, so saveData converts both sources with one chain of
                    // replacements.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                    String time = format.format(date);
                    item.setTime(time);
                    // The row is toggled right after its time is set, and isSelect() again decides
                    // between adding the bean and removing it.
                    item.select();
                    mAdapter.notifyItemChanged(position);
                    if (item.isSelect()) {
                        startBeans.add(item);
                    } else {
                        startBeans.remove(item);
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).
                    setCancelText(
                            getResources().getString(R.string.btn_cancle)).
                    setSubmitText(
                            getResources().getString(R.string.btn_yes)).
                    setTitleText(
                            getResources().getString(R.string.click_time)).
                    setRange(2021, 2100).
                    setTitleColor(Color.RED).
                    isCenterLabel(false).
                    build();
            // The picker built above enables only the year, month and day columns, and setRange
            // limits its year wheel. Nothing changes until the confirm callback fires.
            timePickerView.show();

        }
    }

    /**
     * Builds the fixed rows for tab pos from the matching Identity: twelve festival rows, six exam
     * rows or six anniversary rows. Each row passes through getcheckedData so that earlier choices
     * survive a tab switch.
     */
    private void loadData(int pos) {
        ArrayList<StartBean> data = new ArrayList<>();
        if (pos == 1) {
            // mSelectIdentity must be set before the beans are built, because getcheckedData reads
            // it.
            mSelectIdentity = Identity.FESTIVAL;

            // Each bean takes a title, a fixed percentage label, a preset time and a background
            // drawable, all from the same slot index of the enum.
            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle1, "79%的用户已添加", Identity.FESTIVAL.mTime1, Identity.FESTIVAL.mImgBg1)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle2, "75%的用户已添加", Identity.FESTIVAL.mTime2, Identity.FESTIVAL.mImgBg2)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle3, "70%的用户已添加", Identity.FESTIVAL.mTime3, Identity.FESTIVAL.mImgBg3)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle4, "92%的用户已添加", Identity.FESTIVAL.mTime4, Identity.FESTIVAL.mImgBg4)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle5, "65%的用户已添加", Identity.FESTIVAL.mTime5, Identity.FESTIVAL.mImgBg5)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle6, "90%的用户已添加", Identity.FESTIVAL.mTime6, Identity.FESTIVAL.mImgBg6)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle7, "78%的用户已添加", Identity.FESTIVAL.mTime7, Identity.FESTIVAL.mImgBg7)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle8, "95%的用户已添加", Identity.FESTIVAL.mTime8, Identity.FESTIVAL.mImgBg8)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle9, "78%的用户已添加", Identity.FESTIVAL.mTime9, Identity.FESTIVAL.mImgBg9)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle10, "88%的用户已添加", Identity.FESTIVAL.mTime10, Identity.FESTIVAL.mImgBg10)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle11, "85%的用户已添加", Identity.FESTIVAL.mTime11, Identity.FESTIVAL.mImgBg11)));

            data.add(getcheckedData(new StartBean(Identity.FESTIVAL.mTitle12, "88%的用户已添加", Identity.FESTIVAL.mTime12, Identity.FESTIVAL.mImgBg12)));

        } else if (pos == 2) {
            mSelectIdentity = Identity.EXAM;

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle1, "70%的用户已添加", Identity.EXAM.mTime1, Identity.EXAM.mImgBg1)));

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle2, "80%的用户已添加", Identity.EXAM.mTime2, Identity.EXAM.mImgBg2)));

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle3, "78%的用户已添加", Identity.EXAM.mTime3, Identity.EXAM.mImgBg3)));

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle4, "88%的用户已添加", Identity.EXAM.mTime4, Identity.EXAM.mImgBg4)));

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle5, "78%的用户已添加", Identity.EXAM.mTime5, Identity.EXAM.mImgBg5)));

            data.add(getcheckedData(new StartBean(Identity.EXAM.mTitle6, "89%的用户已添加", Identity.EXAM.mTime6, Identity.EXAM.mImgBg6)));

        } else if (pos == 3) {
            mSelectIdentity = Identity.ANNIVERSARY;

            // Anniversary times are empty strings, so these rows start without a time and rely on
            // getcheckedData to bring back any date picked earlier.
            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle1, "78%的用户已添加", Identity.ANNIVERSARY.mTime1, Identity.ANNIVERSARY.mImgBg1)));

            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle2, "94%的用户已添加", Identity.ANNIVERSARY.mTime2, Identity.ANNIVERSARY.mImgBg2)));

            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle3, "78%的用户已添加", Identity.ANNIVERSARY.mTime3, Identity.ANNIVERSARY.mImgBg3)));

            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle4, "90%的用户已添加", Identity.ANNIVERSARY.mTime4, Identity.ANNIVERSARY.mImgBg4)));

            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle5, "78%的用户已添加", Identity.ANNIVERSARY.mTime5, Identity.ANNIVERSARY.mImgBg5)));

            data.add(getcheckedData(new StartBean(Identity.ANNIVERSARY.mTitle6, "95%的用户已添加", Identity.ANNIVERSARY.mTime6, Identity.ANNIVERSARY.mImgBg6)));

        }
        // replaceData swaps the whole list, so row positions in onItemClick refer to the current
        // tab.
        mAdapter.replaceData(data);
    }

    /**
     * 当前选中界面上次选中
     */
    private StartBean getcheckedData(StartBean startBean) {
        // Scans every remembered bean with the same name and copies its selection state; a later
        // match overrides an earlier one. The time is copied only on the anniversary tab, since
        // festival and exam rows already carry preset times and anniversary rows would otherwise
        // lose the picked date.
        if (startBeans.size() > 0) {
            for (StartBean bean : startBeans) {
                if (bean.getName().equals(startBean.getName())) {
                    startBean.setSelect(bean.isSelect());
                    if (mSelectIdentity == Identity.ANNIVERSARY) {
                        startBean.setTime(bean.getTime());
                    }
                }
            }
        }
        return startBean;
    }

    private void saveData() {
        // Collections2.filter returns a live filtered view of startBeans, not a copy, so the loop
        // sees the beans whose isSelect() is true when it iterates.
        Collection<StartBean> select = Collections2.filter(startBeans, new Predicate<StartBean>() {
            @Override
            public boolean apply(@NullableDecl StartBean startBean) {
                return startBean.isSelect();
            }
        });
        // One SQLCreate helper writes every row with one Insert call per selected bean. An empty
        // selection inserts nothing but still closes the screen and posts the event.
        SQLCreate sql = new SQLCreate(this, "Compile");
        for (StartBean bean : select) {
            if (bean.isSelect()) {
                CompileData compileData = new CompileData();
                // Every record gets the same display defaults: the first entry of
                // Constents.BgColor, "0" for stick and openLock, and empty strings for the style
                // and remark fields.
                compileData.bgcolor = Constents.BgColor[0];
                compileData.stick = "0";
                compileData.openLock = "0";
                compileData.textColor = "";
                compileData.bgUrl = "";
                compileData.showType = "";
                compileData.remark = "";
                // Replaces the first 年 and the first 月 with dashes and drops the first 日, so a
                // time in yyyy年MM月dd日 form becomes yyyy-MM-dd.
                compileData.date = bean.getTime().replaceFirst("年", "-").replaceFirst("月","-").replaceFirst("日","");
                compileData.headline = bean.getName();
                // The category comes from the Identity that lists the bean's title among its
                // twelve title slots. Empty slots are null and never equal a real name, and if no
                // constant matches, type is not assigned here.
                for (Identity identity : Identity.values()) {
                    if (Arrays.asList(identity.mTitle1, identity.mTitle2, identity.mTitle3, identity.mTitle4, identity.mTitle5, identity.mTitle6,
                            identity.mTitle7, identity.mTitle8, identity.mTitle9, identity.mTitle10, identity.mTitle11, identity.mTitle12).contains(bean.getName())) {
                        compileData.type = identity.mName;
                    }
                }
                compileData.bg_path = "";
                compileData.dateType = "0";
                // createDate records the save moment, while date holds the chosen countdown day;
                // dateType is fixed at "0".
                compileData.createDate = new Date();
                sql.Insert(compileData);
                // Reported once for each inserted row.
                ApiUtils.report("new_countdown_insert_success");
            }
        }
        // finish() only schedules the close, so the event below is still posted and any subscriber
        // to updateCountDown can reload the new rows.
        finish();
        EventBus.getDefault().post(new EventMessage("updateCountDown"));
    }

    /**
     * Static catalogue behind the three tabs. mName is the category stored as the record type, and
     * slot N of the title, time and image fields describes row N. Each constant uses the
     * constructor whose parameter count matches its values, and slots past that count hold null
     * for strings and 0 for drawables.
     */
    protected enum Identity {
        /**
         * Uses the twelve-slot constructor. Every row has a preset time in the pattern that
         * saveData converts.
         */
        FESTIVAL("节日", "冬至", "圣诞节", "春节", "情人节", "元宵节", "清明节", "母亲节", "父亲节", "教师节", "中秋节", "国庆节", "重阳节",
                "2021年12月21日", "2021年12月25日", "2022年02月01日", "2022年02月14日", "2022年02月15日", "2022年04月05日", "2022年05月08日", "2022年06月19日", "2022年09月10日", "2022年09月21日", "2022年10月01日", "2022年10月14日",
                R.drawable.icon_guide_bg_dz, R.drawable.icon_guide_bg_sd, R.drawable.icon_guide_bg_cj, R.drawable.icon_guide_bg_qr, R.drawable.icon_guide_bg_yx, R.drawable.icon_guide_bg_qm, R.drawable.icon_guide_bg_mq, R.drawable.icon_guide_bg_fq, R.drawable.icon_guide_bg_jsj, R.drawable.icon_guide_bg_zq, R.drawable.icon_guide_bg_gq, R.drawable.icon_guide_bg_cy),

        /**
         * Uses the six-slot constructor with images, so slots 7 to 12 are null or 0, and loadData
         * reads only slots 1 to 6 for this tab.
         */
        EXAM("考试", "教师资格证考试", "高考", "中考", "研究生考试", "公务员考试", "大学英语四级考试",
                "2021年10月30日", "2022年06月07日", "2022年06月16日", "2021年12月26日", "2021年11月27日", "2021年12月12日",
                R.drawable.icon_guide_bg_js, R.drawable.icon_guide_bg_gk, R.drawable.icon_guide_bg_zk, R.drawable.icon_guide_bg_yj, R.drawable.icon_guide_bg_gw, R.drawable.icon_guide_bg_yy),

        /**
         * Uses the same six-slot constructor, but every time is an empty string, which makes
         * onItemClick open the date picker for these rows.
         */
        ANNIVERSARY("纪念日", "结婚纪念日", "恋爱纪念日", "爱人生日", "孩子的生日", "退休日", "生命结束日",
                "", "", "", "", "", "",
                R.drawable.icon_guide_bg_jh, R.drawable.icon_guide_bg_la, R.drawable.icon_guide_bg_ar, R.drawable.icon_guide_bg_hzsr, R.drawable.icon_guide_bg_tx, R.drawable.icon_guide_bg_sm);

        /**
         * Six-slot form with drawables. The remaining slots are filled with null and 0, so no slot
         * is left unset.
         */
        Identity(String name, String title1, String title2, String title3, String title4, String title5, String title6,
                 String time1, String time2, String time3, String time4, String time5, String time6,
                 int img1, int img2, int img3, int img4, int img5, int img6) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = title3;
            mTitle4 = title4;
            mTitle5 = title5;
            mTitle6 = title6;
            mTitle7 = null;
            mTitle8 = null;
            mTitle9 = null;
            mTitle10 = null;
            mTitle11 = null;
            mTitle12 = null;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = time3;
            mTime4 = time4;
            mTime5 = time5;
            mTime6 = time6;
            mTime7 = null;
            mTime8 = null;
            mTime9 = null;
            mTime10 = null;
            mTime11 = null;
            mTime12 = null;
            mImgBg1 = img1;
            mImgBg2 = img2;
            mImgBg3 = img3;
            mImgBg4 = img4;
            mImgBg5 = img5;
            mImgBg6 = img6;
            mImgBg7 = 0;
            mImgBg8 = 0;
            mImgBg9 = 0;
            mImgBg10 = 0;
            mImgBg11 = 0;
            mImgBg12 = 0;
        }

        /**
         * Full twelve-slot form used by FESTIVAL; it copies each argument into the slot with the
         * same index.
         */
        Identity(String name, String title1, String title2, String title3, String title4, String title5, String title6, String title7,
                 String title8, String title9, String title10, String title11, String title12,
                 String time1, String time2, String time3, String time4, String time5, String time6, String time7, String time8,
                 String time9, String time10, String time11, String time12,
                 int img1, int img2, int img3, int img4, int img5, int img6, int img7, int img8, int img9, int img10, int img11, int img12) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = title3;
            mTitle4 = title4;
            mTitle5 = title5;
            mTitle6 = title6;
            mTitle7 = title7;
            mTitle8 = title8;
            mTitle9 = title9;
            mTitle10 = title10;
            mTitle11 = title11;
            mTitle12 = title12;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = time3;
            mTime4 = time4;
            mTime5 = time5;
            mTime6 = time6;
            mTime7 = time7;
            mTime8 = time8;
            mTime9 = time9;
            mTime10 = time10;
            mTime11 = time11;
            mTime12 = time12;
            mImgBg1 = img1;
            mImgBg2 = img2;
            mImgBg3 = img3;
            mImgBg4 = img4;
            mImgBg5 = img5;
            mImgBg6 = img6;
            mImgBg7 = img7;
            mImgBg8 = img8;
            mImgBg9 = img9;
            mImgBg10 = img10;
            mImgBg11 = img11;
            mImgBg12 = img12;
        }

        /**
         * Text-only form with five titles. It sets the given title and time slots and leaves every
         * drawable slot at 0, so rows built from it would have no background image.
         */
        Identity(String name, String title1, String title2, String title3, String title4, String title5,
                 String time1, String time2, String time3, String time4, String time5) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = title3;
            mTitle4 = title4;
            mTitle5 = title5;
            mTitle6 = null;
            mTitle7 = null;
            mTitle8 = null;
            mTitle9 = null;
            mTitle10 = null;
            mTitle11 = null;
            mTitle12 = null;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = time3;
            mTime4 = time4;
            mTime5 = time5;
            mTime6 = null;
            mTime7 = null;
            mTime8 = null;
            mTime9 = null;
            mTime10 = null;
            mTime11 = null;
            mTime12 = null;
            mImgBg1 = 0;
            mImgBg2 = 0;
            mImgBg3 = 0;
            mImgBg4 = 0;
            mImgBg5 = 0;
            mImgBg6 = 0;
            mImgBg7 = 0;
            mImgBg8 = 0;
            mImgBg9 = 0;
            mImgBg10 = 0;
            mImgBg11 = 0;
            mImgBg12 = 0;
        }

        /**
         * Seven-title text-only form; slots 8 to 12 stay null, and all images stay 0.
         */
        Identity(String name, String title1, String title2, String title3, String title4, String title5, String title6, String title7,
                 String time1, String time2, String time3, String time4, String time5, String time6, String time7) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = title3;
            mTitle4 = title4;
            mTitle5 = title5;
            mTitle6 = title6;
            mTitle7 = title7;
            mTitle8 = null;
            mTitle9 = null;
            mTitle10 = null;
            mTitle11 = null;
            mTitle12 = null;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = time3;
            mTime4 = time4;
            mTime5 = time5;
            mTime6 = time6;
            mTime7 = time7;
            mTime8 = null;
            mTime9 = null;
            mTime10 = null;
            mTime11 = null;
            mTime12 = null;
            mImgBg1 = 0;
            mImgBg2 = 0;
            mImgBg3 = 0;
            mImgBg4 = 0;
            mImgBg5 = 0;
            mImgBg6 = 0;
            mImgBg7 = 0;
            mImgBg8 = 0;
            mImgBg9 = 0;
            mImgBg10 = 0;
            mImgBg11 = 0;
            mImgBg12 = 0;
        }

        /**
         * Three-title text-only form; slots 4 to 12 stay null, and all images stay 0.
         */
        Identity(String name, String title1, String title2, String title3,
                 String time1, String time2, String time3) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = title3;
            mTitle4 = null;
            mTitle5 = null;
            mTitle6 = null;
            mTitle7 = null;
            mTitle8 = null;
            mTitle9 = null;
            mTitle10 = null;
            mTitle11 = null;
            mTitle12 = null;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = time3;
            mTime4 = null;
            mTime5 = null;
            mTime6 = null;
            mTime7 = null;
            mTime8 = null;
            mTime9 = null;
            mTime10 = null;
            mTime11 = null;
            mTime12 = null;
            mImgBg1 = 0;
            mImgBg2 = 0;
            mImgBg3 = 0;
            mImgBg4 = 0;
            mImgBg5 = 0;
            mImgBg6 = 0;
            mImgBg7 = 0;
            mImgBg8 = 0;
            mImgBg9 = 0;
            mImgBg10 = 0;
            mImgBg11 = 0;
            mImgBg12 = 0;
        }

        /**
         * Two-title text-only form; slots 3 to 12 stay null, and all images stay 0.
         */
        Identity(String name, String title1, String title2,
                 String time1, String time2) {
            mName = name;
            mTitle1 = title1;
            mTitle2 = title2;
            mTitle3 = null;
            mTitle4 = null;
            mTitle5 = null;
            mTitle6 = null;
            mTitle7 = null;
            mTitle8 = null;
            mTitle9 = null;
            mTitle10 = null;
            mTitle11 = null;
            mTitle12 = null;
            mTime1 = time1;
            mTime2 = time2;
            mTime3 = null;
            mTime4 = null;
            mTime5 = null;
            mTime6 = null;
            mTime7 = null;
            mTime8 = null;
            mTime9 = null;
            mTime10 = null;
            mTime11 = null;
            mTime12 = null;
            mImgBg1 = 0;
            mImgBg2 = 0;
            mImgBg3 = 0;
            mImgBg4 = 0;
            mImgBg5 = 0;
            mImgBg6 = 0;
            mImgBg7 = 0;
            mImgBg8 = 0;
            mImgBg9 = 0;
            mImgBg10 = 0;
            mImgBg11 = 0;
            mImgBg12 = 0;
        }

        /**
         * Public mutable fields read directly by loadData and saveData. A title slot beyond a
         * constant's count is null, and saveData's title lookup simply never matches it.
         */
        public String mName;
        public String mTitle1;
        public String mTitle2;
        public String mTitle3;
        public String mTitle4;
        public String mTitle5;
        public String mTitle6;
        public String mTitle7;
        public String mTitle8;
        public String mTitle9;
        public String mTitle10;
        public String mTitle11;
        public String mTitle12;
        /**
         * Preset times in yyyy年MM月dd日 form, an empty string where the user must pick a date, or
         * null past the filled slots.
         */
        public String mTime1;
        public String mTime2;
        public String mTime3;
        public String mTime4;
        public String mTime5;
        public String mTime6;
        public String mTime7;
        public String mTime8;
        public String mTime9;
        public String mTime10;
        public String mTime11;
        public String mTime12;
        /**
         * Drawable resource ids for row backgrounds, or 0 where the constructor sets no image.
         */
        public int mImgBg1;
        public int mImgBg2;
        public int mImgBg3;
        public int mImgBg4;
        public int mImgBg5;
        public int mImgBg6;
        public int mImgBg7;
        public int mImgBg8;
        public int mImgBg9;
        public int mImgBg10;
        public int mImgBg11;
        public int mImgBg12;
    }
}
