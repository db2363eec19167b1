/*
 * Results of reading one TSP value as text, and of writing one.
 */
package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface ChooseTSPView extends BaseView {
    void onGetTspSuccess(String value);

    void onsetTspSuccess();
}
