/*
 * Shows a list of courses in a RecyclerView, using the my-course row layout, and opens the player
 * when a bound row is tapped. setCourseList replaces the list and addCourseList appends to it,
 * each refreshing every row; RecyclerView inflates a row per holder and has each holder read its
 * course from the shared list by position. Each holder keeps the course it last bound, and its
 * click listener reads that course together with mode: mode is 1 and nothing in this class changes
 * it, so taps start PlayerViewActivity with course fields as extras.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.AnswerEvent;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.play.player.PlayerViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TSCourseAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Read on every row tap; 1 opens the player, any other value would post an AnswerEvent
     * instead.
     */
    private int  mode = 1;
    /**
     * Null until setCourseList runs, so getItemCount reports zero rows before then.
     */
    private List<CourseInfoBean> courseList;

    public TSCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((TinyCourseListViewHolder) viewHolder, position);
    }

    public void setCourseList(List<CourseInfoBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public void addCourseList(List<CourseInfoBean> beans) {
        // Call setCourseList first: courseList starts null and addAll needs a list to append to.
        this.courseList.addAll(beans);
        notifyDataSetChanged();
    }

    public TinyCourseListViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_my_course_list_item, parent, false);
        return new TinyCourseListViewHolder(itemView);
    }

    public void bindItem(TinyCourseListViewHolder holder, int position) {
        // Exceptions from bindCourse, such as a null isFinish value reaching equals, pass straight
        // back to RecyclerView.
        holder.bindCourse(position);
    }

    @Override
    public int getItemCount() {
        return (courseList != null) ? courseList.size() : 0;
    }

    /**
     * The adapter's view binding routes debounced baseline clicks here; row taps go through each
     * holder's item-view listener.
     */
    @OnClick(R.id.layout_course_video_item_baseline)
    public void onViewClicked() {
    }

    class TinyCourseListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_course_video_item_icon)
        SimpleDraweeView mLayoutCourseVideoItemIcon;
        @BindView(R.id.homefragment_progress)
        ProgressBar mHomefragmentProgress;
        @BindView(R.id.layout_course_video_item_baseline)
        RelativeLayout mLayoutCourseVideoItemBaseline;
        @BindView(R.id.layout_course_video_item_title)
        TextView mLayoutCourseVideoItemTitle;
        @BindView(R.id.layout_course_video_item_time)
        TextView mLayoutCourseVideoItemTime;
        @BindView(R.id.layout_course_video_item_period)
        TextView mLayoutCourseVideoItemPeriod;
        @BindView(R.id.layout_course_video_item_isFinish)
        TextView mLayoutCourseVideoItemIsFinish;

        /**
         * Course from the last bindCourse call, read by the click listener at tap time so a
         * recycled holder acts on its current row.
         */
        private CourseInfoBean course;


        public TinyCourseListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder with no bound course, or bound to a null entry, ignores the tap.
                    if (course == null) {
                        return;
                    }
                    if(mode == 1){
                        Intent intent = new Intent(context, PlayerViewActivity.class);
                        intent.putExtra("ccId", course.getCode());
                        intent.putExtra("isFinish", course.getIsFinish());
                        intent.putExtra("tcId", course.getTcId());
                        intent.putExtra("mediaTitle", course.getTitle());
                        // mediaTime carries getCName and mediaAttribute carries getStudyTime.
                        intent.putExtra("mediaTime", course.getCName());
                        intent.putExtra("mediaTotalTime", course.getLength());
                        intent.putExtra("mediaAttribute", course.getStudyTime());
                        intent.putExtra("videoView",course.getView());
                        // The course id is read from shared preferences under videocourseid, empty
                        // when that key is absent.
                        intent.putExtra("courseid",SpUtils.getString(context,"videocourseid",""));
                        context.startActivity(intent);
                    }else{
                        AnswerEvent answerEvent = new AnswerEvent();
                        answerEvent.setCourse(course);
                        EventBus.getDefault().post(answerEvent);
                    }

                }
            });
        }

        public void bindCourse(int position){
            course = courseList.get(position);
            if (course != null) {
                mLayoutCourseVideoItemIcon.setImageURI(course.getPhoto());
                mLayoutCourseVideoItemTitle.setText(course.getTitle());
                mLayoutCourseVideoItemTime.setText(course.getLength());
                mLayoutCourseVideoItemPeriod.setText("学时：" + course.getStudyTime());
                // Only the exact string "1" counts as finished, in dark grey #333333; any other
                // value shows the unfinished label in green #6EAB70.
                if (course.getIsFinish().equals("1")) {
                    mLayoutCourseVideoItemIsFinish.setText("已完");
                    mLayoutCourseVideoItemIsFinish.setTextColor(Color.parseColor("#333333"));
                } else {
                    mLayoutCourseVideoItemIsFinish.setText("未完");
                    mLayoutCourseVideoItemIsFinish.setTextColor(Color.parseColor("#6EAB70"));
                }
            } else {
                ToastUtils.show("出错了");
            }
        }
    }


}
