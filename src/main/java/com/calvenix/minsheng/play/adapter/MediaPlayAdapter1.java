/*
 * Lists a course's experts, one row each with a photo, a name and an introduction rendered from
 * HTML. setExperts replaces the whole list and redraws it, and each row reads the adapter's
 * current list by position when bound.
 */
package com.calvenix.minsheng.play.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.CourseInfo;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.ArrayList;
import java.util.List;

class MediaPlayAdapter1 extends RecyclerView.Adapter<PhotoViewHolder> {

    /**
     * Can become null through setExperts; getItemCount and bindExpert both treat null as an empty
     * list.
     */
    private List<CourseInfo.Expert> experts = new ArrayList<>();

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mediaplay_introduce_item3, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        ((ViewHolder) holder).bindExpert(position);
    }

    @Override
    public int getItemCount() {
        return experts == null ? 0 : experts.size();
    }

    /**
     * Keeps the given list reference and redraws every row; passing null shows no rows.
     */
    public void setExperts(List<CourseInfo.Expert> experts) {
        this.experts = experts;
        notifyDataSetChanged();
    }

    class ViewHolder extends PhotoViewHolder {
        @BindView(R.id.mediaplay_icon)
        SimpleDraweeView mediaplayIcon;
        @BindView(R.id.mediaplay_teacher)
        TextView mediaplayTeacher;
        @BindView(R.id.mediaplay_content)
        TextView mediaplayContent;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The holder records the position, and the row's content comes from experts.get(position);
         * getItemCount equals the list size, so the index stays in range.
         */
        public void bindExpert(int position) {
            this.position = position;
            if (experts != null && experts.size() > 0) {
                CourseInfo.Expert expert = experts.get(position);
                // The photo string is passed to the image view as a URI to load.
                mediaplayIcon.setImageURI(expert.getPhoto());
                mediaplayTeacher.setText(expert.getName());
                // An intro whose rendered HTML text is empty clears the row's intro.
                if (!TextUtils.isEmpty(Html.fromHtml(expert.getIntro()))) {
                    mediaplayContent.setText(Html.fromHtml(expert.getIntro()));
                } else {
                    mediaplayContent.setText("");
                }
            }
        }
    }
}
