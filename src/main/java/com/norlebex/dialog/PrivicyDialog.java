/*
 * Shows a two-step alert dialog: first a terms and conditions page, then a privacy page, each
 * loaded into one WebView from app assets under a folder named by the language. The first confirm
 * swaps the page and keeps the dialog open by setting the dialog's showing flag through
 * reflection. The second confirm notifies onReadPrivacy and closes the dialog. Cancel restores the
 * flag and closes it at either step. Two yes/no radio groups record monitoring and push-message
 * consent, and they enable the confirm button once both have a choice.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

import java.lang.reflect.Field;

import szacs.com.common.utils.LogUtil;

public class PrivicyDialog implements DialogInterface.OnClickListener{
    private PrivicyListener listener;
    private AlertDialog dialog;
    private LayoutInflater inflate;
    /**
     * Text resource ids: index 0 is the title, 1 and 2 are the two parts, 3 is the yes label and 4
     * the no label for both groups; fewer than five entries throws in the constructor.
     */
    private int[] resourceId;
    /**
     * 0 while the terms page is shown, 1 once the privacy page has been loaded; show resets it.
     */
    private int step;
    private boolean monitorAllow;//是否允许更多数据收集
    private boolean pushMsgAllow;//是否接收推送消息
    private String language;

    @BindView(R.id.wvTC)
    WebView mvTC;
    @BindView(R.id.srcollView)
    ScrollView scrollView;
    @BindView(R.id.rgPC1)
    RadioGroup rgPC1;
    @BindView(R.id.rgPC2)
    RadioGroup rgPC2;
    @BindView(R.id.rbPCNO1)
    RadioButton rbPCNO1;
    @BindView(R.id.rbPCNO2)
    RadioButton rbPCNO2;
    @BindView(R.id.rbPCYES1)
    RadioButton rbPCYES1;
    @BindView(R.id.rbPCYES2)
    RadioButton rbPCYES2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPart1)
    TextView tvPart1;
    @BindView(R.id.tvPart2)
    TextView tvPart2;

    public PrivicyDialog(Context context, int[] resourceId, String language) {
        this.resourceId = resourceId;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_terms_and_conditions_web, null);
        // Must run before any bound field below is touched, because it fills them from the
        // inflated view.
        ButterKnife.bind(this, view);
        this.language = language;
        dialog = new AlertDialog.Builder(context).setView(view)
                .setNegativeButton(R.string.public_cancel, this)
                .setPositiveButton(R.string.public_confirm, this).create();
        // Taps outside cannot close the dialog, so only the buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        tvTitle.setText(resourceId[0]);
        tvPart1.setText(resourceId[1]);
        tvPart2.setText(resourceId[2]);
        rbPCYES1.setText(resourceId[3]);
        rbPCYES2.setText(resourceId[3]);
        rbPCNO1.setText(resourceId[4]);
        rbPCNO2.setText(resourceId[4]);
        rgPC1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int i) {
                // Each group sets its own flag and enables confirm only when the other group
                // already has either button checked; nothing here disables the button again.
                monitorAllow = rgPC1.getCheckedRadioButtonId() == rbPCYES1.getId();
                if (rgPC2.getCheckedRadioButtonId() == rbPCNO2.getId() ||
                        rgPC2.getCheckedRadioButtonId() == rbPCYES2.getId())
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        });
        rgPC2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int i) {
                pushMsgAllow = rgPC2.getCheckedRadioButtonId() == rbPCYES2.getId();
                if (rgPC1.getCheckedRadioButtonId() == rbPCNO1.getId() ||
                        rgPC1.getCheckedRadioButtonId() == rbPCYES1.getId())
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        });
    }

    public void show() {
        if (!dialog.isShowing()) {
            // Resetting step makes a reopened dialog start again from the terms page.
            step = 0;
            dialog.show();
            mvTC.setVisibility(View.VISIBLE);
            mvTC.loadUrl("file:///android_asset/terms/" + language + "/terms_and_conditions.html");
            scrollView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtil.d("DialogInterface.onClick", "step: " + step);
            if (step == 0) {
                // Step 0 loads the privacy page into the same WebView and moves on to step 1 with
                // the dialog still up.
                setDialogShowing(dialog, false);
                mvTC.loadUrl("file:///android_asset/terms/" + language + "/privacy.html");
                step++;
            } else {
                // At step 1 or later, the flag is put back, the listener hears that the privacy
                // page was read, and the dialog closes.
                setDialogShowing(dialog, true);
                if (listener != null)
                    listener.onReadPrivacy();
                dismiss();
            }
        } else {
            // Cancel at either step puts the flag back first, so the dismiss that follows is not
            // skipped as if the dialog were already hidden.
            setDialogShowing(dialog, true);
            dialog.dismiss();
        }
    }

    // Sets the dialog's internal mShowing flag so a button click does not close it
    private void setDialogShowing(DialogInterface dialog, boolean isShowing){
        // The field is looked up only on the direct superclass of the runtime class; if it is not
        // declared there, the exception is printed and the flag stays as it was.
        Class clazz = dialog.getClass();
        //获得父类的class
        Class clazz1 = clazz.getSuperclass();
        try {
            Field field = clazz1.getDeclaredField("mShowing");
            field.setAccessible(true);

            field.set(dialog, isShowing);

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this for chaining; with a null listener the final confirm just closes the dialog.
     */
    public PrivicyDialog setListener(PrivicyListener l) {
        this.listener = l;
        return this;
    }

    public interface PrivicyListener {
        void onReadPrivacy();
        void onAcceptPrivicy(boolean monitorAllow, boolean pushMsgAllow);
    }

}
