/*
 * Asks for a code in a dialog and, on confirm, opens the activity class passed to the constructor
 * when the code matches. Both buttons use this object as their listener, so every button press
 * ends in onClick. One accepted code opens any target, and the settings screen is started for a
 * result. A second code opens only the thermostat chooser, and only when that is the target; any
 * other entry shows an error toast.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlebex.thermostat.ChooseTSPUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.Setting;

public class EnterPwdDialog implements DialogInterface.OnClickListener {

    @BindView(R.id.et_password)
    EditText etPassword;

    private AlertDialog dialog;
    private AppCompatActivity mContext;
    private LayoutInflater inflate;
    /**
     * The caller chooses the target activity class; onClick compares it by identity to decide how
     * to launch it.
     */
    private Class WitchActivity;

    public EnterPwdDialog(AppCompatActivity mContext, Class activity) {
        this.mContext=mContext;
        this.WitchActivity=activity;
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_enter_password, null);
        // The field must be bound here, before onClick reads etPassword, or the field would still
        // be null.
        ButterKnife.bind(this, view);
         dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setTitle(R.string.boiler_tech_enter_password)
                .setNegativeButton(R.string.public_cancel, this)
                .setPositiveButton(R.string.public_confirm,this)
                .create();
        // Touches outside do not close the dialog, so the user leaves through one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show(){
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE; cancel skips the check and goes straight to
        // hiding the keyboard and dismissing.
        if (-1 == which){
            if (etPassword.getText().toString().equals("18")) {
                Intent intent = new Intent();
                intent.setClass(mContext,WitchActivity);
                if (WitchActivity==Setting.class) {
                    // Request code 1 lets the calling activity pick out the settings result in
                    // onActivityResult.
                    mContext.startActivityForResult(intent,1);
                }else{
                    mContext.startActivity(intent);
                }
            }else if (etPassword.getText().toString().equals("53") && WitchActivity==ChooseTSPUI.class){
                //厂家密码只能进ChooseTSPUI
                Intent intent=new Intent();
                intent.setClass(mContext,ChooseTSPUI.class);
                mContext.startActivity(intent);
            }else{
                Toast.makeText(mContext,R.string.boiler_tech_password_error,Toast.LENGTH_SHORT).show();
            }
        }
        // The keyboard is hidden before dismissing, while the field's window token still belongs
        // to the shown dialog.
        hideSoftInput(etPassword);
        dialog.dismiss();
    }

    protected void hideSoftInput(View view){
        ((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),0);
    }
}
