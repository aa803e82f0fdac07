/*
 * Shows a list of QuestListBean entries as cards with an image, a title and a collapsible HTML
 * body, and opens a different activity when the image is tapped. The type and title fields are
 * read at bind and click time. type picks the card image and the destination, and both are passed
 * along as extras. setQuestions replaces the list and redraws. Each bind looks up the saved expand
 * state for its position in expandStates, so a card keeps its expanded or collapsed look when its
 * holder is recycled. Taps need an available network; otherwise a toast is shown.
 */
package com.calvenix.minsheng.ui.adapter.study;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.ui.activity.minsheng.CourseQuestionCheckActivity;
import com.calvenix.minsheng.ui.activity.minsheng.QuestionnaireActivity;
import com.calvenix.minsheng.ui.activity.study.AssessQuestionCheckActivity;
import com.calvenix.minsheng.ui.activity.study.CourseInfoActivity;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Defaults to "1"; setType does not redraw, so call it before setQuestions for images to
     * match, while clicks always use the current value.
     */
    private String type = "1";
    /**
     * Sent as the "title" extra to every screen opened from a card; it is read when clicked, not
     * when bound.
     */
    private String title = "考核";
    private List<QuestListBean> questions;
    /**
     * Maps a row position to the ExpandableTextView state recorded by the expand and shrink
     * callbacks; untouched positions have no entry and bind as state 0. Entries are keyed by
     * position only, so they survive setQuestions replacing the list.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestions(List<QuestListBean> questions){
        this.questions = questions;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout and holder type; viewType is ignored.
        return new CourseListAdapter.CourseListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_course_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((CourseListViewHolder) holder).bindItem(position);
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size(): 0;
    }

    //课程列表item
    class CourseListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_course_item_image)
        SimpleDraweeView mLayoutCourseItemImage;
        @BindView(R.id.layout_course_item_title_text)
        TextView mLayoutCourseItemTitleText;
        @BindView(R.id.layout_course_item_content_text)
        ExpandableTextView mLayoutCourseItemContentText;
        @BindView(R.id.course_list_isClick)
        RelativeLayout mClick;
        @BindView(R.id.course_list_bottom_view)
        View mBottomView;

        private int contentWidth;
        private QuestListBean item;

        int[] images = new int[]{
            R.mipmap.pic_wenjuan_green ,
            R.mipmap.pic_wenjuan_blue ,
            R.mipmap.pic_wenjuan_brown,

        };

        CourseListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Serves as the image listener for answered items. Type "1" opens
         * AssessQuestionCheckActivity and "2" opens CourseQuestionCheckActivity, both with the qid
         * turned into a String under "questionid"; any other type does nothing.
         */
        @Override
        public void onClick(View v) {
            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                if (type.equals("1")) {
                    Intent intent = new Intent(v.getContext(), AssessQuestionCheckActivity.class);
                    intent.putExtra("questionid", "" + item.getQid());
                    intent.putExtra("title", title);
                    intent.putExtra("type",type);
                    v.getContext().startActivity(intent);
                }else if (type.equals("2")){
                    Intent intent = new Intent(v.getContext(), CourseQuestionCheckActivity.class);
                    intent.putExtra("questionid", "" + item.getQid());
                    intent.putExtra("title", title);
                    intent.putExtra("type",type);
                    v.getContext().startActivity(intent);
                }
            } else {
                ToastUtils.show("网络不可用，请检查网络！");
            }

        }



        public void bindItem(int position){
            // Only the last row shows the bottom spacer.
            if (position == questions.size() - 1) {
                mBottomView.setVisibility(View.VISIBLE);
            } else {
                mBottomView.setVisibility(View.GONE);
            }
            item = questions.get(position);
            mClick.setVisibility(View.VISIBLE);
            if(type.equals("1")){
                // Cycles three images by position: position 4 uses index 4 % 3 = 1, the second
                // entry.
                mLayoutCourseItemImage.setImageResource(images[position%3]);
            } else{
                mLayoutCourseItemImage.setImageResource(R.mipmap.pic_diaochawenjuan_green);
            }
            mLayoutCourseItemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null item still gets its image and spacer set, but the title, content and listener
            // are left as the recycled holder last had them.
            if (item != null) {

                mLayoutCourseItemImage.setOnClickListener(this);

                // contentWidth belongs to the holder and starts at 0; the posted runnable reads
                // the width after layout, so this holder's first bind passes 0 and later binds
                // pass the measured width.
                if (contentWidth == 0) {
                    mLayoutCourseItemContentText.post(new Runnable() {
                        @Override
                        public void run() {
                            contentWidth = mLayoutCourseItemContentText.getWidth();
                        }
                    });
                }
                mLayoutCourseItemTitleText.setText(item.getTitle());
                // The position tag tells the shared expand listener which row's state to record.
                mLayoutCourseItemContentText.setTag(position);
                mLayoutCourseItemContentText.setExpandListener(new ExpandableTextView.OnExpandListener() {
                    @Override
                    public void onExpand(ExpandableTextView textView) {
                        Object tag = textView.getTag();
                        if(tag != null && tag instanceof Integer){

                            expandStates.put((Integer) tag, textView.getExpandState());
                            // The full redraw makes every bound card re-read its stored state
                            // through updateForRecyclerView.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onShrink(ExpandableTextView textView) {
                        Object tag = textView.getTag();
                        if(tag != null && tag instanceof Integer){
                            expandStates.put((Integer) tag, textView.getExpandState());
                            notifyDataSetChanged();
                        }
                    }
                });
                Integer expandState = expandStates.get(position);
                mLayoutCourseItemContentText.updateForRecyclerView(Html.fromHtml(item.getContent()), contentWidth, expandState == null ? 0 : expandState);
                // Answered items use the holder's onClick. Unanswered items get their own listener
                // that opens the info or questionnaire screen and sends the qid under "qid" rather
                // than "questionid".
                if(item.isIsAnswer()){
                    mLayoutCourseItemImage.setOnClickListener(this);
                }else{
                    mLayoutCourseItemImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                                if(type.equals("1")) {
                                    Intent intent = new Intent(v.getContext(), CourseInfoActivity.class);
                                    intent.putExtra("qid", "" + item.getQid());
                                    intent.putExtra("title", title);
                                    intent.putExtra("courseTitle", item.getTitle());
                                    intent.putExtra("type", type);
                                    v.getContext().startActivity(intent);
                                }else if(type.equals("2")){
                                    // For type "2", an item that is not open shows a toast instead
                                    // of starting QuestionnaireActivity.
                                    if(item.isOpen()){
                                        Intent intent = new Intent(v.getContext(), QuestionnaireActivity.class);
                                        intent.putExtra("qid", "" + item.getQid());
                                        intent.putExtra("title", title);
                                        intent.putExtra("courseTitle", item.getTitle());
                                        intent.putExtra("type", type);
                                        v.getContext().startActivity(intent);
                                    }else{
                                        ToastUtils.show("调查问卷暂未开放...");
                                    }
                                }
                            } else {
                                ToastUtils.show("网络不可用，请检查网络！");
                            }
                        }
                    });

                }

            }
        }

    }


}
