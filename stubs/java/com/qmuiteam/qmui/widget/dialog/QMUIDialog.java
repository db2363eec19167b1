/* Stand-in (stubs/) for the QMUI Android library, not the real library. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the QMUI library's dialog and its builders, built on
 * android.app.AlertDialog. As in QMUI, an action's button does not close the dialog by itself; the
 * action's listener decides. Style arguments are accepted but the platform dialog theme is used.
 */
public class QMUIDialog extends AlertDialog {

    /** Buttons given to the actions, in the order they were added. */
    private static final int[] BUTTONS = {BUTTON_NEGATIVE, BUTTON_POSITIVE, BUTTON_NEUTRAL};

    public QMUIDialog(Context context) {
        super(context);
    }

    /** A dialog with a title, a message and up to three actions. */
    public static class MessageDialogBuilder {

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private final List<CharSequence> names = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public MessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public MessageDialogBuilder addAction(CharSequence name, QMUIDialogAction.ActionListener listener) {
            names.add(name);
            listeners.add(listener);
            return this;
        }

        public MessageDialogBuilder addAction(int nameRes, QMUIDialogAction.ActionListener listener) {
            return addAction(context.getString(nameRes), listener);
        }

        public QMUIDialog create(int style) {
            return create();
        }

        public QMUIDialog create() {
            final QMUIDialog dialog = new QMUIDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            for (int i = 0; i < names.size(); i++) {
                dialog.setButton(BUTTONS[i], names.get(i), (OnClickListener) null);
            }
            dialog.create();
            for (int i = 0; i < names.size(); i++) {
                final int index = i;
                final QMUIDialogAction.ActionListener listener = listeners.get(i);
                dialog.getButton(BUTTONS[i]).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, index);
                    }
                });
            }
            return dialog;
        }
    }

    /** A dialog whose content is a layout resource; the caller wires its views through findViewById. */
    public static class CustomDialogBuilder {

        private final Context context;
        private int layoutRes;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public QMUIDialog create(int style) {
            QMUIDialog dialog = new QMUIDialog(context);
            dialog.setView(LayoutInflater.from(context).inflate(layoutRes, null));
            dialog.create();
            return dialog;
        }
    }
}
