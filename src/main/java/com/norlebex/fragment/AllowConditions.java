/*
 * Asks the user for three yes/no consents plus one confirming checkbox before registration
 * continues. onCreateDialog builds and shows the dialog, fills its texts for the language in the
 * arguments, and wires listeners. Each selection change updates one flag and re-evaluates
 * checkConfirmEnable, which gates the confirm button. On confirm the three flags go to the hosting
 * activity when it implements RegisterView. Static helpers also read a string resource for a
 * chosen locale and resolve the application's label.
 */
package com.norlebex.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlebex.mvp.view.RegisterView;
import com.norlebex.thermostat.R;
import com.norlebex.utils.LanguageUtil;

import java.util.Locale;

public class AllowConditions extends DialogFragment {
    /**
     * The three groups are listed in on-screen order and each pairs with one YES and one NO button
     * below.
     */
    private RadioGroup rgPC_one;
    private RadioGroup rgPC_two;
    private RadioGroup rgPC_three;

    /**
     * The NO buttons let checkConfirmEnable tell an answered group from an untouched one and
     * receive localized labels in setPrivacyContent.
     */
    private RadioButton rbPCNO_one;
    private RadioButton rbPCNO_two;
    private RadioButton rbPCNO_three;

    private RadioButton rbPCYES_one;
    private RadioButton rbPCYES_two;
    private RadioButton rbPCYES_three;

    /**
     * Checking this box is the third condition for enabling confirm, alongside answers in groups
     * one and two.
     */
    private CheckBox cb;
    private TextView titleTv;
    private TextView partOneTv;
    private TextView partTwoTv;
    private TextView partThreeTv;
    private TextView partFourTv;
    private TextView partFiveTv;

    /**
     * Each flag changes only when its group's selection changes. Confirm needs groups one and two
     * answered; an untouched third group reports false, as no consent was given.
     */
    private boolean pushMsgAllow = true;
    private boolean processPersonalInfo = true;
    private boolean processArt9PersonelInfo = false;
    /**
     * language is static and set only by newInstance, so all instances share it. onCreateDialog
     * reads the language from the arguments, which survive recreation.
     */
    private static String language;
    /**
     * Returned by getStringByLocale when the package's resources cannot be loaded or the lookup
     * throws.
     */
    public static final String ERROR_LABEL = "";

    /**
     * Writes lan both to the shared static field and to the arguments, and stores resourceID under
     * "contentResourceId".
     */
    public static AllowConditions newInstance(String lan, int[] resourceID) {
        language = lan;
        AllowConditions f = new AllowConditions();
        Bundle args = new Bundle();
        args.putString("language", lan);
        args.putIntArray("contentResourceId", resourceID);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_allow_conditions, null);
        final android.support.v7.app.AlertDialog adpc = new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof RegisterView) {
                            ((RegisterView) getActivity()).readAllowConditions(processPersonalInfo, pushMsgAllow, processArt9PersonelInfo);
                        }
                    }
                })
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
        // getButton returns the button only once the dialog has been created, which show() does
        // above. Confirm starts disabled until checkConfirmEnable first passes.
        adpc.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        rgPC_one = (RadioGroup) view.findViewById(R.id.rgPC_one);
        rgPC_two = (RadioGroup) view.findViewById(R.id.rgPC_two);
        rgPC_three = (RadioGroup) view.findViewById(R.id.rgPC_three);
        rbPCNO_one = (RadioButton) view.findViewById(R.id.rbPCNO_one);
        rbPCNO_two = (RadioButton) view.findViewById(R.id.rbPCNO_two);
        rbPCYES_one = (RadioButton) view.findViewById(R.id.rbPCYES_one);
        rbPCYES_two = (RadioButton) view.findViewById(R.id.rbPCYES_two);
        rbPCYES_three = (RadioButton) view.findViewById(R.id.rbPCYES_three);
        rbPCNO_three = (RadioButton) view.findViewById(R.id.rbPCNO_three);
        cb = (CheckBox) view.findViewById(R.id.cb);
        titleTv = (TextView) view.findViewById(R.id.tvTitle);
        partOneTv = (TextView) view.findViewById(R.id.tvPart_one);
        partTwoTv = (TextView) view.findViewById(R.id.tvPart_two);
        partThreeTv = (TextView) view.findViewById(R.id.tvPart_three);
        partFourTv = (TextView) view.findViewById(R.id.tvPart_four);
        partFiveTv = (TextView) view.findViewById(R.id.tvPart_five);


        // Must run after every view above is found, since it writes into them.
        setPrivacyContent(getArguments().getString("language"));

        rgPC_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Recomputed from the checked id, so choosing NO after YES resets the flag to
                // false.
                processPersonalInfo = rgPC_one.getCheckedRadioButtonId() == rbPCYES_one.getId();
                adpc.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });


        rgPC_two.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                pushMsgAllow = rgPC_two.getCheckedRadioButtonId() == rbPCYES_two.getId();
                adpc.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        rgPC_three.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This group never affects enabling; it only updates its flag before the same
                // re-check.
                processArt9PersonelInfo = rgPC_three.getCheckedRadioButtonId() == rbPCYES_three.getId();
                adpc.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());
            }
        });

        cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                adpc.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkConfirmEnable());

            }
        });

        return adpc;
    }

    /**
     * getCheckedRadioButtonId returns -1 while nothing is chosen, which matches neither id. For
     * example, with group one on YES, group two untouched and the box checked, the result is
     * false; group three is not consulted.
     */
    private boolean checkConfirmEnable() {
        return (rgPC_one.getCheckedRadioButtonId() == rbPCNO_one.getId() || rgPC_one.getCheckedRadioButtonId() == rbPCYES_one.getId())
                && (rgPC_two.getCheckedRadioButtonId() == rbPCNO_two.getId() || rgPC_two.getCheckedRadioButtonId() == rbPCYES_two.getId()) && cb.isChecked();
    }

    /**
     * Maps the system locale to "it", "ro" or "es" and everything else to "en", e.g. German and
     * Chinese both yield "en".
     */
    private String getSysLanguage() {
        String lan = "en";
        if (!LanguageUtil.getSystemLocale(this.getActivity()).getLanguage().equals("en")) {
            if (LanguageUtil.getSystemLocale(this.getActivity()).getLanguage().equals("it")) {
                lan = "it";
            } else if (LanguageUtil.getSystemLocale(this.getActivity()).getLanguage().equals("ro")) {
                lan = "ro";
            } else if (LanguageUtil.getSystemLocale(this.getActivity()).getLanguage().equals("es")) {
                lan = "es";
            }

        }
        return lan;
    }

    /**
     * "en" and "zh" share the English texts, and "it" also relabels all six radio buttons. "ro",
     * "es" and the default branch change only the title and paragraphs, so the radio buttons keep
     * their layout text. A null code throws NullPointerException from the String switch.
     */
    private void setPrivacyContent(String lan) {
    	switch (lan){
            case "en":
            case "zh":
                titleTv.setText(R.string.pc_title_en);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_en));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_en));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_en));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_en));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_en));
                rbPCNO_one.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));
                rbPCNO_two.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));
                rbPCNO_three.setText(getActivity().getResources().getString(R.string.pc_not_consent_en));
                rbPCYES_one.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                rbPCYES_two.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                rbPCYES_three.setText(getActivity().getResources().getString(R.string.pc_consent_en));
                break;
            case "it":
                titleTv.setText(R.string.pc_title_it);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_it));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_it));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_it));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_it));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_it));
                rbPCNO_one.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));
                rbPCNO_two.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));
                rbPCNO_three.setText(getActivity().getResources().getString(R.string.pc_not_consent_it));
                rbPCYES_one.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                rbPCYES_two.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                rbPCYES_three.setText(getActivity().getResources().getString(R.string.pc_consent_it));
                break;
            case "ro":
                titleTv.setText(R.string.pc_title_ro);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_ro));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_ro));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_ro));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_ro));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_ro));
                break;
            case "es":
                titleTv.setText(R.string.pc_title_es);
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_es));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_es));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_es));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_es));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_es));
                titleTv.setText(R.string.pc_title_es);
                break;
            default:
                setTransparentString(partOneTv, getActivity().getResources().getString(R.string.pc_part_one_en));
                setTransparentString(partTwoTv, getActivity().getResources().getString(R.string.pc_part_two_en));
                setTransparentString(partThreeTv, getActivity().getResources().getString(R.string.pc_part_three_en));
                setTransparentString(partFourTv, getActivity().getResources().getString(R.string.pc_part_four_en));
                setTransparentString(partFiveTv, getActivity().getResources().getString(R.string.pc_part_five_en));
                titleTv.setText(R.string.pc_title_en);
                break;
        }
    }

    // Prefixes two invisible characters so the text starts indented
    private void setTransparentString(TextView tv, String content) {
        String transparentStr = "缩进";
        SpannableStringBuilder ssb = new SpannableStringBuilder(transparentStr + content);
        // The span covers indices 0 to 2, exactly the two-character prefix, so the prefix keeps
        // its width but draws in transparent colour; the content keeps its normal colour.
        ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * Loads this package's Resources with their configuration switched to the Locale built from
     * language and country, then reads id. Any exception from getString, such as an unknown id, is
     * swallowed and ERROR_LABEL is returned.
     */
    public static String getStringByLocale(Context context, int id, String language, String country) {
        String result = ERROR_LABEL;
        Resources r;
        PackageManager pkgManager = context.getApplicationContext().getPackageManager();
        Locale mLocal = new Locale(language, country);
        r = getApplicationResource(pkgManager, context.getPackageName(), mLocal);
        if (r == null) {
            return result;
        }
        try {
            result = r.getString(id);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Resolves the manifest label resource through the caller's current resources and returns null
     * on any failure, such as a label given as literal text, which leaves labelRes at 0.
     */
    public static synchronized String getAppName(Context mContext) {
        String appName = null;
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            Resources resources = mContext.getResources();
            appName = resources.getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }


    /**
     * Only NameNotFoundException maps to null; other exceptions from the lookup or from
     * updateResource propagate to the caller.
     */
    private static Resources getApplicationResource(PackageManager pm, String pkgName, Locale l) {
        Resources re = null;
        try {
            re = pm.getResourcesForApplication(pkgName);
            updateResource(re, l);
        } catch (PackageManager.NameNotFoundException e) {
            re = null;
        }
        return re;
    }

    /**
     * Applies l by setting the configuration's locale field and passing that configuration back
     * through updateConfiguration, with no display metrics given.
     */
    private static void updateResource(Resources re, Locale l) {
        Configuration con = re.getConfiguration();
        con.locale = l;
        re.updateConfiguration(con, null);
    }
}
