/*
 * Shows a list of string options, marks the one equal to the selected string with a visible image,
 * and reports taps to a caller-supplied listener by position. The list, the selection and the
 * listener are fixed at construction. Nothing in the adapter changes selected, so the mark moves
 * only if the caller supplies new state through a new adapter.
 */
package com.calvenix.minsheng.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.ui.adapter.PhotoViewHolder;

import java.util.List;

public class PopAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private String selected;
    private OnItemClickListener listener;

    public PopAdapter(List<String> items, String selected, OnItemClickListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row, as stored by the holder's last bind.
     */
    public interface OnItemClickListener {

        void onItemClick(int pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPopHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return createPopHolder(group, viewType);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public PhotoViewHolder createPopHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item_filed, parent, false));
    }

    public void bindPopHolder(PhotoViewHolder holder, int position) {
        ((ViewHolder) holder).bind(position);
    }

    class ViewHolder extends PhotoViewHolder implements View.OnClickListener {
        @BindView(R.id.pop_all) TextView popAll;
        @BindView(R.id.isselect) ImageView isselect;
        /**
         * Position recorded at bind time; a click reports this value rather than looking the
         * position up again.
         */
        private int position;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(position);
        }

        public void bind(int position) {
            this.position = position;
            // Matching is by string equality, so if items holds the selected value twice, for
            // example at positions 1 and 3, both rows show the mark.
            if (selected.equals(items.get(position))) {
                isselect.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an unmarked row also gives up the image's space
                // in the layout.
                isselect.setVisibility(View.GONE);
            }
            popAll.setText(items.get(position));
        }
    }
}
