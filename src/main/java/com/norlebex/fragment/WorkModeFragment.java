/*
 * Lets the user pick a work mode from a list and posts the chosen mode's code as a ModeEvent on
 * the default EventBus. The labels shown depend on two arguments: isOT adds a DHW entry at the
 * end, and a therType of "3" or "7" leaves out the manual and away entries. The click handler maps
 * the tapped position back to a Room196Bean constant, so each label array's order must match the
 * switch cases for the same therType. Tapping an item posts the event and closes the dialog.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.norlebex.beans.Room196Bean;
import com.norlebex.event.ModeEvent;
import com.norlebex.thermostat.R;

import org.greenrobot.eventbus.EventBus;

public class WorkModeFragment extends DialogFragment {

    /**
     * Kept as a field so the click listener, which runs after onCreateDialog returns, can choose
     * the right position-to-mode table.
     */
    private String therType;

    /**
     * Both values are stored in the arguments bundle, which onCreateDialog reads back, so they
     * survive the fragment being recreated.
     */
    public static WorkModeFragment newInstance(boolean isOT, String therType) {

        WorkModeFragment dialog = new WorkModeFragment();

        Bundle args = new Bundle();
        args.putBoolean("isOT", isOT);
        args.putString("therType", therType);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The fragment must be created through newInstance; if therType is missing, getString
        // returns null and the equals calls below throw a NullPointerException.
        boolean isOT = getArguments().getBoolean("isOT");
        therType = getArguments().getString("therType");

        String[] modes;

        if (isOT) {
            // Types 3 and 7 list program, party, off and, with OT, DHW: four entries with OT and
            // three without.
            if (therType.equals("3") || therType.equals("7")) {
                modes = new String[]{getString(R.string.room_program_mode), getString(R.string.room_party_mode),
                        getString(R.string.room_off_mode),getString(R.string.room_dhw_mode)};
            } else {
                // Every other type lists program, manual, away, party, off and, with OT, DHW: six
                // entries with OT and five without.
                modes = new String[]{getString(R.string.room_program_mode), getString(R.string.room_manual_mode),
                        getString(R.string.room_away_mode),getString(R.string.room_party_mode), getString(R.string.room_off_mode),getString(R.string.room_dhw_mode)};
            }
        } else {
            if (therType.equals("3") || therType.equals("7")) {
                modes = new String[]{getString(R.string.room_program_mode), getString(R.string.room_party_mode),getString(R.string.room_off_mode)};
            } else {
                modes = new String[]{getString(R.string.room_program_mode), getString(R.string.room_manual_mode),
                        getString(R.string.room_away_mode),getString(R.string.room_party_mode), getString(R.string.room_off_mode)};
            }
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity(),R.style.mAlertDialog)
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {

                        // Every position the shown lists can produce has a case below, so this 0
                        // is not posted for them.
                        int mode = 0;

                        // Types 3 and 7 share the same four positions but use different codes,
                        // e.g. position 2 gives OFF_OLD177 for type 3 and OFF for type 7.
                        if (therType.equals("3")) {
                            switch (position) {
                                case 0:
                                    mode = Room196Bean.PROGRAM_OLD177;
                                    break;
                                case 1:
                                    mode = Room196Bean.PARTY_OLD177;
                                    break;
                                case 2:
                                    mode = Room196Bean.OFF_OLD177;
                                    break;
                                case 3:
                                    mode = Room196Bean.DHW_OLD177;
                                    break;
                            }
                        } else if(therType.equals("7")){
                            switch (position) {
                                case 0:
                                    mode = Room196Bean.PROGRAM;
                                    break;
                                case 1:
                                    mode = Room196Bean.PARTY;
                                    break;
                                case 2:
                                    mode = Room196Bean.OFF;
                                    break;
                                case 3:
                                    mode = Room196Bean.DHW;
                                    break;
                            }
                        } else {
                            // For other types the away label at position 2 maps to HOLIDAY, and
                            // tapping the fifth entry (position 4) posts OFF.
                            switch (position) {
                                case 0:
                                    mode = Room196Bean.PROGRAM;
                                    break;
                                case 1:
                                    mode = Room196Bean.MANUAL;
                                    break;
                                case 2:
                                    mode = Room196Bean.HOLIDAY;
                                    break;
                                case 3:
                                    mode = Room196Bean.PARTY;
                                    break;
                                case 4:
                                    mode = Room196Bean.OFF;
                                    break;
                                case 5:
                                    mode = Room196Bean.DHW;
                                    break;
                            }
                        }

                        // Whichever ModeEvent subscriber is registered acts on the code;
                        // AlertDialog closes the list on an item click.
                        EventBus.getDefault().post(new ModeEvent(mode));
                    }
                }).show();

        return dialog;
    }
}
