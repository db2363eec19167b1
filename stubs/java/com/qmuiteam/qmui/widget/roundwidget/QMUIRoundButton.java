/* Stand-in (stubs/) for the QMUI Android library, not the real library. */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for QMUI's round-cornered button: a plain android.widget.Button.
 */
public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
