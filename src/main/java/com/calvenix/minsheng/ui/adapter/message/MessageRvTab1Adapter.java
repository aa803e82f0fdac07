/*
 * Shows a list of notices with title and post time, and opens another screen when a row is tapped.
 * Each bind reads the row's item by position from items and keeps it in the holder, and a tap
 * sends that same item on. The value given to setType picks the target screen, and both targets
 * receive the item and the title from setTitle.
 */
package com.calvenix.minsheng.ui.adapter.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.play.player.ShowPlayerActivity;
import com.calvenix.minsheng.ui.activity.message.MessageNoticeEduActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知/通知公告tab1
 */

public class MessageRvTab1Adapter extends RecyclerView.Adapter<MessageRvTab1Adapter.ViewHolder> {

    private List<MessageListBean> items = new ArrayList<>();
    private String type;
    /**
     * Starts empty rather than null, so the title extra is never null unless setTitle is given
     * null.
     */
    private String title = "";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messagefragment_item1, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the caller's list itself, so later changes to it, or through addItems, alter this
     * adapter's rows.
     */
    public void setItems(List<MessageListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<MessageListBean> getItems() {
        return items;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Appends without notifying the RecyclerView; the caller has to call a notify method before
     * the new rows show.
     */
    public void addItems(List<MessageListBean> items) {
        getItems().addAll(items);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.mesfragment_tvtab1_title)
        TextView mesfragmentTvtab1Title;
        @BindView(R.id.mesfragment_tvtab1_time)
        TextView mesfragmentTvtab1Time;
        private int position;
        private MessageListBean item;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class before any bind call
            // uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            if (items.size() > 0) {
                item = items.get(position);
                mesfragmentTvtab1Title.setText(item.getTitle());
                mesfragmentTvtab1Time.setText(item.getPosttime());
            }
        }

        @Override
        public void onClick(View v) {
            // type "3" opens the player, every other type the notice detail page
            if ("3".equals(type)) {
                Intent intent = new Intent(v.getContext(), ShowPlayerActivity.class);
                // item is the one set by the last bind, so the extra matches the row as last
                // shown.
                intent.putExtra("messageInfo", item);
                intent.putExtra("title", title);
                v.getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(v.getContext(), MessageNoticeEduActivity.class);
                intent.putExtra("messageInfo", item);
                intent.putExtra("title", title);

                v.getContext().startActivity(intent);
            }

        }
    }
}
