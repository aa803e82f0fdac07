/*
 * Lists courses as RecyclerView rows, one row per AllCourseBean; setCourseList replaces the list
 * and redraws every row. Each row holder shows the course's name and photo and keeps a reference
 * to the bound course. On click, it opens SelectCourseActivity with the course id and name when
 * the network is available, and otherwise shows a toast.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.AllCourseBean;
import com.calvenix.minsheng.ui.activity.study.SelectCourseActivity;

import java.util.List;

public class HomeRvItem2Adapter extends RecyclerView.Adapter {
    private List<AllCourseBean> courses;

    public void setCourseList(List<AllCourseBean> courseList) {
        courses = courseList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createItemHolder(group, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called before setCourseList
        // has run with a list.
        return courses == null ? 0 : courses.size();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment_item2_tab, parent, false));
    }

    public void bindItemHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.homefragment_item2_tab_icon) SimpleDraweeView homefragmentItem2TabIcon;
        @BindView(R.id.homefragment_time) TextView homefragmentTime;
        @BindView(R.id.homefragment_item2_tab_contentIC) SimpleDraweeView homefragmentItem2TabContentIC;
        @BindView(R.id.homefragment_title) TextView homefragmentTitle;
        @BindView(R.id.homefragment_content) TextView homefragmentContent;
        /**
         * The course bound to this row; onClick reads it, so it must be replaced on every bind as
         * holders are recycled for other positions.
         */
        private AllCourseBean course;
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                Intent intent = new Intent(v.getContext(), SelectCourseActivity.class);
                // The numeric id is converted to a String before being put in the intent, so the
                // receiving screen must read it as a string extra.
                intent.putExtra("cId", course.getId() + "");
                intent.putExtra("title", course.getName());
                v.getContext().startActivity(intent);
            } else {
                ToastUtils.show("网络不可用，请检查网络！");
            }


        }

        public void bind(int position) {
            this.position = position;
            if (courses.size() > 0) {
                course = courses.get(position);
                // The course name fills both the time and the title views, and the same photo URI
                // feeds both image views.
                homefragmentTime.setText(course.getName());
                homefragmentItem2TabIcon.setImageURI(course.getPhoto());
                homefragmentItem2TabContentIC.setImageURI(course.getPhoto());
                homefragmentTitle.setText(course.getName());
            }
        }
    }

}
