/*
 * Shows the terms and conditions as a web page in a dialog and, on confirm, reports to the hosting
 * activity that they were read if it implements RegisterView. The page is picked from the assets
 * by system language, with English used for any language that has no folder of its own.
 */
package com.norlebex.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.norlebex.mvp.view.RegisterView;
import com.norlebex.thermostat.R;
import com.norlebex.utils.LanguageUtil;

/**
 * 条款和条件弹出窗口
 */

public class TermsAndConditionsFragment extends DialogFragment {


    public TermsAndConditionsFragment() {
        // Required empty public constructor
    }

    /**
     * The language goes into the arguments bundle so it survives the fragment being recreated by
     * the framework.
     */
    public static TermsAndConditionsFragment newInstance(String language) {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putString("language", language);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_terms_conditions_web, null);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirm only reaches readTermsAndConditions when the host is a
                        // RegisterView; otherwise both buttons just close the dialog.
                        if(getActivity() instanceof RegisterView){
                            ((RegisterView) getActivity()).readTermsAndConditions();
                        }
                    }
                })
                .show();

        WebView wvTC = (WebView)view.findViewById(R.id.wvTC);
        // The folder is chosen from the system locale: it, ro and es map to folders of the same
        // name, and every other code, e.g. fr, falls back to en.
        String language = LanguageUtil.getSystemLocale(getActivity()).getLanguage();
        String fileName = "en";
        if (!language.equals("en")){
            if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("it")){
                fileName = "it";
            } else if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("ro")){
                fileName = "ro";
            } else if (LanguageUtil.getSystemLocale(getActivity()).getLanguage().equals("es")){
                fileName = "es";
            }
        }
        // For an Italian locale, for example, this loads terms/it/terms_and_conditions.html from
        // the assets.
        wvTC.loadUrl("file:///android_asset/terms/"+fileName+"/terms_and_conditions.html");

        return dialog;
    }
}
