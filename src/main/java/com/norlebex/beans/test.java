/*
 * Declares 48 MyViewOldPro views, ids vTimeF0 to vTimeF47, which ButterKnife gathers into one
 * array.
 */
package com.norlebex.beans;

import butterknife.BindViews;

import com.norlebex.thermostat.MyViewOldPro;
import com.norlebex.thermostat.R;

public class test {
    /**
     * The order of this id list sets the array order, so vTimeF[i] is view vTimeFi; it must stay
     * in step with the lookups in test_ViewBinding.
     */
    @BindViews({R.id.vTimeF0,R.id.vTimeF1,R.id.vTimeF2,R.id.vTimeF3,R.id.vTimeF4,R.id.vTimeF5,R.id.vTimeF6,R.id.vTimeF7,R.id.vTimeF8,R.id.vTimeF9
            ,R.id.vTimeF10,R.id.vTimeF11,R.id.vTimeF12,R.id.vTimeF13,R.id.vTimeF14,R.id.vTimeF15,R.id.vTimeF16,R.id.vTimeF17,R.id.vTimeF18,R.id.vTimeF19
    ,R.id.vTimeF20,R.id.vTimeF21,R.id.vTimeF22,R.id.vTimeF23,R.id.vTimeF24,R.id.vTimeF25,R.id.vTimeF26,R.id.vTimeF27,R.id.vTimeF28,R.id.vTimeF29
    ,R.id.vTimeF30,R.id.vTimeF31,R.id.vTimeF32,R.id.vTimeF33,R.id.vTimeF34,R.id.vTimeF35,R.id.vTimeF36,R.id.vTimeF37,R.id.vTimeF38,R.id.vTimeF39
    ,R.id.vTimeF40,R.id.vTimeF41,R.id.vTimeF42,R.id.vTimeF43,R.id.vTimeF44,R.id.vTimeF45,R.id.vTimeF46,R.id.vTimeF47})
    MyViewOldPro[] vTimeF;
}
