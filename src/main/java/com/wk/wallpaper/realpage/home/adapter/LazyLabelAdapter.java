/*
 * Inflates each row of a RecyclerView from a given layout id and counts rows from a category list.
 * Binding is left to subclasses. The selected position and the click listener are only stored here
 * and handed out through getters. The view holder finds its name text and item container by id on
 * each call.
 */
package com.wk.wallpaper.realpage.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beckonandroid.server.ctseligib.a.R;
import com.wk.wallpaper.bean.WallPaperCategoryBean;

import java.util.List;

/**
 * A strip of category labels, each the item layout layoutId; subclasses bind them.
 */
public abstract class LazyLabelAdapter extends RecyclerView.Adapter<LazyLabelAdapter.LabelHorizonListViewHolder> {
    private final Context context;
    private final List<WallPaperCategoryBean> dataList;
    private final int layoutId;
    /**
     * Starts at 0. setSelectPosition only stores the value and does not notify the RecyclerView,
     * so rows redraw only when the caller refreshes them.
     */
    private int selectPosition;
    private OnItemClickListener onItemClickListener;

    public LazyLabelAdapter(Context context, List<WallPaperCategoryBean> list, int layoutId) {
        this.context = context;
        // The list is kept by reference, not copied, so changes the caller makes to it show up in
        // getItemCount.
        this.dataList = list;
        this.layoutId = layoutId;
    }

    @Override
    public LabelHorizonListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHorizonListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return dataList == null ? 0 : dataList.size();
    }

    public List<WallPaperCategoryBean> getDataList() {
        return dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WallPaperCategoryBean bean);
    }

    public static class LabelHorizonListViewHolder extends RecyclerView.ViewHolder {

        public LabelHorizonListViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getTvName() {
            // Looked up on every call rather than cached, so each call searches the row's views;
            // returns null if the layout has no tv_name.
            return itemView.findViewById(R.id.tv_name);
        }

        public LinearLayout getLlItem() {
            return itemView.findViewById(R.id.ll_item);
        }
    }
}
