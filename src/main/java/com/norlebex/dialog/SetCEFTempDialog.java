package com.norlebex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norlebex.control.Centigrade;
import com.norlebex.thermostat.R;

import java.util.List;

/**
 * TempDialog for two or three setpoints of a program (comfort, economy and frost, or cooling T3
 * and T2), in the comfort, economy and frost rows; the frost row shows only for three. Confirm
 * checks the format of every value and, for three, comfort >= economy >= frost, then writes the
 * values into the given Centigrade objects and hands the list to the listener.
 */
public class SetCEFTempDialog extends TempDialog {

    public interface TempChangeListenner {
        void onTempChange(List<Centigrade> list);
    }

    private final List<Centigrade> list;
    private final EditText[] fields;
    private TempChangeListenner listenner;

    public SetCEFTempDialog(Context context, boolean centigrade, List<Centigrade> list) {
        super(context, centigrade);
        this.list = list;
        fields = new EditText[]{etComfTemp, etEconTemp, etFrostTemp};
        rlFrost.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
        // The cooling rows are TempDialog's only.
        ((View) edCoolT2.getParent()).setVisibility(View.GONE);
        ((View) edCoolT3.getParent()).setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            fields[i].setText(centigrade ? list.get(i).getCenString(false) : list.get(i).getFahString(false));
        }
    }

    public SetCEFTempDialog setListenner(TempChangeListenner listenner) {
        this.listenner = listenner;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_NEGATIVE == which) {
            dialog.dismiss();
            return;
        }
        Context context = etComfTemp.getContext();
        // Checked on copies, so a rejected entry leaves the caller's values as they were.
        Centigrade[] temps = new Centigrade[list.size()];
        for (int i = 0; i < temps.length; i++) {
            temps[i] = new Centigrade(fields[i].getText().toString(), centigrade);
            if (!checkTempFormat(temps[i].getCenString(false))) {
                Toast.makeText(context, R.string.room_format_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (temps.length > 2 && temps[0].getCenFloat() < temps[1].getCenFloat()) {
            Toast.makeText(context, R.string.room_CT_higher_than_ET, Toast.LENGTH_SHORT).show();
            return;
        }
        if (temps.length > 2 && temps[1].getCenFloat() < temps[2].getCenFloat()) {
            Toast.makeText(context, R.string.room_ET_higher_than_FPT, Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < temps.length; i++) {
            list.get(i).setCenF(fields[i].getText().toString(), centigrade);
        }
        if (listenner != null) {
            listenner.onTempChange(list);
        }
    }
}
