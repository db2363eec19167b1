/*
 * Delivers the box's room list and confirms that a thermostat was removed.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.WiFiBoxRespone;

import szacs.com.common.base.BaseView;

public interface RoomListView extends BaseView {
    void onGetRoomListSuccess(WiFiBoxRespone models);

    void onRemoveTherSuccess();
}
