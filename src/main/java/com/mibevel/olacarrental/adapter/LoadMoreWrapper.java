/*
 * Wraps another RecyclerView adapter and adds one extra row at the end whose look follows a load
 * state. The last position is always the footer; every other position, view type, view holder and
 * bind is passed to the wrapped adapter with the same index. Callers change the footer with
 * setLoadState, which redraws the list. The footer holder is told apart from the wrapped adapter's
 * holders by its class.
 */
package com.mibevel.olacarrental.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mibevel.olacarrental.R;

/**
 * Wraps a list's adapter and adds a footer row that shows the load-more state.
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /* 正在加载 */
    public static final int LOADING = 1;
    /* 加载完成 */
    public static final int LOADING_COMPLETE = 2;
    /* 没有更多 */
    public static final int LOADING_END = 3;

    /**
     * Footer view type; the wrapped adapter must not use -1 itself, or its rows would be inflated
     * as footers.
     */
    private static final int TYPE_FOOTER = -1;

    private RecyclerView.Adapter adapter;
    /**
     * Starts at LOADING_COMPLETE, so the footer row exists but is hidden until a load begins.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items the count is 6: position 5 is the footer and positions 0 to 4 keep
        // their own types.
        return position + 1 == getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent, false);
            return new FootViewHolder(view);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked by holder class rather than position, so a recycled footer holder is always
        // bound as a footer.
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            switch (loadState) {
                case LOADING:
                    footViewHolder.itemView.setVisibility(View.VISIBLE);
                    footViewHolder.loading_Pb.setVisibility(View.VISIBLE);
                    footViewHolder.loading_Tv.setText("正在加载...");
                    break;
                case LOADING_END:
                    footViewHolder.itemView.setVisibility(View.VISIBLE);
                    footViewHolder.loading_Pb.setVisibility(View.GONE);
                    footViewHolder.loading_Tv.setText("没有更多了");
                    break;
                // Covers LOADING_COMPLETE and any other value: the row is hidden but still
                // counted, so its slot stays at the end.
                default:
                    footViewHolder.itemView.setVisibility(View.GONE);
                    break;
            }
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    /**
     * 1 loading, 2 done, 3 no more.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, the wrapped ones included, not just the footer.
        notifyDataSetChanged();
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar loading_Pb;
        TextView loading_Tv;

        FootViewHolder(View itemView) {
            super(itemView);
            loading_Pb = itemView.findViewById(R.id.loading_Pb);
            loading_Tv = itemView.findViewById(R.id.loading_Tv);
        }
    }
}
