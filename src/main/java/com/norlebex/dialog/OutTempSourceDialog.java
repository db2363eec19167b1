/*
 * Shows an alert dialog for choosing where the outdoor temperature comes from (web, boiler or off)
 * and, for web, a postcode, city and country. getInstance builds the object and at once inflates
 * and wires the views through inits, so show can be called right away. The radio buttons and text
 * fields are preset from the passed OutTempDepBean, and confirm writes the choice back into that
 * same bean object before handing it to the optional OnValueChangeListener. Source codes are 2 for
 * web, 1 for boiler, and any other value for off.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norlebex.beans.OutTempDepBean;
import com.norlebex.thermostat.R;

/**
 * @Description: 弹框选择室外温度来源
 */
public class OutTempSourceDialog{

    private Context mContext;
    private boolean hideBoiler;
    private AlertDialog dialog;
    /**
     * Changed in place on confirm, so whoever passed it in sees the new values without reading the
     * callback.
     */
    private OutTempDepBean bean;
    private EditText etPostcode = null;
    private EditText etCity = null;
    private EditText etCountry = null;
    private RadioGroup rgOutSideTemp = null;
    private RadioButton rbWeb = null;
    private RadioButton rbBoiler = null;
    private RadioButton rbOff = null;
    private LinearLayout llWebWeatherInfo = null;
    /**
     * Optional; when null, confirm still updates the bean but notifies no one.
     */
    private OnValueChangeListener outListener;

    /**
     * Private so that every instance goes through getInstance, which runs inits before returning
     * it.
     */
    private OutTempSourceDialog(Context context, OutTempDepBean content,boolean hideBoiler) {
        mContext = context;
        this.hideBoiler = hideBoiler;
        this.bean = content;
    }

    public static OutTempSourceDialog getInstance(Context context,
                                                  OutTempDepBean content,boolean hideBoiler) {
        OutTempSourceDialog dialog = new OutTempSourceDialog(context, content,hideBoiler);
        // The click listener field has an initialiser, and initialisers run before any constructor
        // body, so the buttons built inside inits get a non-null handler.
        dialog.inits();
        return dialog;
    }

    /**
     * The checks below preset the shown selection from the bean; the bean takes the selection
     * only on confirm.
     */
    private void inits() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ex_temp_management,
                null);
        dialog = new AlertDialog.Builder(mContext).setView(view)
                .setNegativeButton(R.string.public_cancel, listener)
                .setPositiveButton(R.string.public_confirm, listener).create();
        llWebWeatherInfo = (LinearLayout) view.findViewById(R.id.llWebWeatherInfo);
        etPostcode = (EditText) view.findViewById(R.id.etPostcode);
        etCity = (EditText) view.findViewById(R.id.etCity);
        etCountry = (EditText) view.findViewById(R.id.etCountry);
        rgOutSideTemp = (RadioGroup) view.findViewById(R.id.rgOutSideTemp);
        rbWeb = (RadioButton) view.findViewById(R.id.rbWeb);
        rbBoiler = (RadioButton) view.findViewById(R.id.rbBoiler);
        rbOff = (RadioButton) view.findViewById(R.id.rbOff);

        // Example: sources 2 checks web and shows the location block, 1 checks boiler, and 0, 3 or
        // any other value falls through to off.
        if (bean.getSources() == 2) {
            rbWeb.setChecked(true);
            llWebWeatherInfo.setVisibility(View.VISIBLE);
        } else if (bean.getSources() == 1) {
            rbBoiler.setChecked(true);
            llWebWeatherInfo.setVisibility(View.GONE);
        } else {
            rbOff.setChecked(true);
            llWebWeatherInfo.setVisibility(View.GONE);
        }
        // An empty value and the literal text "null" both leave the field at its layout default,
        // so a stored "null" never appears as a postcode; city and country below follow the same
        // rule.
        if (!bean.getPostcode().equals("") && !bean.getPostcode().equals("null")) {
            etPostcode.setText(bean.getPostcode());

        }
        if (!bean.getCity().equals("") && !bean.getCity().equals("null")) {
            etCity.setText(bean.getCity());
        }
        if (!bean.getCountry().equals("") && !bean.getCountry().equals("null")) {
            etCountry.setText(bean.getCountry());
        }
        // With the boiler option hidden, a stored source of 1 is shown as web, and confirm sends
        // web.
        if (hideBoiler) {
            rbBoiler.setVisibility(View.GONE);
            if (bean.getSources() == 1) {
                rbWeb.setChecked(true);
                llWebWeatherInfo.setVisibility(View.VISIBLE);
            }
        }

        // A new choice only shows or hides the location fields; the bean takes it on confirm.
        rgOutSideTemp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int i) {
                // An id that matches none of the three cases leaves the location block's
                // visibility as it was.
                switch (rgOutSideTemp.getCheckedRadioButtonId()) {
                    case R.id.rbWeb:
                        llWebWeatherInfo.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbBoiler:
                        llWebWeatherInfo.setVisibility(View.GONE);
                        break;
                    case R.id.rbOff:
                        llWebWeatherInfo.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // Only confirm copies the shown source and the text fields and notifies outListener.
            // Both buttons dismiss.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                int checked = rgOutSideTemp.getCheckedRadioButtonId();
                // Maps the checked id back to the stored codes: web 2, boiler 1, and 0 for off,
                // including when no button is checked and the group reports -1.
                bean.setSources(checked == R.id.rbWeb ? 2 : checked == R.id.rbBoiler ? 1 : 0);
                // The location fields are copied whatever source was chosen, so text typed before
                // switching to boiler or off is still saved into the bean.
                String postcode = etPostcode.getText().toString();
                String city = etCity.getText().toString();
                String country = etCountry.getText().toString();
                bean.setPostcode(postcode);
                bean.setCity(city);
                bean.setCountry(country);
                if (outListener != null){
                    outListener.onValueChange(bean);
                }
            }
            dialogInterface.dismiss();
        }
    };

    /**
     * Returns this so it can be chained after getInstance; it only has to be set before the user
     * confirms, because the click handler reads the field at click time.
     */
    public OutTempSourceDialog setListener(OutTempSourceDialog.OnValueChangeListener outlistener) {
        this.outListener = outlistener;
        return this;
    }

    public void show() {
        // Repeated calls do nothing while the dialog is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(OutTempDepBean bean);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
