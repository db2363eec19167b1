/*
 * Binds the views of a registration screen to fields of a RegisterUI instance, and later releases
 * them, following the Butter Knife Unbinder contract. The constructor looks up each view by
 * resource id under the given source view and assigns it to the matching target field. unbind
 * clears those same fields and then drops the stored target. So unbind must come after
 * construction, and it succeeds only once.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type is bound to RegisterUI or a subclass, and it assigns that class's fields directly, so
 * those fields cannot be private.
 */
public class RegisterUI_ViewBinding<T extends RegisterUI> implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * If an id is missing under source, or has a different view type, the lookup throws and
     * binding stops partway, with the fields already assigned left set.
     */
    public RegisterUI_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string only describes the field in the error message, and it can differ from
        // the resource id, as with etRegSurname bound from etRegSurName.
        target.etRegName = Utils.findRequiredViewAsType(source, R.id.etRegName, "field 'etRegName'", EditText.class);
        target.etRegSurname = Utils.findRequiredViewAsType(source, R.id.etRegSurName, "field 'etRegSurname'", EditText.class);
        target.etRegCity = Utils.findRequiredViewAsType(source, R.id.etRegCity, "field 'etRegCity'", EditText.class);
        target.etRegPostcode = Utils.findRequiredViewAsType(source, R.id.etRegPostCode, "field 'etRegPostcode'", EditText.class);
        target.etRegCountry = Utils.findRequiredViewAsType(source, R.id.etRegCountry, "field 'etRegCountry'", EditText.class);
        target.etRegUN = Utils.findRequiredViewAsType(source, R.id.etRegUN, "field 'etRegUN'", EditText.class);
        target.etRegUP = Utils.findRequiredViewAsType(source, R.id.etRegUP, "field 'etRegUP'", EditText.class);
        target.etRegReUP = Utils.findRequiredViewAsType(source, R.id.etRegReUP, "field 'etRegReUP'", EditText.class);
        target.etRegPhone = Utils.findRequiredViewAsType(source, R.id.etRegPhone, "field 'etRegPhone'", EditText.class);
        target.etRegEmail = Utils.findRequiredViewAsType(source, R.id.etRegEmail, "field 'etRegEmail'", EditText.class);
        target.etRegConfirmEmail = Utils.findRequiredViewAsType(source, R.id.etRegConfirmEmail, "field 'etRegConfirmEmail'", EditText.class);
        target.etRegAdd = Utils.findRequiredViewAsType(source, R.id.etRegAdd, "field 'etRegAdd'", EditText.class);
        // The four boiler fields carry a Reg prefix that their ids, etBoilerBrand through
        // etBoilerSerialNumber, lack.
        target.etRegBoilerBrand = Utils.findRequiredViewAsType(source, R.id.etBoilerBrand, "field 'etRegBoilerBrand'", EditText.class);
        target.etRegBoilerModel = Utils.findRequiredViewAsType(source, R.id.etBoilerModel, "field 'etRegBoilerModel'", EditText.class);
        target.etRegBoilerCode = Utils.findRequiredViewAsType(source, R.id.etBoilerCode, "field 'etRegBoilerCode'", EditText.class);
        target.etRegBoilerSerialNumber = Utils.findRequiredViewAsType(source, R.id.etBoilerSerialNumber, "field 'etRegBoilerSerialNumber'", EditText.class);
        target.btReg = Utils.findRequiredViewAsType(source, R.id.btReg, "field 'btReg'", Button.class);
        target.spCountry = Utils.findRequiredViewAsType(source, R.id.spCountry, "field 'spCountry'", Spinner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds the target already nulled, so it fails here with a clear message
        // rather than touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field lets the view hierarchy be released even if the RegisterUI
        // object outlives it.
        target.etRegName = null;
        target.etRegSurname = null;
        target.etRegCity = null;
        target.etRegPostcode = null;
        target.etRegCountry = null;
        target.etRegUN = null;
        target.etRegUP = null;
        target.etRegReUP = null;
        target.etRegPhone = null;
        target.etRegEmail = null;
        target.etRegConfirmEmail = null;
        target.etRegAdd = null;
        target.etRegBoilerBrand = null;
        target.etRegBoilerModel = null;
        target.etRegBoilerCode = null;
        target.etRegBoilerSerialNumber = null;
        target.btReg = null;
        target.spCountry = null;
        target.scrollView = null;

        // Cleared last, so the guard above rejects any later call.
        this.target = null;
    }
}
