/*
 * Serves rows to an AdapterView straight from the given list, so count and items follow its
 * current contents; getView reuses or inflates a row and leaves the filling to the subclass.
 */
package com.norlebex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list kept by reference (change it, then call notifyDataSetChanged): each row
 * inflates itemLayout and is filled by InitView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<T> data;
    private final int itemLayout;

    public CommonAdapter(Context context, List<T> data, int itemLayout) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.itemLayout = itemLayout;
    }

    protected abstract void InitView(View itemView, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the last item's contents, so InitView must set every view it uses.
        View view = convertView != null ? convertView : inflater.inflate(itemLayout, parent, false);
        InitView(view, getItem(position));
        return view;
    }
}
