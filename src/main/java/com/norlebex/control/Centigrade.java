/*
 * Turns temperature text from the service or the user into a Temperature and back: parse reads the
 * number, the constructors and setCenF store it in Celsius or Fahrenheit through the base class,
 * and the getters format it. The significant flag records whether the last text held a number;
 * while it is false the string getters return that text unchanged.
 */
package com.norlebex.control;

import com.norlebex.beans.Temperature;

import java.math.BigDecimal;

/**
 * A temperature held in Celsius, on top of Temperature, with no range limit: a reading given to the
 * one-argument constructor keeps the value sent, and every value set is rounded to an even tenth of
 * a degree (the thermostat's step). Text that is not a number keeps the previous value and makes
 * isSignificant() false; the string getters then return that text.
 */
public class Centigrade extends Temperature {
    private String text;
    private boolean significant;

    /**
     * Takes Celsius text as the service sends a reading, and keeps its value off the step.
     */
    public Centigrade(String celsius) {
        // Java requires this() first, so parsing happens inside the argument list and a private
        // constructor receives both text and value.
        this(celsius, parse(celsius));
    }

    /**
     * Keeps the value read from the text as it is; NaN makes it not significant.
     */
    private Centigrade(String text, float value) {
        // -Float.MAX_VALUE, not Float.MIN_VALUE, is the lowest float; NaN stores 0.
        super(-Float.MAX_VALUE, Float.MAX_VALUE, Float.isNaN(value) ? 0 : value);
        this.text = text;
        significant = !Float.isNaN(value);
    }

    /**
     * Takes Celsius text when isCentigrade is true, Fahrenheit text otherwise.
     */
    public Centigrade(String text, boolean isCentigrade) {
        // Starts at 0; if the text holds no number, significant stays false from its default.
        super(-Float.MAX_VALUE, Float.MAX_VALUE, 0);
        setCenF(text, isCentigrade);
    }

    public void setCenF(String text, boolean isCentigrade) {
        this.text = text;
        float value = parse(text);
        if (Float.isNaN(value)) {
            significant = false;
        } else {
            setCenF(value, isCentigrade);
        }
    }

    /**
     * The number in the text, or NaN when there is none. A comma counts as the decimal point, as
     * String.format writes it in some locales.
     */
    private static float parse(String text) {
        try {
            // E.g. " 21,5 " gives 21.5; null or "abc" gives NaN.
            return Float.parseFloat(text.trim().replace(',', '.'));
        } catch (NullPointerException | NumberFormatException e) {
            return Float.NaN;
        }
    }

    public void setCenF(float value, boolean isCentigrade) {
        setTemperature(value, isCentigrade);
        significant = true;
    }

    public boolean isSignificant() {
        return significant;
    }

    public float getCenFloat() {
        return getCentigrade();
    }

    /**
     * Celsius as a whole number when integer is true, e.g. "21", otherwise with one decimal, e.g.
     * "21.4".
     */
    public String getCenString(boolean integer) {
        if (!significant) return text;
        // Math.round rounds halves up: 21.5 gives "22", 21.4 gives "21".
        return integer ? String.valueOf(Math.round(getCentigrade())) : toCentigradeString();
    }

    /**
     * Fahrenheit as a whole number when integer is true, otherwise rounded half-up to one decimal,
     * e.g. 21.4 ℃ gives "70.5".
     */
    public String getFahString(boolean integer) {
        if (!significant) return text;
        if (integer) return String.valueOf(Math.round(getFahrenheit()));
        // The float becomes a BigDecimal first so HALF_UP acts on its exact value, then floatValue
        // drops back to float for printing.
        return "" + new BigDecimal(getFahrenheit()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * {integer part, tenths} of the Celsius value, e.g. {"21", "4"}.
     */
    public String[] getCenArray() {
        return getCentigradeArray();
    }
}
