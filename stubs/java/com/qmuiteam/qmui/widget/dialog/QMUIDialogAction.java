/* Stand-in (stubs/) for the QMUI Android library, not the real library. */
package com.qmuiteam.qmui.widget.dialog;

/**
 * Stand-in for QMUI's dialog action: the listener a dialog button
 * calls with the dialog and the action's index in the order the actions were added.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
