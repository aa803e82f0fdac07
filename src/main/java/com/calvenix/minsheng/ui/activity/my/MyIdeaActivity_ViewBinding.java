/*
 * Binds the feedback form: a back icon, a title, three text fields each followed by a clear icon,
 * and a commit button. The five clickable views are fetched as plain Views, cast to their field
 * types, and given one listener each that forwards the clicked view. unbind later drops every
 * field reference.
 */
package com.calvenix.minsheng.ui.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

/**
 * Binds the feedback form views by id. Every one is required, so a missing id fails with the
 * quoted field description.
 */
public class MyIdeaActivity_ViewBinding implements Unbinder {
  private com.calvenix.minsheng.ui.activity.my.MyIdeaActivity target;

  public MyIdeaActivity_ViewBinding(final com.calvenix.minsheng.ui.activity.my.MyIdeaActivity target, View source) {
    this.target = target;
    View view;
    // Back, the three clear icons and commit each get their own listener. Each one passes the
    // clicked view to onViewClicked(View), which switches on its id.
    view = Utils.findRequiredView(source, R.id.commom_iv_back, "field 'commomIvBack' and method 'onViewClicked'");
    // Cast after the lookup; a different view type fails here with ClassCastException.
    target.commomIvBack = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // Passes v rather than a fixed id, so the shared handler sees which view was clicked.
          target.onViewClicked(v);
        }
      });
    target.commomIvTitle = (TextView) Utils.findRequiredView(source, R.id.commom_iv_title, "field 'commomIvTitle'");
    // The EditTexts get no listeners here. Their text watchers and focus listener are attached in
    // onCreate after binding.
    target.myideaTitle = (EditText) Utils.findRequiredView(source, R.id.myidea_title, "field 'myideaTitle'");
    // Clear icon for the title field; its listener forwards the icon view itself.
    view = Utils.findRequiredView(source, R.id.myidea_title_clear, "field 'myideaTitleClear' and method 'onViewClicked'");
    target.myideaTitleClear = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.myideaIdea = (EditText) Utils.findRequiredView(source, R.id.myidea_idea, "field 'myideaIdea'");
    // Clear icon paired with myideaIdea, bound immediately after it.
    view = Utils.findRequiredView(source, R.id.myidea_idea_clear, "field 'myideaIdeaClear' and method 'onViewClicked'");
    target.myideaIdeaClear = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.myideaPhone = (EditText) Utils.findRequiredView(source, R.id.myidea_phone, "field 'myideaPhone'");
    // Clear icon for the phone field, wired exactly like the other two.
    view = Utils.findRequiredView(source, R.id.myidea_phone_clear, "field 'myideaPhoneClear' and method 'onViewClicked'");
    target.myideaPhoneClear = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Commit is a Button, not an ImageView, but uses the same handler.
    view = Utils.findRequiredView(source, R.id.myidea_commit, "field 'myideaCommit' and method 'onViewClicked'");
    target.myideaCommit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // All five listeners are plain OnClickListeners, so repeated quick taps each reach the
          // handler.
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls every bound field so the activity stops referencing its views. Listeners already set on
   * those views stay in place.
   */
  @Override
  public void unbind() {
    // Precondition: call once; the field is nulled and never checked, so a repeat call would
    // dereference null.
    com.calvenix.minsheng.ui.activity.my.MyIdeaActivity target = this.target;
    this.target = null;

    // Nulling follows the binding order; fields bound without listeners are cleared the same way
    // as those with them.
    target.commomIvBack = null;
    target.commomIvTitle = null;
    target.myideaTitle = null;
    target.myideaTitleClear = null;
    target.myideaIdea = null;
    target.myideaIdeaClear = null;
    target.myideaPhone = null;
    target.myideaPhoneClear = null;
    target.myideaCommit = null;
  }
}
