package com.norlebex.thermostat;

import android.content.Context;

public class TSPDescription {
    /**
     * Indexed by the number in the resource name. Unset slots stay "".
     */
    private String[] TSPDescriptionArray = new String[255];

    public TSPDescription(Context context) {
        // Fill with "" so indexes without a resource return "" rather than null.
        for(int i=0;i<TSPDescriptionArray.length;i++)
             TSPDescriptionArray[i] = "";

        // resource names have the form tsp_<index>
        for(int i=R.string.tsp_3;i<=R.string.tsp_20;i++) {
            // Every id from tsp_3 up to tsp_20 must exist and be a string named tsp_<n>
            // with n < 255. Otherwise the lookup or the index throws.
            String resourceName = context.getResources().getResourceName(i);
            TSPDescriptionArray[Integer.parseInt(resourceName.split("_")[1])] = context.getResources().getString(i);
        }
    }

    public String[] getTSPDescriptionArray() {
        return TSPDescriptionArray;
    }

    /**
     * Indexes outside 0..254 throw ArrayIndexOutOfBoundsException.
     */
    public String getTSPDescription(int TSPIndex) {
        return TSPDescriptionArray[TSPIndex];
    }
}
