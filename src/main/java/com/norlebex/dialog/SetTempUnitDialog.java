/*
 * Shows a dialog for choosing Celsius or Fahrenheit and broadcasts the choice. The constructor
 * inflates the layout, binds rgUnit through ButterKnife and preselects a button from the given
 * code. show() opens the dialog at two thirds of screen width. onClick turns the checked button
 * back into a code and posts it as a UnitEvent on the default EventBus.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlebex.event.UnitEvent;
import com.norlebex.thermostat.R;

import org.greenrobot.eventbus.EventBus;

import szacs.com.common.utils.ScreenUtil;

public class SetTempUnitDialog implements DialogInterface.OnClickListener {
    private Context mContext;
    private LayoutInflater inflate;
    private AlertDialog dialog;

    public SetTempUnitDialog(Context context, int unit) {
        mContext = context;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_unit, null);
        // Binding has to happen here, before the check() calls below, because this call is what
        // fills rgUnit.
        ButterKnife.bind(this, view);
        dialog = new AlertDialog.Builder(context).setView(view)
                .setNegativeButton(R.string.public_cancel, this)
                .setPositiveButton(R.string.public_confirm, this).create();
        // Unit code 0 selects the Celsius button, and any other value, not only 1, selects
        // Fahrenheit.
        if (unit == 0) {
            rgUnit.check(R.id.rbCen);
        } else {
            rgUnit.check(R.id.rbFah);
        }
    }

    @BindView(R.id.rgUnit) RadioGroup rgUnit;

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The integer division runs first: a 1080-pixel screen gives 360*2 = 720, and a
            // 1081-pixel screen also gives 720.
            params.width = ScreenUtil.getScreenWidth(mContext)/3*2;
            dialog.getWindow().setAttributes(params);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            int checkedRadioButtonId = rgUnit.getCheckedRadioButtonId();
            // Starts at 0, so if no button is checked (id -1) the event reports Celsius.
            int unit = 0;
            switch (checkedRadioButtonId){
                case R.id.rbCen:
                    unit = 0;
                    break;
                case R.id.rbFah:
                    unit = 1;
                    break;
            }
            EventBus.getDefault().post(new UnitEvent(unit));
        }
        // Runs for both buttons, so cancel just closes the dialog without posting anything.
        dialog.dismiss();
    }
}
