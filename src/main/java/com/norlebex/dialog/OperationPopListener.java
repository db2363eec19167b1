/*
 * Two-button callback handed to BasePopWindow.setPopView for the panel's actions.
 */
package com.norlebex.dialog;

/**
 * Buttons of a BasePopWindow panel; the panel closes after either.
 */
public interface OperationPopListener {
    void onCancel();

    void onSure();
}
