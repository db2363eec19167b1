/*
 * Holds one temperature in Celsius, kept to tenths, within a range taken from two other
 * Temperature objects or from plain float bounds. The setters take Celsius or Fahrenheit as a
 * float, as validated text or as whole and tenth parts; they convert to Celsius, round to an even
 * tenth and clamp. turnUp and turnDown step by a given amount and refuse moves past a bound.
 * Fahrenheit getters convert on demand without rounding.
 */
package com.norlebex.beans;

public class Temperature {
    private float temp;
    private float defaultMaxTemp;
    private float defaultMinTemp;
    private Temperature maxTemp;
    private Temperature minTemp;

    /**
     * Starts at the lower bound's value; the 0 to 35 defaults apply only where a bound reference
     * is null. minTemp must be non-null, or getCentigrade() throws NullPointerException.
     */
    public Temperature(Temperature minTemp, Temperature maxTemp) {
        this.maxTemp = maxTemp;
        this.minTemp = minTemp;
        this.temp = minTemp.getCentigrade();
        this.defaultMinTemp = 0;
        this.defaultMaxTemp = 35;
    }

    /**
     * Leaves both bound references null, so every check uses these float limits; defaultTemp is
     * stored as given, neither rounded nor clamped.
     */
    public Temperature(float minTemp, float maxTemp, float defaultTemp){
        this.defaultMaxTemp = maxTemp;
        this.defaultMinTemp = minTemp;
        this.temp = defaultTemp;
    }

    public void setTemperature(float temp, boolean isCentigrade) {
        float celsius;
        if (isCentigrade) {
            // Even-tenth rounding: 70 °F is 21.11 °C, which rounds to 211 tenths; 211 is odd, so
            // it drops to 21.0. Likewise, 21.3 becomes 21.2.
            celsius = formatTemp(temp, true);
        } else {
            celsius = formatTemp(FtoC(temp), true);
        }

        // Object bounds are used only when both are set; otherwise the float defaults apply.
        // Out-of-range input is clamped, not rejected.
        if (this.maxTemp != null && this.minTemp != null) {
            if (celsius > this.maxTemp.getCentigrade()) {
                this.temp = this.maxTemp.getCentigrade();
            } else if (celsius < this.minTemp.getCentigrade()) {

                this.temp = this.minTemp.getCentigrade();
            } else {
                this.temp = celsius;
            }
        }else {
            if (celsius > this.defaultMaxTemp) {
                this.temp = this.defaultMaxTemp;
            } else if (celsius < this.defaultMinTemp) {

                this.temp = this.defaultMinTemp;
            } else {
                this.temp = celsius;
            }
        }
    }

    public void setTemperature(String temp, boolean isCentigrade)  throws IllegalArgumentException{
        if (!isOneDigitDecimalOrInteger(temp)) {
            throw new IllegalArgumentException("Temperature Format Error");
        }

        setTemperature(Float.parseFloat(temp), isCentigrade);
    }

    public void setTemperature(int integer, int decimal, boolean isCentigrade) {
        // For example, (21, 5) gives 21.5, which even rounding turns into 21.4.
        setTemperature(integer + decimal * 0.1f, isCentigrade);
    }

    public void setTemperature(String integer, String decimal, boolean isCentigrade) {
        if (!isNumeric(integer) || !isNumeric(decimal)) {
            throw new IllegalArgumentException("Temperature Format Error");
        }

        setTemperature(Float.parseFloat(integer + "." + decimal), isCentigrade);
    }

    public boolean turnUp(float add) {
        // Rounds to the nearest tenth without the even adjustment. For example, 34.9 + 0.2 = 35.1
        // exceeds the default 35, so the value stays 34.9 and false is returned. Only maxTemp is
        // consulted here.
        float temp = formatTemp((this.temp + add), false);
        if (this.maxTemp != null) {
            if (temp <= this.maxTemp.getCentigrade()) {
                this.temp = temp;
                return true;
            }
            return false;
        }else{
            if (temp <= this.defaultMaxTemp) {
                this.temp = temp;
                return true;
            }
            return false;
        }
    }

    public boolean turnDown(float dec) {
        float temp = formatTemp((this.temp - dec), false);
        if (this.minTemp != null) {
            if (temp >= this.minTemp.getCentigrade()) {
                this.temp = temp;
                return true;
            }
            return false;
        }else{
            if (temp >= this.defaultMinTemp) {
                this.temp = temp;
                return true;
            }
            return false;
        }
    }

    public float getCentigrade() {
        return this.temp;
    }

    public float getFahrenheit() {
        return CtoF(this.temp);
    }

    public float getTemperature(boolean fahrenheit){
        return fahrenheit?getFahrenheit():getCentigrade();
    }

    public String toCentigradeString() {
        return "" + this.temp;
    }

    public String toFahrenheitString() {
        return "" + CtoF(this.temp);
    }

    public String toString(boolean isCentigrade){
        return isCentigrade?toCentigradeString():toFahrenheitString();
    }

    public String[] getCentigradeArray() {
        return ("" + this.temp).split("\\.");
    }

    public String[] getFahrenheitArray() {
        return ("" + CtoF(this.temp)).split("\\.");
    }

    //round to one decimal place; optionally an odd tenth is lowered to the even one below
    private static float formatTemp(float f, boolean convertEvenLevel) {
        int temp;
        if (convertEvenLevel) {
            temp = Math.round(f * 10);
            if (temp % 2 != 0) temp--;
        } else {
            temp = Math.round(f * 10);
        }

        return temp / 10f;
    }

    //[0-100...] or [0-100...].0/1/2/3/4/5/6/7/8/9
    private static boolean isOneDigitDecimalOrInteger(String num)
    {
        // Accepts digits optionally followed by one fractional digit. No sign is allowed, so
        // negative text is rejected, and a null argument throws NullPointerException.
        if (num.equals("")) {
            return false;
        }

        String[] str = num.split("\\.");
        if (str.length == 2) {
            return str[1].length() == 1 && isNumeric(str[0]) && isNumeric(str[1]);
        }else if (str.length == 1 && isNumeric(str[0])) {
            return true;
        }else{
            return false;
        }
    }

    private static boolean isNumeric(String str)
    {
        // Scans from the last character back and returns true once every character has proved a
        // digit, so an empty string counts as numeric.
        int i = str.length();

        do {
            --i;
            if (i < 0) {
                return true;
            }
        } while (Character.isDigit(str.charAt(i)));

        return false;
    }

    private float CtoF(float C) {
        return 32 + (1.8f * C);
    }

    private float FtoC(float F) {
        return (F - 32) / 1.8f;
    }
}
