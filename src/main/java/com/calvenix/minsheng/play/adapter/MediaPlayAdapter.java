/*
 * Shows a course's details as a fixed two-row list. Row 0 is a block of text views for the title,
 * source, credits, duration, study hours and description. Row 1 is a nested list of either expert
 * profiles or one speaker introduction. setCourse stores the course and makes both rows rebind,
 * and both holders read that one shared field. The second row builds a fresh inner adapter on
 * every bind and keeps it in one of two outer fields.
 */
package com.calvenix.minsheng.play.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.DateFormatUtil;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.CourseInfo;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

class MediaPlayAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

    /**
     * Null until setCourse is called; both holders skip binding while it is null.
     */
    private CourseInfo course;

    /**
     * Hold the inner adapter most recently created by a MediaItem2Holder bind; each bind replaces
     * the previous one.
     */
    private MediaPlayAdapter1 expertAdapter;
    private MediaPlayAdapter2 introAdapter;

    public void setCourse(CourseInfo course) {
        this.course = course;
        notifyDataSetChanged();
    }

    /**
     * The view type equals the position, so type 0 gets the first row's layout and type 1 gets the
     * nested-list layout.
     */
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new MediaItem1Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mediaplay_introduce_item1, parent, false));
                break;
            default:
                holder = new MediaItem2Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mediaplay_introduce_item2, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Each of the two rows has its own view type, so a holder made for one row is never reused for
     * the other.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Dispatch relies on the holder class made in onCreateViewHolder; any holder that is not a
     * MediaItem1Holder is cast to MediaItem2Holder.
     */
    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (holder instanceof MediaItem1Holder) {
            ((MediaItem1Holder) holder).bindCourse(course);
        } else {
            ((MediaItem2Holder) holder).bindCourse(course);
        }
    }

    /**
     * Always two rows, whether or not a course is set; with no course both rows appear unbound.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Fills the text views from the course; getFrom() picks the labels and credit format, with
     * "1", "2" and any other value each handled separately.
     */
    class MediaItem1Holder extends PhotoViewHolder {
        @BindView(R.id.mediaplay_title)
        TextView mediaplayTitle;
        @BindView(R.id.mediaplay_attribute)
        TextView mediaplayAttribute;
        @BindView(R.id.mediaplay_hour)
        TextView mediaplayHour;
        @BindView(R.id.mediaplay_time)
        TextView mediaplayTime;
        @BindView(R.id.mediaplay_totaltime)
        TextView mediaplayTotaltime;
        @BindView(R.id.mediaplay_detail)
        TextView mediaplayDetail;
        @BindView(R.id.main_teacher)
        TextView mainTeacher;
        @BindView(R.id.mediaplay_from)
        TextView mediaplayFrom;
        @BindView(R.id.mediaplay_from_detail)
        TextView mediaplayFromDetail;

        private CourseInfo course;
        /**
         * These persist across binds of this holder; the from-"1" path sets creditTypeText only
         * for credit types "1" and "4", and reads it only in those same cases.
         */
        private String creditTypeText = "", secondTypeText = "";

        MediaItem1Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCourse(CourseInfo course) {
            this.course = course;
            if (course != null) {
                // An empty parent name hides both source lines. Otherwise from "2" shows an
                // activity line plus an organisation line, and any other source shows a project
                // line with the organisation line hidden.
                if (TextUtils.isEmpty(course.getpName())) {
                    mediaplayFrom.setVisibility(View.GONE);
                    mediaplayFromDetail.setVisibility(View.GONE);
                } else if ("2".equals(course.getFrom())) {
                    mediaplayFrom.setText("所属活动: " + course.getpName());
                    mediaplayFromDetail.setVisibility(View.VISIBLE);
                    CourseInfo.ThreadName thread = course.getThread();
                    // The organisation path always starts with level 1 and adds whichever of
                    // levels 2 and 3 are non-empty, so levels A, empty, C give "A-C"; getThread()
                    // must be non-null here.
                    if (!TextUtils.isEmpty(thread.getLevel2()) && !TextUtils.isEmpty(thread.getLevel3())) {
                        mediaplayFromDetail.setText("研修组织: " + thread.getLevel1() + "-"
                                + thread.getLevel2() + "-" + thread.getLevel3());
                    } else if (!TextUtils.isEmpty(thread.getLevel2())) {
                        mediaplayFromDetail.setText("研修组织: " + thread.getLevel1() + "-"
                                + thread.getLevel2());
                    } else if (!TextUtils.isEmpty(thread.getLevel3())) {
                        mediaplayFromDetail.setText("研修组织: " + thread.getLevel1() + "-"
                                + thread.getLevel3());
                    } else {
                        mediaplayFromDetail.setText("研修组织: " + thread.getLevel1());
                    }
                } else {
                    mediaplayFromDetail.setVisibility(View.GONE);
                    mediaplayFrom.setText("所属项目: " + course.getpName());
                }
                mediaplayTitle.setText(course.getName());
                // A null description shows as empty; otherwise the text is trimmed and rendered as
                // HTML.
                mediaplayDetail.setText(course.getDesc() == null ? "" : Html.fromHtml(course.getDesc().trim()));
                // The length must parse as a long, or parseLong throws; an empty length leaves the
                // duration text as it was.
                if (!TextUtils.isEmpty(course.getLength())) {
                    mediaplayTotaltime.setText("课程时长：" + DateFormatUtil.formatDuration(Long.parseLong(course.getLength())));
                }
                mediaplayTime.setText("学时：" + course.getStudyHour());
                // For from "1", the credit line joins a training type taken from creditType with a
                // sub-type taken from cSecondType.
                if ("1".equals(course.getFrom())) {
                    mainTeacher.setText("授课老师");
                    if (!TextUtils.isEmpty(course.getElective()) && "Y".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");
                    } else if (!TextUtils.isEmpty(course.getElective()) && "N".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                    if ("1".equals(course.getCreditType())) {
                        creditTypeText = "新教师培训";
                    } else if ("4".equals(course.getCreditType())) {
                        creditTypeText = "园本培训";
                    }
                    if ("1".equals(course.getcSecondType())) {
                        secondTypeText = "选修";
                    } else if ("2".equals(course.getcSecondType())) {
                        secondTypeText = "必修";
                    } else if ("3".equals(course.getcSecondType())) {
                        secondTypeText = "园本培训";
                    } else if ("4".equals(course.getcSecondType())) {
                        secondTypeText = "区级选修";
                    } else if ("5".equals(course.getcSecondType())) {
                        secondTypeText = "市级选修";
                    } else if ("6".equals(course.getcSecondType())) {
                        secondTypeText = "公共必修";
                    } else if ("7".equals(course.getcSecondType())) {
                        secondTypeText = "专业必修";
                    } else {
                        secondTypeText = "暂无";
                    }
                    // For example, credit "3" with creditType "1" and cSecondType "2" gives
                    // "学分:新教师培训-必修-3分". Type "4" drops the sub-type, and any other type shows only
                    // the sub-type, which is "暂无" for unknown codes.
                    if (TextUtils.isEmpty(course.getCredit())) {
                        mediaplayHour.setText("学分:暂无");
                    } else if ("1".equals(course.getCreditType())) {
                        mediaplayHour.setText("学分:" + creditTypeText + "-" + secondTypeText
                                + "-" + course.getCredit() + "分");
                    } else if ("4".equals(course.getCreditType())) {
                        mediaplayHour.setText("学分:" + creditTypeText + "-" + course.getCredit() + "分");
                    } else {
                        mediaplayHour.setText("学分:" + secondTypeText + "-" + course.getCredit() + "分");
                    }
                } else if ("2".equals(course.getFrom())) {
                    mainTeacher.setText("授课老师");
                    // From "2" hides the credit line.
                    mediaplayHour.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(course.getElective()) && "Y".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");
                    } else if (!TextUtils.isEmpty(course.getElective()) && "N".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                } else {
                    mainTeacher.setText("主讲人简介");
                    if (!TextUtils.isEmpty(course.getElective()) && "Y".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：选学");
                    } else if (!TextUtils.isEmpty(course.getElective()) && "N".equals(course.getElective())) {
                        mediaplayAttribute.setText("课程属性：必学");
                    } else {
                        mediaplayAttribute.setText("课程属性：暂无");
                    }
                    // Other sources map creditType "10", "20" and "30" to a prefix, and any other
                    // code gives no prefix; for example, credit "2" with type "40" shows "学分:2分".
                    if ("10".equals(course.getCreditType())) {
                        creditTypeText = "公共必修";
                    } else if ("20".equals(course.getCreditType())) {
                        creditTypeText = "市级选修";
                    } else if ("30".equals(course.getCreditType())) {
                        creditTypeText = "专业必修";
                    } else {
                        creditTypeText = "";
                    }
                    if (TextUtils.isEmpty(course.getCredit())) {
                        mediaplayHour.setText("学分:暂无");
                    } else {
                        if (TextUtils.isEmpty(creditTypeText)) {
                            mediaplayHour.setText("学分:" + course.getCredit() + "分");
                        } else {
                            mediaplayHour.setText("学分:" + creditTypeText + "-" + course.getCredit()
                                    + "分");
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a nested list under the course: the experts for every source except "3", and the
     * single speaker introduction for "3".
     */
    class MediaItem2Holder extends PhotoViewHolder {
        @BindView(R.id.play_info_item2)
        RecyclerView playInfoItem2;

        private CourseInfo course;

        MediaItem2Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindCourse(CourseInfo course) {
            this.course = course;
            if (course != null) {
                // getFrom() must be non-null here, because equals is called on it directly.
                if (!course.getFrom().equals("3")) {
                    // Each bind installs a new layout manager, built with the application context,
                    // and a new inner adapter, replacing whatever the nested list showed.
                    // setFocusable(false) keeps the nested list from taking focus.
                    playInfoItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getAppContext()));
                    expertAdapter = new MediaPlayAdapter1();
                    playInfoItem2.setAdapter(expertAdapter);
                    playInfoItem2.setFocusable(false);
                    expertAdapter.setExperts(course.getExpert());
                } else {
                    playInfoItem2.setLayoutManager(new LinearLayoutManager(RmyhApplication.getAppContext()));
                    introAdapter = new MediaPlayAdapter2();
                    playInfoItem2.setAdapter(introAdapter);
                    playInfoItem2.setFocusable(false);
                    introAdapter.setIntro(course.getSpeakIntro());
                }
            }
        }
    }
}
