package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

/**
 * The manual screen needs nothing beyond BaseView.
 */
public interface ManualView extends BaseView {
}
