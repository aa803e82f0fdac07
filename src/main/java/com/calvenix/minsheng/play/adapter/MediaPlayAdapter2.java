/*
 * Shows a speaker introduction as a one-row list: no row while the text is null, and one row once
 * setIntro supplies a string. The row renders the text as HTML into its text view and never sets
 * the image view.
 */
package com.calvenix.minsheng.play.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

class MediaPlayAdapter2 extends RecyclerView.Adapter<PhotoViewHolder> {

    private String intro;

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mediaplay_introduce_item4, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        ((ViewHolder) holder).bindIntro(position);
    }

    @Override
    public int getItemCount() {
        // An empty string still counts as present, so it gives one blank row.
        return intro == null ? 0 : 1;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        notifyDataSetChanged();
    }

    class ViewHolder extends PhotoViewHolder {
        @BindView(R.id.mediaplay_icon)
        SimpleDraweeView mediaplayIcon;
        @BindView(R.id.mediaplay_teacher)
        TextView mediaplayTeacher;
        private int position;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindIntro(int position) {
            this.position = position;
            if (intro != null) {
                // There is only ever one row, so binding reads the adapter's current intro and
                // ignores the position.
                mediaplayTeacher.setText(Html.fromHtml(intro));
            }
        }
    }
}
