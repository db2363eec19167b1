/*
 * Cooling program callbacks; SetCEFTempDialog switches to its cooling fields when its context
 * implements this.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.Program196Bean;

import szacs.com.common.base.BaseView;

public interface Program197CoolView extends BaseView {
    void ongetProCoolSuccess(Program196Bean bean);

    void onSetProSuccess();
}
