package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ManualView;

import szacs.com.common.base.BasePresenter;

/**
 * Presenter for the manual screen. The manual is read from assets, so there are no requests.
 */
public class ManualPresenter extends BasePresenter<ManualView, CommonLogic> {
}
