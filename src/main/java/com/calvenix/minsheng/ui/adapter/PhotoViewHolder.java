/*
 * Wraps one RecyclerView item view, adding no fields or behavior to the base holder.
 */
package com.calvenix.minsheng.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(View view) {
        super(view);
    }
}
