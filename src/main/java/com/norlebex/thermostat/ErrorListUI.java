/*
 * Shows the device's alarm history as a list. onEvent shows a loading dialog and asks the
 * presenter for records. The presenter answers through onGetErrorListSuccess or
 * showErrorWithStatus; each hides the dialog, or returns early if the activity is finishing.
 * Records go into ListData, the list the adapter was built over, so refilling it and notifying the
 * adapter redraws the rows. Each row rewrites blank or placeholder fields and looks up a text
 * description for its alarm code.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ErrorListPresenter;
import com.norlebex.mvp.view.ErrorListView;

import java.util.ArrayList;
import java.util.List;

import szacs.com.common.base.BaseView;

public class ErrorListUI extends CommonActivity<CommonLogic, ErrorListPresenter> implements ErrorListView {

    ListView list;

    /**
     * The adapter is created over this exact instance in onInitView, so results are copied into it
     * in place rather than by assigning a new list.
     */
    private List<AlarmRecordBean> ListData;
    private CommonAdapter<AlarmRecordBean> ListAdapter;

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_tech_alarm_code;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_list;
    }

    @Override
    protected BaseView getView() {
        return this;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {

        ListData = new ArrayList<>();
        ListAdapter = new CommonAdapter<AlarmRecordBean>(this, ListData, R.layout.error_item) {

            @Override
            protected void InitView(View view, AlarmRecordBean bean) {
                TextView tvErrDate = (TextView) view.findViewById(R.id.tvErrDate);
                TextView tvErrTime = (TextView) view.findViewById(R.id.tvErrTime);
                TextView tvErrCode = (TextView) view.findViewById(R.id.tvErrCode);
                TextView tvErrDis = (TextView) view.findViewById(R.id.tvErrDis);
                String date=bean.getDate();
                String time=bean.getTime();
                String code=bean.getCode();

                    // A date that is empty, "null" or "N" marks the placeholder record. Clearing
                    // code here makes the next check turn it into "record", so the row reads "No",
                    // "alarm", "record".
                    if (date.equals("") || date.equals("null") || date .equals("N")) {
                        date = "No";
                        code="";
                    }
                    // Checked on its own, so a real record with a blank time still shows "alarm"
                    // in the time column.
                    if (time.equals("") || time.equals("null")|| time .equals("A")) {
                        time="alarm";
                    }
                    if(code.equals("") || code.equals("null") || code.equals("R")){
                        code="record";
                    }

                    // The "No alarm record" placeholder row has no numeric code to describe
                    String errorDes = "";
                    if (!code.equals("record")) {
                        AlarmDescription des = new AlarmDescription(ErrorListUI.this.getApplicationContext());
                        // Drops the first character and parses the rest as an integer, so a code
                        // such as "E12" looks up description 12.
                        errorDes = des.getAlarmDescription(Integer.parseInt(code.substring(1)));
                    }

                    tvErrDate.setText(date);
                    tvErrTime.setText(time);
                    tvErrCode.setText(code);
                    tvErrDis.setText(errorDes);

                }
        };
        list.setAdapter(ListAdapter);

    }


    @Override
    protected void onEvent() {
        // The dialog stays up until one of the two presenter callbacks hides it.
        ShowLoadingDialog("");
        mPresenter.getErrorList();
    }

    @Override
    public void showErrorWithStatus(String errorMsg) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(ErrorListUI.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetErrorListSuccess(List<AlarmRecordBean> beanList) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // Clearing before adding means a repeated request replaces the rows instead of appending a
        // second copy.
        ListData.clear();
        ListData.addAll(beanList);
        ListAdapter.notifyDataSetChanged();
    }
}
