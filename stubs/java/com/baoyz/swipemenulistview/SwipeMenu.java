/* Stand-in (stubs/) for the SwipeMenuListView library, not the real library. */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SwipeMenuListView's menu: the items shown behind one
 * row, built by the SwipeMenuCreator for the row's view type.
 */
public class SwipeMenu {

    private final int viewType;
    final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
