/*
 * Binds the stopwatch screen's views into TimerCountActivity fields, ButterKnife style: a
 * constructor looks up each view by id and assigns it to the activity, and unbind clears the same
 * fields. Each lookup is required, so a missing id or a view of another type fails at bind time
 * with the quoted field name in the message.
 */
package com.example.a14409.countdownday.ui.activity.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.countdownday.R;

public class TimerCountActivity_ViewBinding implements Unbinder {
  private TimerCountActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's content can be found.
   */
  public TimerCountActivity_ViewBinding(TimerCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target's fields are assigned directly, so they must not be private.
   */
  public TimerCountActivity_ViewBinding(TimerCountActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rlCrt = Utils.findRequiredViewAsType(source, R.id.rl_crt, "field 'rlCrt'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timingText = Utils.findRequiredViewAsType(source, R.id.timing_text, "field 'timingText'", TextView.class);
    target.btnInit = Utils.findRequiredViewAsType(source, R.id.btn_init, "field 'btnInit'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", ImageView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", ImageView.class);
    target.btnCup = Utils.findRequiredViewAsType(source, R.id.btn_cup, "field 'btnCup'", ImageView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.rcTime = Utils.findRequiredViewAsType(source, R.id.rc_time, "field 'rcTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimerCountActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rlCrt = null;
    target.titleTv = null;
    target.timingText = null;
    target.btnInit = null;
    target.btnStart = null;
    target.btnPause = null;
    target.btnCup = null;
    target.llStart = null;
    target.rcTime = null;
  }
}
