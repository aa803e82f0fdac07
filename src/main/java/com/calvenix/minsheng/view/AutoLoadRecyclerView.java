/*
 * A scroll listener added in the constructor calls onLoadMore once when a downward scroll reaches
 * the end; the loading flag then blocks further calls, so the caller must call setLoading(false)
 * after each page, whether it loaded or failed, or paging stops.
 */
package com.calvenix.minsheng.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks for the next page when it is scrolled down to its last item. After
 * calling onLoadMore it counts as loading until the caller calls setLoading(false).
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean loading;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 skips upward scrolls and the zero-distance calls made after layout.
                if (dy > 0 && !loading && isAtLastItem()) {
                    // Set before the callback so scroll events the callback causes cannot call it
                    // again; with no listener the flag is still set.
                    loading = true;
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    private boolean isAtLastItem() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        // GridLayoutManager extends LinearLayoutManager and is accepted; any other manager never
        // triggers a load.
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 20 items the call fires once position 19 is visible.
        return last >= adapter.getItemCount() - 1;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }
}
