package com.norlebex.thermostat;

import android.content.Context;

/**
 * Maps alarm codes 0 to 254 to their text.
 */
public class AlarmDescription {
    private String [] alarmDescriptionArray = new String[255];
    private Context context;

    public AlarmDescription(Context context) {
        this.context= context;
        // Placeholder text, so codes without a matching string resource still return something.
        for(int i = 0; i<alarmDescriptionArray.length; i++) {
            this.alarmDescriptionArray[i] = "No description for Alarm " + i;
        }

        // Walks the alarm string resources; each name ends in "_<alarm code>"
        for(int i = R.string.alarm_1; i <= R.string.alarm_12; i++) {

            // Example: a resource named "com.norlebex.thermostat:string/alarm_12" splits to "12" at
            // index 1 and fills slot 12.
            this.alarmDescriptionArray[Integer.parseInt(context.getResources().getResourceName(i).split("_")[1])] = context.getResources().getString(i);
        }
    }

    public String[] getAlarmDescriptionArray() {
        return alarmDescriptionArray;
    }


    /**
     * A code outside 0 to 254 throws ArrayIndexOutOfBoundsException.
     */
    public String getAlarmDescription(int code) {
        return this.alarmDescriptionArray[code];
    }
}
