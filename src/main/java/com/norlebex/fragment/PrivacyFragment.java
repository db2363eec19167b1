/*
 * Shows the privacy terms as a web page in a dialog and, on confirm, tells the hosting activity
 * the terms were read if that activity implements RegisterView. The page comes from the app's
 * assets, from a folder chosen by the system language, with English as the fallback.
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
 * 隐私条款弹出窗口
 */

public class PrivacyFragment extends DialogFragment {

    public PrivacyFragment() {
        // Required empty public constructor
    }


    /**
     * setArguments is used so the bundle is kept when the framework recreates the fragment.
     */
    public static PrivacyFragment newInstance(String language) {
        PrivacyFragment fragment = new PrivacyFragment();
        Bundle args = new Bundle();
        args.putString("language", language);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_privacy_conditions_web, null);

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
                        // The instanceof check makes confirm do nothing when the host activity is
                        // not a RegisterView; cancel does nothing in either case.
                        if(getActivity() instanceof RegisterView){
                            ((RegisterView) getActivity()).readPrivacy();
                        }
                    }
                })
                .show();

        WebView wvPC = (WebView)view.findViewById(R.id.wvPC);

        // Only it, ro and es get their own folder besides en; any other code, such as de, keeps
        // the default en.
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
        // For a Romanian locale, for example, this loads terms/ro/privacy.html from the app's
        // assets.
        wvPC.loadUrl("file:///android_asset/terms/"+fileName+"/privacy.html");

        return dialog;
    }
}
