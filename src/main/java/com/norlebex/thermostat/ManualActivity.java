/*
 * Shows the bundled PDF manual: the Italian file when the system language is Italian, the English
 * file otherwise. onEvent and showErrorWithStatus are empty, so the screen makes no presenter
 * calls.
 */
package com.norlebex.thermostat;

import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ManualPresenter;
import com.norlebex.mvp.view.ManualView;
import com.norlebex.utils.LanguageUtil;

import java.util.Locale;

import szacs.com.common.base.BaseView;

public class ManualActivity extends CommonActivity<CommonLogic, ManualPresenter> implements ManualView {

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_app_manual;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);

        //读取本地语言
        Locale locale = LanguageUtil.getSystemLocale(ManualActivity.this);

        // getLanguage returns the lower-case language code, so any Italian region matches; every
        // other language falls back to English.
        if (locale.getLanguage().equals("it")) {
            // fromAsset reads the file from the app's packaged assets, and load() starts rendering
            // it into the view.
            pdfView.fromAsset("manual_it.pdf").load();
        } else {
            pdfView.fromAsset("manual_en.pdf").load();
        }
    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void showErrorWithStatus(String errorMsg) {

    }
}
