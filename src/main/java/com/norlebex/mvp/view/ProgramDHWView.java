/*
 * DHW program as an integer list, switch value as text, and a set confirmation.
 */
package com.norlebex.mvp.view;

import java.util.List;

import szacs.com.common.base.BaseView;

public interface ProgramDHWView extends BaseView {
    void onGetProDHWSuccess(List<Integer> list);

    void ongetDHWSwitchSuccess(String value);

    void onSetProSuccess();
}
