/*
 * Delivers the fetched alarm records to the error list screen as a list.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.AlarmRecordBean;

import java.util.List;

import szacs.com.common.base.BaseView;

public interface ErrorListView extends BaseView {
    void onGetErrorListSuccess(List<AlarmRecordBean> beanList);
}
