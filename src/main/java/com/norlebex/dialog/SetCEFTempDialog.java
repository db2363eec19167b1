/*
 * Builds a field array in the same order as the caller's list, so index i ties a text box to one
 * Centigrade throughout. The host context picks the layout, and the centigrade flag from
 * TempDialog picks the unit the boxes show and parse. onClick works in three passes (format,
 * order, then write-back) and returns at the first failing check with a toast.
 */
package com.norlebex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norlebex.control.Centigrade;
import com.norlebex.mvp.view.Program197CoolView;
import com.norlebex.thermostat.R;

import java.util.List;

/**
 * TempDialog for the set-points of a program screen: comfort, economy and frost (frost only for a
 * list of three), or, on the cooling screen, cooling T3 and T2 in the cooling rows. Confirm checks
 * the format of every value and the order comfort >= economy >= frost, or T2 >= T3, then writes
 * the values into the given Centigrade objects and hands the list to the listener.
 */
public class SetCEFTempDialog extends TempDialog {

    public interface TempChangeListenner {
        void onTempChange(List<Centigrade> list);
    }

    /**
     * Owned by the caller and edited in place on confirm; the same list object goes back to the
     * listener.
     */
    private final List<Centigrade> list;
    private final EditText[] fields;
    private TempChangeListenner listenner;
    /** The cooling screen hands T3 then T2, which rise down the list where heating falls. */
    private final boolean cooling;

    public SetCEFTempDialog(Context context, boolean centigrade, List<Centigrade> list) {
        super(context, centigrade);
        this.list = list;
        cooling = context instanceof Program197CoolView;
        // The list may have no more entries than this array has: two when cooling, three
        // otherwise.
        fields = cooling ? new EditText[]{edCoolT3, edCoolT2} : new EditText[]{etComfTemp, etEconTemp, etFrostTemp};
        ((View) etComfTemp.getParent()).setVisibility(cooling ? View.GONE : View.VISIBLE);
        ((View) etEconTemp.getParent()).setVisibility(cooling ? View.GONE : View.VISIBLE);
        // Driven by list size alone, so a two-entry list hides the frost row in either mode.
        rlFrost.setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
        ((View) edCoolT2.getParent().getParent()).setVisibility(cooling ? View.VISIBLE : View.GONE);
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
            // The format check always runs on the Celsius text, even when the user typed
            // Fahrenheit.
            if (!checkTempFormat(temps[i].getCenString(false))) {
                Toast.makeText(context, R.string.room_format_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        for (int i = 1; i < temps.length; i++) {
            // Heating needs entry i-1 >= entry i, and cooling flips the pair; equal neighbours
            // pass. With comfort 21, economy 18 and frost 19, the check fails at i = 2 and shows
            // room_ET_higher_than_FPT. When cooling only i = 1 occurs, so a T2 below T3 shows
            // room_CT_higher_than_ET.
            float upper = temps[cooling ? i : i - 1].getCenFloat();
            if (upper < temps[cooling ? i - 1 : i].getCenFloat()) {
                Toast.makeText(context, i == 2 ? R.string.room_ET_higher_than_FPT : R.string.room_CT_higher_than_ET,
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        for (int i = 0; i < temps.length; i++) {
            // Rebuilt from the same text and unit flag that passed the checks, rather than copied
            // from temps[i].
            list.get(i).setCenF(fields[i].getText().toString(), centigrade);
        }
        if (listenner != null) {
            listenner.onTempChange(list);
        }
    }
}
