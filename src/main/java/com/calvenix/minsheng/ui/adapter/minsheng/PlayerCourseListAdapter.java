/*
 * Shows a list of courses in a RecyclerView and turns a tap on a row into either a player launch
 * or an event. setCourseList stores the list and refreshes; RecyclerView then calls
 * onCreateViewHolder to inflate a row per holder and onBindViewHolder to have the holder read its
 * course from the shared list by position. Each holder keeps the course it last bound, and its
 * click listener reads that course together with the adapter's mode, set at construction: mode 1
 * starts PlayerViewActivity with course fields as extras, any other value posts an AnswerEvent on
 * the default EventBus.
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

public class PlayerCourseListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor argument and read on every row tap; 1 opens the player, anything
     * else posts an AnswerEvent.
     */
    private int mode = 1;
    private Context context;
    /**
     * Null until setCourseList runs, so getItemCount reports zero rows and no holder reads it
     * before then.
     */
    private List<CourseInfoBean> courseList;

    public PlayerCourseListAdapter(Context context,int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemView(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((TinyCourseListViewHolder) viewHolder, position);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear on the next refresh;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setCourseList(List<CourseInfoBean> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    public TinyCourseListViewHolder createItemView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_player_course_list_item, parent, false);
        return new TinyCourseListViewHolder(itemView);
    }

    /**
     * Any exception from bindCourse, such as a null isFinish value reaching equals, is printed and
     * shown as the error toast instead of leaving this method.
     */
    public void bindItem(TinyCourseListViewHolder holder, int position) {
        try {
            holder.bindCourse(position);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("出错了");
        }
    }

    @Override
    public int getItemCount() {
        return (courseList != null) ? courseList.size() : 0;
    }


    /**
     * The adapter's view binding routes debounced clicks on the baseline view here; row taps are
     * handled by the listener each holder sets on its whole item view.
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
         * Course from the last bindCourse call; the click listener reads it at tap time, so a
         * recycled holder acts on the row it shows now.
         */
        private CourseInfoBean course;

        public TinyCourseListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder tapped before any bind, or bound to a null entry, has no course and
                    // ignores the tap.
                    if (course == null) {
                        return;
                    }
                    if(mode == 1){
                        // Each extra carries one course field to the player; the key mediaTime
                        // holds getCName and mediaAttribute holds getStudyTime.
                        Intent intent = new Intent(context, PlayerViewActivity.class);
                        intent.putExtra("ccId", course.getCode());
                        intent.putExtra("isFinish", course.getIsFinish());
                        intent.putExtra("tcId", course.getTcId());
                        intent.putExtra("mediaTitle", course.getTitle());
                        intent.putExtra("mediaTime", course.getCName());
                        intent.putExtra("mediaTotalTime", course.getLength());
                        intent.putExtra("mediaAttribute", course.getStudyTime());
                        intent.putExtra("videoView",course.getView());
                        // The course id comes from shared preferences under videocourseid, not
                        // from this course, and is empty when the key is absent.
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

        public void bindCourse(int position) throws Exception {
            course = courseList.get(position);

            if (course != null) {
                mLayoutCourseVideoItemIcon.setImageURI(course.getPhoto());
                mLayoutCourseVideoItemTitle.setText(course.getTitle());
                mLayoutCourseVideoItemTime.setText(course.getLength());
                mLayoutCourseVideoItemPeriod.setText("学时：" + course.getStudyTime());
                // Only the exact string "1" counts as finished, shown in dark grey #333333; any
                // other value gets the unfinished label in green #6EAB70.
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
