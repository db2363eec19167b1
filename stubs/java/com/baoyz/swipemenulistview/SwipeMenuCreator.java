/* Stand-in (stubs/) for the SwipeMenuListView library, not the real library. */
package com.baoyz.swipemenulistview;

/**
 * Stand-in for SwipeMenuListView's menu creator: fills the menu of a
 * row, given the row's view type.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
