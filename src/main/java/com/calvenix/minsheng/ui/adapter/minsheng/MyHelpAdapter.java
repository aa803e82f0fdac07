/*
 * Lists message titles and opens a detail screen for the one that is tapped. Messages arrive
 * through setMessages, which redraws the list, or through addMessages, which appends in place.
 * Each holder keeps the message it was last bound to. Its click handler sends that message,
 * together with the adapter-wide title, to the detail activity as intent extras.
 */
package com.calvenix.minsheng.ui.adapter.minsheng;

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
import com.calvenix.minsheng.ui.activity.message.MessageNoticeEduActivity;

import java.util.ArrayList;
import java.util.List;

public class MyHelpAdapter extends RecyclerView.Adapter<MyHelpAdapter.ViewHolder> {
    private List<MessageListBean> messages = new ArrayList<>();

    private String title = "";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setTitle(String title){
        this.title=title;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void setMessages(List<MessageListBean> messages) {
        // The list is stored as given, not copied, so later appends through addMessages also
        // change the caller's list.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public List<MessageListBean> getMessages() {
        return messages;
    }


    /**
     * If the list was set to null, a new one is created first. No change notification is sent
     * here, so new rows appear only once the adapter is notified elsewhere.
     */
    public void addMessages(List<MessageListBean> messages) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        getMessages().addAll(messages);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.mesfragment_tvtab1_title)
        TextView mesfragmentTvtab1Title;

        private int position;
        private MessageListBean message;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position=position;

            // If nothing is bound, message keeps its earlier value, and a click sends that value,
            // or null if the holder has never been bound with data.
            if (messages.size()>0){
                message=messages.get(position);
                mesfragmentTvtab1Title.setText(message.getTitle());
            }
        }


        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), MessageNoticeEduActivity.class);
            intent.putExtra("messageInfo",message);
            // The title comes from setTitle and is the same for every row. It stays empty until it
            // is set.
            intent.putExtra("title",title);
            v.getContext().startActivity(intent);
        }
    }
}
