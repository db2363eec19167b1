/*
 * Runs inside the CommonActivity lifecycle: onInitView fills the spinner, onEvent attaches the
 * selection listener, and every request goes through mPresenter, whose results come back through
 * the ChooseTSPView callbacks. tspIndexes and currentIndex are the shared state. The first maps a
 * spinner position to a TSP index, and the second remembers the index last selected, so both a
 * write and the read that follows it use that index. Each request shows the loading dialog, and
 * both the value callback and the error callback hide it.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ChooseTSPPresenter;
import com.norlebex.mvp.view.ChooseTSPView;

import java.util.ArrayList;
import java.util.List;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.InputUtil;

/**
 * Reads and writes the boiler's TSP values. The spinner lists every TSP index that has a
 * description; choosing one reads its value, and btSetTsp writes the entered value.
 */
public class ChooseTSPUI extends CommonActivity<CommonLogic, ChooseTSPPresenter> implements ChooseTSPView {

    /**
     * Assigned by ChooseTSPUI_ViewBinding, so these are package-private and not final.
     */
    Spinner spTsp;
    TextView tvTspValue;
    EditText etTspValue;

    /**
     * TSP indexes in spinner order.
     */
    private List<Integer> tspIndexes = new ArrayList<>();
    /**
     * Null until the spinner first selects an item; kept as text because the presenter and
     * ParamsMapUtils take the index as a String.
     */
    private String currentIndex;

    @Override
    protected int getActionBarTitle() {
        return R.string.choose_tsp_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_tsp;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String[] descriptions = new TSPDescription(this).getTSPDescriptionArray();
        List<String> labels = new ArrayList<>();
        // The array position is the TSP index itself, so gaps stay. With descriptions only at
        // indexes 0 and 2, the spinner shows two rows, tspIndexes holds [0, 2], and position 1
        // maps to TSP 2.
        for (int i = 0; i < descriptions.length; i++) {
            if (!descriptions[i].isEmpty()) {
                tspIndexes.add(i);
                labels.add(i + "  " + descriptions[i]);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTsp.setAdapter(adapter);
    }

    /**
     * The spinner selects its first entry on layout, which reads that value.
     */
    @Override
    protected void onEvent() {
        spTsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentIndex = String.valueOf(tspIndexes.get(position));
                // Clears the old value so a stale number never shows beside the new selection
                // while the read is pending.
                tvTspValue.setText("");
                ShowLoadingDialog("");
                mPresenter.getTspValue(currentIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Bound to btSetTsp. The value must be a whole number.
     */
    void onclick(View view) {
        // Trimmed first, so leading or trailing spaces don't fail the number check.
        String value = etTspValue.getText().toString().trim();
        // Guards against a click before any selection; nothing is sent.
        if (currentIndex == null) {
            return;
        }
        if (!InputUtil.isNumber(value)) {
            Toast.makeText(this, R.string.room_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
        hideSoftInput(etTspValue);
        ShowLoadingDialog("");
        mPresenter.setTspValue(ParamsMapUtils.setTSPParams(currentIndex, value));
    }

    @Override
    public void onGetTspSuccess(String value) {
        // Results may arrive after the user has left; touching views is skipped then.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        tvTspValue.setText(value);
    }

    /**
     * Reads the value back so the screen shows what the boiler now holds.
     */
    @Override
    public void onsetTspSuccess() {
        if (isFinishing()) {
            return;
        }
        // The loading dialog stays up here; the read started below hides it in onGetTspSuccess or
        // showErrorWithStatus.
        etTspValue.setText("");
        Toast.makeText(this, R.string.user_operate_success, Toast.LENGTH_SHORT).show();
        mPresenter.getTspValue(currentIndex);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        // Ends any pending load, whether a read or a write failed.
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
