/*
 * Lists system messages grouped under day headers, shows read ones in gray, and opens a message
 * screen on tap. setData replaces the items, the read-id list and the unread count; addData
 * appends to them; each bind reads the shared lists by position. A click records the message id in
 * readIds and lowers unreadCount, so the read state survives rebinding, while the holder recolors
 * only its own title at once. bind derives the header, background and line layout from the day of
 * the row and of its neighbours.
 */
package com.calvenix.minsheng.ui.adapter.message;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.DateFormatUtil;
import com.calvenix.minsheng.util.DensityUtil;
import com.calvenix.minsheng.model.bean.MessageInfo1;
import com.calvenix.minsheng.ui.activity.message.MessageSystemActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *系统消息adapter
 */

public class MessageRvTab2Adapter extends RecyclerView.Adapter<MessageRvTab2Adapter.ViewHolder>{
    private List<MessageInfo1> items = new ArrayList<>();
    /**
     * Ids of messages shown as read; bind checks it and onClick adds to it, and addData needs it
     * non-null, so setData must come first.
     */
    private List<String> readIds;
    /**
     * Lowered by one for each message first opened here; setData and addData overwrite it with the
     * caller's count.
     */
    private int unreadCount;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.messagefragment_item2, parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the given lists themselves, so clicks on rows add ids to the caller's readIds list.
     */
    public void setData(List<MessageInfo1> items, List<String> readIds, int unreadCount) {
        this.items = items;
        this.readIds = readIds;
        this.unreadCount = unreadCount;
        notifyDataSetChanged();
    }
    public List<MessageInfo1> getItems(){
        return items;
    }
    /**
     * Unlike setData, this appends: items and ids are added to the current lists and only the
     * count is replaced. If it is called before setData, readIds is null and this throws.
     */
    public void addData(List<MessageInfo1> items, List<String> readIds, int unreadCount) {
        getItems().addAll(items);
        this.readIds.addAll(readIds);
        this.unreadCount=unreadCount;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.mesfragment_item2_title)
        TextView mesfragmentItem2Title;
        @BindView(R.id.mesfragment_item2_content)
        TextView mesfragmentItem2Content;
        @BindView(R.id.mesfragment_item2_view)
        View mesfragmentItem2View;
        @BindView(R.id.txt_date_content)
        LinearLayout txtDateContent;
        @BindView(R.id.v_line)
        View vLine;
        private int position;
        private MessageInfo1 item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // an unread message becomes read once opened
            if (!readIds.contains(item.getId())) {
                // The contains check keeps a second click on the same message from lowering the
                // count again or adding a duplicate id.
                unreadCount--;
                readIds.add(item.getId());
            }
            // Recolors at once without waiting for a rebind; the next bind gives the same gray
            // because the id is now in readIds.
            mesfragmentItem2Title.setTextColor(Color.parseColor("#999999"));
            Intent intent = new Intent(v.getContext(), MessageSystemActivity.class);
            intent.putExtra("messageInfo1", item);
            v.getContext().startActivity(intent);

        }

        /**
         * Rows are grouped by the day string from DateFormatUtil.formatDate; posttime must be numeric
         * text or Long.parseLong throws. The date header (rlTitle) shows only on the first row of
         * a day. The background marks the row's place in its group: first when neither neighbour
         * shares the day, otherwise top, center or bot. Example: days A, A, B give top with
         * header, bot without header, then first with header.
         */
        public void bind(int position) {
            this.position = position;
            // Also updates the item that onClick uses, so a tap always acts on the row as last
            // bound.
            item = items.get(position);
            // Gray for read and dark for unread; with an empty readIds every title is dark.
            if (readIds.contains(item.getId()) && readIds.size() > 0) {
                mesfragmentItem2Title.setTextColor(Color.parseColor("#999999"));
            } else {
                mesfragmentItem2Title.setTextColor(Color.parseColor("#333333"));
            }
            // The params object is changed in place and set back on vLine at the end, so the
            // margins and rules below take effect.
            RelativeLayout.LayoutParams vparams = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
            // Row 0 always gets the header; the second row decides between top (same day, divider
            // shown) and first (another day, divider hidden).
            if (position == 0) {
                //第一个
                if (items.size() >= 2) {
                    String time1 = DateFormatUtil.formatDate(Long.parseLong(item.getPosttime()));//当前时间转为日期格式
                    String time2 = DateFormatUtil.formatDate(Long.parseLong(items.get(position + 1).getPosttime()));//下一个时间转为日期格式
                    if (!time1.equals(time2)) {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                        mesfragmentItem2View.setVisibility(View.GONE);
                        // Only row 0 gets a top margin of 15dp; all other rows use 0.
                        vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);
                    } else {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgtop);
                        mesfragmentItem2View.setVisibility(View.VISIBLE);
                        vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);
                    }
                } else {
                    //只有一个数据
                    txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                    mesfragmentItem2View.setVisibility(View.GONE);
                    vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 15), 0, 0);

                }
                rlTitle.setVisibility(View.VISIBLE);
                txtDateTime.setText(DateFormatUtil.formatDate(Long.parseLong(item.getPosttime())));
                // The line runs from the header top to the content bottom whenever the header is
                // shown; each branch sets both ALIGN_TOP and ALIGN_BOTTOM, so rules left over from
                // a recycled row are replaced.
                vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
            } else {
                // Middle rows compare both neighbours. Example with days A, B, B, B, C: row 1
                // starts a new day and the next row shares it, so top with header; row 2 matches
                // both, so center; row 3 matches only the previous, so bot; row 4 falls to the
                // last-row branch and gets first with header.
                if (position < items.size() - 1) {
                    String time1 = DateFormatUtil.formatDate(Long.parseLong(item.getPosttime()));//当前时间转为日期格式
                    String time2 = DateFormatUtil.formatDate(Long.parseLong(items.get(position - 1).getPosttime()));//上一个时间转为日期格式
                    if (time1.equals(time2)) {//前一个是不是时间一样，是进一步判断，下一个是否一样
                        String time3 = DateFormatUtil.formatDate(Long.parseLong(items.get(position + 1).getPosttime()));//第三个时间转日期
                        // Same day on both sides: no header, center background, and the divider
                        // stays visible because the next row continues the day.
                        if (time1.equals(time3)) {
                            rlTitle.setVisibility(View.GONE);
                            vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                            txtDateContent.setBackgroundResource(R.drawable.message_sys_bgcenter);
                            mesfragmentItem2View.setVisibility(View.VISIBLE);
                            vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                            vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                        } else {//第三个时间不一样
                            // Last row of its day: no header and no divider.
                            rlTitle.setVisibility(View.GONE);
                            mesfragmentItem2View.setVisibility(View.GONE);
                            txtDateContent.setBackgroundResource(R.drawable.message_sys_bgbot);
                            vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                            vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                            vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                        }
                    } else {//前一个不一样
                        // The previous row has another day, so this row opens a group and shows
                        // its own header.
                        String time3 = DateFormatUtil.formatDate(Long.parseLong(items.get(position + 1).getPosttime()));//第三个时间转日期
                        if (!time1.equals(time3)) {
                            txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                        } else {
                            txtDateContent.setBackgroundResource(R.drawable.message_sys_bgtop);
                        }
                        vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                        rlTitle.setVisibility(View.VISIBLE);
                        // Across all branches the divider is visible exactly when the next row
                        // shares this row's day.
                        mesfragmentItem2View.setVisibility(time1.equals(time3) ? View.VISIBLE : View.GONE);
                        txtDateTime.setText(DateFormatUtil.formatDate(Long.parseLong(item.getPosttime())));
                        vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                        vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                    }

                } else {//最后一个
                    // The last row never shows a divider, since no row follows it.
                    mesfragmentItem2View.setVisibility(View.GONE);
                    String time1 = DateFormatUtil.formatDate(Long.parseLong(items.get(position).getPosttime()));//当前时间转为日期格式
                    String time2 = DateFormatUtil.formatDate(Long.parseLong(items.get(position - 1).getPosttime()));//上一个时间转为日期格式
                    // Only the previous row is compared; a new day gives first with header, and a
                    // continued day gives bot without one.
                    if (!time1.equals(time2)) {
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgfirst);
                        rlTitle.setVisibility(View.VISIBLE);
                        txtDateTime.setText(DateFormatUtil.formatDate(Long.parseLong(item.getPosttime())));
                        vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                        vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
                        vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                        txtDateContent.setBackgroundResource(R.drawable.message_sys_bgbot);
                        txtDateTime.setText(DateFormatUtil.formatDate(Long.parseLong(item.getPosttime())));
                        vparams.setMargins(DensityUtil.dip2px(vLine.getContext(), 20), DensityUtil.dip2px(vLine.getContext(), 0), 0, 0);
                        vparams.addRule(RelativeLayout.ALIGN_TOP, R.id.txt_date_content);
                        vparams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
                    }
                }
            }
            // Reapplying the params makes the view lay out again with the changed margins and
            // rules.
            vLine.setLayoutParams(vparams);
            mesfragmentItem2Title.setText(item.getTitle());
            // The content view is filled from getFrom.
            mesfragmentItem2Content.setText(item.getFrom());
        }
    }
}
