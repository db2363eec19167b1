/* Stand-in (stubs/) for the SwipeMenuListView library, not the real library. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Stand-in for SwipeMenuListView: a ListView whose rows carry a menu
 * built by the SwipeMenuCreator. The gesture is simplified: a horizontal swipe to the left shows the
 * row's menu buttons beside its content and a swipe to the right hides them. Tapping a button calls
 * the OnMenuItemClickListener; when it returns false the menu is hidden.
 */
public class SwipeMenuListView extends ListView {

    /** Called with the row position, its menu and the index of the tapped item. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private Row openRow;
    private float downX;
    private int downPosition;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            View child = getChildAt(downPosition - getFirstVisiblePosition());
            // Here only the total distance at ACTION_UP decides, once it is over twice the touch
            // slop; in the library the menu follows the finger during ACTION_MOVE.
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 && child instanceof Row) {
                ((Row) child).showMenu(dx < 0);
                // A swipe is not a tap, so the list gets a cancel instead of the up.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /** A list row: the adapter's view, then the menu buttons (hidden until swiped). */
    private class Row extends LinearLayout {

        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int position;

        Row(SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.backgroundColorRes != 0) {
                    button.setBackgroundColor(getContext().getColor(item.backgroundColorRes));
                }
                if (item.iconRes != 0) {
                    button.setImageResource(item.iconRes);
                }
                final int index = i;
                button.setOnClickListener(v -> {
                    if (menuItemClickListener == null || !menuItemClickListener.onMenuItemClick(position, this.menu, index)) {
                        showMenu(false);
                    }
                });
                menuView.addView(button, new LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(GONE);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void bind(int position, View view) {
            // A row reused for another position starts closed; a re-layout keeps it as it is.
            if (position != this.position) {
                showMenu(false);
            }
            this.position = position;
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
                addView(view, 0, new LayoutParams(0, height, 1));
                content = view;
            }
        }

        void showMenu(boolean show) {
            if (show && openRow != null && openRow != this) {
                openRow.showMenu(false);
            }
            // The menu shows and hides at once, whereas the library slides it open and closed with
            // an animation.
            menuView.setVisibility(show ? VISIBLE : GONE);
            openRow = show ? this : (openRow == this ? null : openRow);
        }
    }

    /** Wraps the app's adapter so that every row with menu items becomes a Row. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : null;
            View content = adapter.getView(position, row != null ? row.content : convertView, parent);
            if (row == null) {
                SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                if (menu.items.isEmpty()) {
                    return content;
                }
                row = new Row(menu);
            }
            row.bind(position, content);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
