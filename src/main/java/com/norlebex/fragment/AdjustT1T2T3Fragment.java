/*
 * Lets the user edit the frost, economic and comfort set points in a dialog and publishes the
 * accepted values. newInstance packs the current values, unit and model into the arguments, and
 * onCreateDialog unpacks them, fills the three fields and builds the dialog. On confirm, checkTemp
 * checks format, range and strict order frost < economic < comfort. Valid input is snapped to even
 * tenths, spread at least 0.2 apart and posted as a TempEvent on the default EventBus. Each button
 * sets the private mShowing flag of the dialog's superclass by reflection: true lets the automatic
 * dismissal after the click close the window, and false keeps it open so the user can correct the
 * input.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.event.TempEvent;
import com.norlebex.thermostat.R;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AdjustT1T2T3Fragment extends DialogFragment {

    private static final String TAG = "AdjustT1T2T3Fragment";

    private AlertDialog dialog;
    private View view;
    /** 0 Celsius, 1 Fahrenheit: the unit the three fields are shown and checked in. */
    private int unit;

    /**
     * The arguments map by position: frostTemp becomes T1 (frost), econTemp becomes T2 (economic),
     * comfTemp becomes T3 (comfort).
     */
    public static AdjustT1T2T3Fragment newInstance(String frostTemp, String econTemp, String comfTemp, int unit, String thModel) {
        AdjustT1T2T3Fragment f = new AdjustT1T2T3Fragment();
        Bundle args = new Bundle();
        args.putString("T1", frostTemp);
        args.putString("T2", econTemp);
        args.putString("T3", comfTemp);
        // Unit and model travel in the arguments with the values, so onCreateDialog can rebuild
        // the dialog from them when the fragment is recreated.
        args.putInt("Unit", unit);
        args.putString("model", thModel);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String frostTemp = getArguments().getString("T1");
        String econTemp = getArguments().getString("T2");
        String comfTemp = getArguments().getString("T3");
        // A missing Unit key falls back to 0, Celsius.
        unit = getArguments().getInt("Unit", 0);
        String thModel = getArguments().getString("model");
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_thermostat_temp_set, null);
        final EditText etComfTemp = (EditText) view.findViewById(R.id.etComfTemp);
        final EditText etEconTemp = (EditText) view.findViewById(R.id.etEconTemp);
        final EditText etFrostTemp = (EditText) view.findViewById(R.id.etFrostTemp);

        TextView tvComfUnit = (TextView) view.findViewById(R.id.tvComfUnit);
        TextView tvEconUnit = (TextView) view.findViewById(R.id.tvEconUnit);
        TextView tvFrostUnit = (TextView) view.findViewById(R.id.tvFrostUnit);

        RelativeLayout rFrost = (RelativeLayout) view.findViewById(R.id.rlFrost);
        // Models "3" and "7" hide the frost row, but etFrostTemp is still read and checked on
        // confirm, so it must hold a value that passes checkTemp.
        rFrost.setVisibility(thModel.equals("3") || thModel.equals("7") ? View.GONE : View.VISIBLE);

        // The labels only show the unit; values are entered and later posted in that same unit
        // without conversion.
        if (unit == 0) {
            tvComfUnit.setText("\u00b0C");
            tvEconUnit.setText("\u00b0C");
            tvFrostUnit.setText("\u00b0C");
        } else {
            tvComfUnit.setText("\u00b0F");
            tvEconUnit.setText("\u00b0F");
            tvFrostUnit.setText("\u00b0F");
        }
        // A null argument turns into the text "null" here, which then fails checkTempFormat on
        // confirm.
        etComfTemp.setText(String.valueOf(comfTemp));
        etEconTemp.setText(String.valueOf(econTemp));
        etFrostTemp.setText(String.valueOf(frostTemp));

        dialog = new AlertDialog.Builder(this.getActivity(), R.style.mAlertDialog)
                .setView(view)
                        // Add action buttons

                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Field order matches checkTemp's parameters: frost as t1, economic as t2,
                        // comfort as t3.
                        if (checkTemp(etFrostTemp.getText().toString(), etEconTemp.getText().toString(), etComfTemp.getText().toString())) {
                            try {
                                // Setting mShowing to true lets the dismissal that follows a
                                // button click close the dialog, even if an earlier invalid
                                // confirm had cleared it.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, true);
                                // A value whose tenths digit is even is kept and an odd one is
                                // raised by 0.1f, so every set point lands on a multiple of 0.2:
                                // 21.4 stays, 21.3 becomes about 21.4. The float constant leaves a
                                // tiny excess that the floor before posting removes.
                                double comfortTempInRoom = Double.parseDouble(etComfTemp.getText().toString()) * 10 % 2 == 0 ? Double.parseDouble(etComfTemp.getText().toString()) : Double.parseDouble(etComfTemp.getText().toString()) + 0.1f;
                                double economicTempInRoom = Double.parseDouble(etEconTemp.getText().toString()) * 10 % 2 == 0 ? Double.parseDouble(etEconTemp.getText().toString()) : Double.parseDouble(etEconTemp.getText().toString()) + 0.1f;
                                double frostTempInRoom = Double.parseDouble(etFrostTemp.getText().toString()) * 10 % 2 == 0 ? Double.parseDouble(etFrostTemp.getText().toString()) : Double.parseDouble(etFrostTemp.getText().toString()) + 0.1f;

                                // Rounding can bring frost up to or past economic, so economic is
                                // moved 0.2 above frost. For example, frost 19.9 rounds to about
                                // 20.0, meeting economic 20.0, and economic becomes about 20.2.
                                if (frostTempInRoom == economicTempInRoom) {
                                    economicTempInRoom += 0.2;
                                } else if (frostTempInRoom > economicTempInRoom) {
                                    economicTempInRoom = frostTempInRoom + 0.2;
                                }

                                // Same step for comfort against the possibly raised economic
                                // value, so comfort also ends at least 0.2 above economic.
                                if (economicTempInRoom == comfortTempInRoom) {
                                    comfortTempInRoom += 0.2;
                                } else if (economicTempInRoom > comfortTempInRoom) {
                                    comfortTempInRoom = economicTempInRoom + 0.2;
                                }
                                Log.d(TAG, " AdjustT1T2T3Fragment confirm comfTemp = " + comfortTempInRoom + " econTemp = " + economicTempInRoom + " frostTemp = " + frostTempInRoom);
                                // Flooring to one decimal strips the 0.1f excess, e.g. about
                                // 21.4000000015 times 10 floors to 214, giving 21.4. The unit is
                                // passed on unchanged, so subscribers must read the values in it.
                                EventBus.getDefault().post(new TempEvent(Math.floor(comfortTempInRoom * 10) / 10, Math.floor(economicTempInRoom * 10) / 10, Math.floor(frostTempInRoom * 10) / 10, unit));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Invalid input: clearing mShowing makes the automatic dismissal do
                            // nothing, so the dialog stays open with the user's text while
                            // checkTemp's toast explains the problem.
                            try {
                                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Restores the flag an invalid confirm may have cleared, so the
                            // fragment's dismiss below really closes the window.
                            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialog, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdjustT1T2T3Fragment.this.dismiss();
                    }
                })
                .create();
        return dialog;
    }

    /**
     * Returns true only when all three fields pass checkTempFormat and T1 < T2 < T3. It stops at
     * the first failure with one toast, checking format or range first, then frost against
     * economic, then economic against comfort. For example, "5", "18", "18" fails the last check,
     * and toasts are skipped once the fragment is detached.
     */
    private boolean checkTemp(String t1, String t2, String t3) {
        if (checkTempFormat(t1) && checkTempFormat(t2) && checkTempFormat(t3)) {
            double T1 = Double.parseDouble(t1);
            double T2 = Double.parseDouble(t2);
            double T3 = Double.parseDouble(t3);
            Log.d(TAG, " T1 = " + T1 + " T2 = " + T2 + " T3 = " + T3);
            if (T1 >= T2) {
                if (!isDetached()) {
                    Toast.makeText(getActivity(), R.string.room_FPT_lower_than_ET, Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (T2 >= T3) {
                if (!isDetached()) {
                    Toast.makeText(getActivity(), R.string.room_ET_lower_than_CT, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        } else {
            if (!isDetached()) {
                Toast.makeText(getActivity(), R.string.room_format_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Accepts one or two digits with at most one decimal digit, such as "7", "21" or "21.5", and
     * rejects "21.55", "100", "-1", ".5" or an empty field before parsing.
     */
    private boolean checkTempFormat(String exp) {
        Pattern pattern1 = Pattern.compile("\\b[0-9]{1,2}\\.[0-9]\\b");
        Pattern pattern2 = Pattern.compile("\\b[0-9]{1,2}\\b");
        if (!pattern1.matcher(exp).matches() && !pattern2.matcher(exp).matches()) {
            return false;
        }
        // Values must lie between 0 and 35 °C inclusive, 32 and 95 in °F.
        double lo = unit == 0 ? 0 : 32, hi = unit == 0 ? 35 : 95;
        // For example, with unit 1 the text "30" matches the pattern but is below 32, so it is
        // rejected.
        if ((Double.parseDouble(exp) > hi || Double.parseDouble(exp) < lo)) {
            return false;
        }
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
