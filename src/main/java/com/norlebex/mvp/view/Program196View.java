/*
 * Program screen callbacks: the fetched Program196Bean, and a signal that the update succeeded.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.Program196Bean;

import szacs.com.common.base.BaseView;

public interface Program196View extends BaseView {
    void onGetprogram196Success(Program196Bean bean);

    void onUpdateProgramSuccess();
}
