/*
 * Edits five room temperature setpoints (two cooling values, comfort, economy and frost), checks
 * them and sends them to the presenter. The public constructor reads the unit and the starting
 * texts from a RoomDataBean, wraps each value in a Centigrade with the unit flag and fills the
 * edit fields. On confirm, onClick feeds each field's text back into its Centigrade and validates
 * every resulting string with checkTempFormat. It then requires CoolT2 ≥ CoolT3 ≥ comfort ≥
 * economy ≥ frost before calling setTempAll. Any failure shows a toast instead.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.control.Centigrade;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TempDialog implements DialogInterface.OnClickListener {
    private Context mContext;
    private LayoutInflater inflate;
    private AlertDialog dialog;
    private RoomUIPresenter presenter;
    private RoomDataBean bean;
    /**
     * This and the other view fields are package-private so the binder class in this package can
     * assign them, which happens when ButterKnife.bind runs in the constructor.
     */
    EditText etComfTemp;
    EditText etEconTemp;
    EditText etFrostTemp;
    TextView tvComfUnit;
    TextView tvEconUnit;
    TextView tvFrostUnit;
    EditText edCoolT2;
    TextView tvCoolT2Unit;
    EditText edCoolT3;
    TextView tvCoolT3Unit;

    RelativeLayout rlFrost;
    private Centigrade cenComf;
    private Centigrade cenEcon;
    private Centigrade cenFrost;

    private Centigrade cenCoolT2;
    private Centigrade cenCoolT3;
    /**
     * True when the room's temperature unit code is 0. It is set once in the constructor and
     * passed to every Centigrade call.
     */
    boolean centigrade;

    public TempDialog(Context context, RoomUIPresenter presenter, RoomDataBean bean) {
        // Chaining first inflates and binds the views and sets centigrade, so the Centigrade
        // objects below get the right flag and the edit fields already exist when they are filled.
        this(context, bean.getTempUnit() == 0);
        this.bean = bean;
        this.presenter = presenter;

        cenCoolT2 = new Centigrade(bean.getCoolT2(), centigrade);
        cenCoolT3 = new Centigrade(bean.getCoolT3(), centigrade);
        cenComf = new Centigrade(bean.getComfT(), centigrade);
        cenEcon = new Centigrade(bean.getSaveT(), centigrade);
        cenFrost = new Centigrade(bean.getFrostT(), centigrade);

        edCoolT2.setText(bean.getCoolT2());
        edCoolT3.setText(bean.getCoolT3());
        etComfTemp.setText(bean.getComfT());
        etEconTemp.setText(bean.getSaveT());
        etFrostTemp.setText(bean.getFrostT());
    }

    /**
     * Builds the dialog with every unit label set; SetCEFTempDialog fills the fields itself.
     */
    TempDialog(Context context, boolean centigrade) {
        mContext = context;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_thermostat_temp_set, null);
        ButterKnife.bind(this, view);
        dialog = new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(R.string.public_confirm, this)
                .setNegativeButton(R.string.public_cancel, this).create();
        this.centigrade = centigrade;
        tvComfUnit.setText(centigrade ? "℃" : "℉");
        tvEconUnit.setText(centigrade ? "℃" : "℉");
        tvFrostUnit.setText(centigrade ? "℃" : "℉");
        tvCoolT2Unit.setText(centigrade?"℃":"℉");
        tvCoolT3Unit.setText(centigrade?"℃":"℉");
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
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
        // Cancel closes the dialog and returns before any field is read.
        if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialog.dismiss();
            return;
        }

        // Each Centigrade is updated from the current text before validation, so the checks use
        // what the user typed rather than the bean's values.
        cenComf.setCenF(etComfTemp.getText().toString(), centigrade);
        cenEcon.setCenF(etEconTemp.getText().toString(), centigrade);
        cenFrost.setCenF(etFrostTemp.getText().toString(), centigrade);
        cenCoolT2.setCenF(edCoolT2.getText().toString(), centigrade);
        cenCoolT3.setCenF(edCoolT3.getText().toString(), centigrade);
        // Stops at the first string that fails, and all five must pass or the format-error toast
        // is shown. The checks run on getCenString(false), not on the raw field text.
        boolean result = checkTempFormat(cenCoolT3.getCenString(false)) &&
                checkTempFormat(cenCoolT2.getCenString(false)) &&
                checkTempFormat(cenComf.getCenString(false)) &&
                checkTempFormat(cenEcon.getCenString(false)) &&
                checkTempFormat(cenFrost.getCenString(false));
        if (result) {
            // A value out of order ends the click here with a toast, and nothing is sent to the
            // presenter. Equal neighbouring values pass because only a strict less-than is
            // rejected.
            if (cenCoolT2.getCenFloat() < cenCoolT3.getCenFloat()){
                Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
                return;
            }
            if (cenCoolT3.getCenFloat() < cenComf.getCenFloat()) {
                Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
            } else if  (cenComf.getCenFloat() < cenEcon.getCenFloat()) {
                Toast.makeText(mContext, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
            } else {
                // Economy below frost gets its own message. Only when every step holds are the
                // five strings passed to setTempAll, in the same order they were checked.
                if (cenEcon.getCenFloat() < cenFrost.getCenFloat()) {
                    Toast.makeText(mContext, R.string.room_ET_higher_than_FPT, Toast
                            .LENGTH_SHORT).show();
                } else {
                    presenter.setTempAll(
                            ParamsMapUtils.setTempAllParams(
                                    cenCoolT2.getCenString(false),
                                    cenCoolT3.getCenString(false),
                                    cenComf.getCenString(false),
                                    cenEcon.getCenString(false),
                                    cenFrost.getCenString(false)));
                    // The saved toast appears as soon as the request is handed to the presenter,
                    // not after any reply.
                    Toast.makeText(mContext, R.string.room_temp_saved, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(mContext, R.string.room_format_error, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 检查输入温度格式
     */
    boolean checkTempFormat(String string) {
        // Accepts digits with at most one decimal place, and that decimal must be even: "21" and
        // "21.4" match, while "21.5", "21.45" and anything with a minus sign do not.
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[02468])?$");
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            // A matching string must also lie between 5 and 35 inclusive, so "4.8" fails and "35"
            // passes.
            return Float.parseFloat(string) <= 35 && Float.parseFloat(string) >= 5;
        } else {
            return false;
        }
    }
}
