/*
 * Connects RecordActivity's view fields to the views inside a given root. The constructor looks up
 * each id, checks its type and stores it in the matching field, and gives the back view a click
 * listener that calls onViewClicked. unbind reverses this by nulling every field and detaching
 * that listener, and it may run only once per binding.
 */
package com.calvenix.minsheng.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RecordActivity target;

  /**
   * Held apart from target.back so unbind can still detach the listener after that field has been
   * nulled.
   */
  private View viewBack;

  /**
   * The lookups search source and throw when a required id is missing, so a layout lacking any of
   * these views fails here, not later on use.
   */
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    target.recordUserInfoIcon = Utils.findRequiredViewAsType(source, R.id.record_user_info_icon, "field 'recordUserInfoIcon'", ImageView.class);
    target.recordUserInfoName = Utils.findRequiredViewAsType(source, R.id.record_user_info_name, "field 'recordUserInfoName'", TextView.class);
    target.recordUserInfoUsername = Utils.findRequiredViewAsType(source, R.id.record_user_info_username, "field 'recordUserInfoUsername'", TextView.class);
    target.recordUserInfoSchool = Utils.findRequiredViewAsType(source, R.id.record_user_info_school, "field 'recordUserInfoSchool'", TextView.class);
    target.tsZhuangtai = Utils.findRequiredViewAsType(source, R.id.ts_zhuangtai, "field 'tsZhuangtai'", TextView.class);
    target.tsDabaio = Utils.findRequiredViewAsType(source, R.id.ts_dabaio, "field 'tsDabaio'", TextView.class);
    target.tsYiwancheng = Utils.findRequiredViewAsType(source, R.id.ts_yiwancheng, "field 'tsYiwancheng'", TextView.class);
    target.tsWeiwancheng = Utils.findRequiredViewAsType(source, R.id.ts_weiwancheng, "field 'tsWeiwancheng'", TextView.class);
    target.ztZhuangtai = Utils.findRequiredViewAsType(source, R.id.zt_zhuangtai, "field 'ztZhuangtai'", TextView.class);
    target.ztDabaio = Utils.findRequiredViewAsType(source, R.id.zt_dabaio, "field 'ztDabaio'", TextView.class);
    target.ztYiwancheng = Utils.findRequiredViewAsType(source, R.id.zt_yiwancheng, "field 'ztYiwancheng'", TextView.class);
    target.ztWeiwancheng = Utils.findRequiredViewAsType(source, R.id.zt_weiwancheng, "field 'ztWeiwancheng'", TextView.class);
    target.zuoyeZhuangtai = Utils.findRequiredViewAsType(source, R.id.zuoye_zhuangtai, "field 'zuoyeZhuangtai'", TextView.class);
    target.zhuanyeKechengZhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuanye_kecheng_zhuangtai, "field 'zhuanyeKechengZhuangtai'", TextView.class);
    // Fetched as a plain View because only clicks are needed; the description names both the field
    // and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = view;
    viewBack = view;
    // The debouncing listener guards against a burst of rapid clicks reaching finish more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor argument, not the field; unbind removes this listener, so
        // it never runs after the binding is cleared.
        target.onViewClicked();
      }
    });
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    target.recordUserInfo = Utils.findRequiredViewAsType(source, R.id.record_user_info, "field 'recordUserInfo'", RelativeLayout.class);
    target.recordTongshiLayout = Utils.findRequiredViewAsType(source, R.id.record_tongshi_layout, "field 'recordTongshiLayout'", LinearLayout.class);
    target.recordZhuantiLayout = Utils.findRequiredViewAsType(source, R.id.record_zhuanti_layout, "field 'recordZhuantiLayout'", LinearLayout.class);
    target.recordHomeworkLayout = Utils.findRequiredViewAsType(source, R.id.record_homework_layout, "field 'recordHomeworkLayout'", RelativeLayout.class);
    target.kaiheTop = Utils.findRequiredViewAsType(source, R.id.kaihe_top, "field 'kaiheTop'", LinearLayout.class);
    target.recordZhuanyeLayout = Utils.findRequiredViewAsType(source, R.id.record_zhuanye_layout, "field 'recordZhuanyeLayout'", RelativeLayout.class);
    target.activityRecord = Utils.findRequiredViewAsType(source, R.id.activity_record, "field 'activityRecord'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the released state holds even if a later step
    // fails.
    this.target = null;

    // Dropping these references lets the activity stop holding its view tree.
    target.recordUserInfoIcon = null;
    target.recordUserInfoName = null;
    target.recordUserInfoUsername = null;
    target.recordUserInfoSchool = null;
    target.tsZhuangtai = null;
    target.tsDabaio = null;
    target.tsYiwancheng = null;
    target.tsWeiwancheng = null;
    target.ztZhuangtai = null;
    target.ztDabaio = null;
    target.ztYiwancheng = null;
    target.ztWeiwancheng = null;
    target.zuoyeZhuangtai = null;
    target.zhuanyeKechengZhuangtai = null;
    target.back = null;
    target.zhuangtai = null;
    target.recordUserInfo = null;
    target.recordTongshiLayout = null;
    target.recordZhuantiLayout = null;
    target.recordHomeworkLayout = null;
    target.kaiheTop = null;
    target.recordZhuanyeLayout = null;
    target.activityRecord = null;

    // viewBack is used because target.back was already set to null above.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
