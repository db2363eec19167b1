/*
 * Collects registration details, checks them, and adds the consent answers to the form before
 * RegisterPresenter sends it. A click builds form; nextStep then steps through readTCC,
 * readPrivacy and consents, and each dialog callback sets one of them and calls nextStep again.
 * The flags are never reset, so a later click skips the dialogs already confirmed and, once all
 * three are set, sends at once.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.dialog.ErrorDialog;
import com.norlebex.fragment.AllowConditions;
import com.norlebex.fragment.PrivacyFragment;
import com.norlebex.fragment.TermsAndConditionsFragment;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RegisterPresenter;
import com.norlebex.mvp.view.RegisterView;
import com.norlebex.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import szacs.com.common.base.BaseView;

/**
 * Sign-up form. Register checks the form, then walks through terms, privacy and consent dialogs
 * (each confirm calls back through RegisterView) before the form is sent.
 */
public class RegisterUI extends CommonActivity<CommonLogic, RegisterPresenter> implements RegisterView {
    /**
     * Spinner entry that lets the user type the country in etRegCountry instead.
     */
    private static final String NOT_LISTED = "not listed";

    EditText etRegName;
    EditText etRegSurname;
    EditText etRegCity;
    EditText etRegPostcode;
    EditText etRegCountry;
    EditText etRegUN;
    EditText etRegUP;
    EditText etRegReUP;
    EditText etRegPhone;
    EditText etRegEmail;
    EditText etRegConfirmEmail;
    EditText etRegAdd;
    EditText etRegBoilerBrand;
    EditText etRegBoilerModel;
    EditText etRegBoilerCode;
    EditText etRegBoilerSerialNumber;
    Button btReg;
    Spinner spCountry;
    ScrollView scrollView;

    /**
     * Set by readTermsAndConditions and never cleared while the activity lives.
     */
    private boolean readTCC;
    private boolean readPrivacy;
    /**
     * Null until the consent dialog is confirmed: personal info, push messages, Art. 9 data.
     */
    private boolean[] consents;
    /**
     * The map from buildForm on the latest click. nextStep adds the consent keys to it just before
     * sending.
     */
    private Map<String, String> form;
    /**
     * Created once in onInitView and reused for every server error.
     */
    private ErrorDialog errorDialog;

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        errorDialog = new ErrorDialog(this);
        List<String> countries = new ArrayList<>();
        // Builds English country names from the ISO country codes, for example "IT" gives "Italy".
        // They are sorted by String order, and NOT_LISTED is appended after sorting so it is
        // always the last entry.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        Collections.sort(countries);
        countries.add(NOT_LISTED);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCountry.setAdapter(adapter);
    }

    @Override
    protected void onEvent() {
        btReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                // A failed check leaves form null and no dialog opens; a valid form replaces any
                // earlier one.
                form = buildForm();
                if (form != null) {
                    nextStep();
                }
            }
        });
    }

    /**
     * Returns null after showing why when a field is bad. getRegisterMap shows its own message.
     */
    private Map<String, String> buildForm() {
        // Username, password, email and boiler code go to getRegisterMap, which seeds the map. The
        // remaining fields are added only after the two match checks pass.
        Map<String, String> map = ParamsMapUtils.getRegisterMap(etRegUN.getText().toString(), etRegUP.getText().toString(),
                etRegEmail.getText().toString(), etRegBoilerCode.getText().toString(), false);
        if (map == null) {
            return null;
        }
        // TextUtils.equals compares text content: "abc" matches "abc", but "abc " does not.
        if (!TextUtils.equals(etRegUP.getText(), etRegReUP.getText())) {
            return showFieldError(etRegReUP, R.string.password_does_not_match);
        }
        if (!TextUtils.equals(etRegEmail.getText(), etRegConfirmEmail.getText())) {
            return showFieldError(etRegConfirmEmail, R.string.different_emails);
        }
        String country = String.valueOf(spCountry.getSelectedItem());
        // Typed text replaces the spinner value only when NOT_LISTED is selected and the box is
        // not empty. With an empty box, the literal "not listed" is sent as the country.
        if (NOT_LISTED.equals(country) && !TextUtils.isEmpty(etRegCountry.getText())) {
            country = etRegCountry.getText().toString();
        }
        // These fields are not checked, and empty strings are sent as they are.
        map.put("name", etRegName.getText().toString());
        map.put("surname", etRegSurname.getText().toString());
        map.put("address", etRegAdd.getText().toString());
        map.put("city", etRegCity.getText().toString());
        map.put("postcode", etRegPostcode.getText().toString());
        map.put("country", country);
        map.put("phone", etRegPhone.getText().toString());
        map.put("brand", etRegBoilerBrand.getText().toString());
        map.put("model", etRegBoilerModel.getText().toString());
        map.put("serial_number", etRegBoilerSerialNumber.getText().toString());
        return map;
    }

    /**
     * Always returns null, so a caller can return this call directly as a failed form.
     */
    private Map<String, String> showFieldError(EditText field, int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        scrollView.smoothScrollTo(0, field.getTop());
        field.requestFocus();
        return null;
    }

    /**
     * Shows the first dialog not yet confirmed, or sends the form when all are.
     */
    private void nextStep() {
        // The system language code, for example "it", picks the dialog text. Unlike LoginUI, no
        // fallback to "en" is applied here.
        String language = LanguageUtil.getSystemLocale(this).getLanguage();
        if (!readTCC) {
            TermsAndConditionsFragment.newInstance(language).show(getFragmentManager(), "termsAndConditions");
        } else if (!readPrivacy) {
            PrivacyFragment.newInstance(language).show(getFragmentManager(), "privacy");
        } else if (consents == null) {
            AllowConditions.newInstance(language, new int[0]).show(getFragmentManager(), "allowConditions");
        } else {
            // This branch needs readPrivacy to be true, so the notice consent is always "1". The
            // other three follow consents in order; for example, {true, false, true} sends 1, 0,
            // 1.
            form.put("Privacy_Notice_consent", "1");
            form.put("process_personal_info", consents[0] ? "1" : "0");
            form.put("push_msg_allow", consents[1] ? "1" : "0");
            form.put("process_Art9_personel_info", consents[2] ? "1" : "0");
            ShowLoadingDialog("");
            // The loading dialog is hidden again by onRegisterSuccess or showErrorWithStatus.
            mPresenter.Register(form);
        }
    }

    @Override
    public void readTermsAndConditions() {
        readTCC = true;
        nextStep();
    }

    /**
     * Also stores the agreement that SharedPreferenceUtils.isAgreePrivacy reads at startup.
     */
    @Override
    public void readPrivacy() {
        readPrivacy = true;
        SharedPreferenceUtils.setAgreePrivacy(true);
        nextStep();
    }

    /**
     * AllowConditions passes its three answers in this order: personal info, push messages,
     * Art. 9 data.
     */
    @Override
    public void readAllowConditions(boolean processPersonalInfo, boolean pushMsgAllow, boolean processArt9) {
        // Once consents is not null, nextStep moves on to sending.
        consents = new boolean[]{processPersonalInfo, pushMsgAllow, processArt9};
        nextStep();
    }

    @Override
    public void onRegisterSuccess(int type) {
        // A reply that arrives while finishing is ignored.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, R.string.user_operate_success, Toast.LENGTH_SHORT).show();
        // Only the toast confirms success; the username is not passed back to the previous screen.
        finish();
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // form and the consent state are kept, so another click rebuilds the form and sends it
        // without showing the dialogs again.
        errorDialog.showError(msg);
    }
}
