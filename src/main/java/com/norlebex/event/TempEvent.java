/*
 * Carries the comfort, economic and frost set points together with a unit code.
 * AdjustT1T2T3Fragment posts it through EventBus once its input is accepted, and setters can
 * change each value afterwards. The getCen methods return a set point as text: unchanged when unit
 * is 0, otherwise passed as text to Fahrenheit, returning its getCenString(false) result.
 */
package com.norlebex.event;

import com.norlebex.control.Fahrenheit;

public class TempEvent extends BaseEvent {

    private double Comfort;
    private double Economic;
    private double Frost;
    /**
     * 0 marks the three values as Celsius, and any other value makes the getCen methods treat them
     * as Fahrenheit input.
     */
    private int unit;

    public TempEvent(double comfort, double economic, double frost, int unit) {
        super("Temp");
        this.unit = unit;
        Comfort = comfort;
        Economic = economic;
        Frost = frost;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public double getEconomic() {
        return Economic;
    }

    public void setEconomic(double economic) {
        Economic = economic;
    }

    public double getComfort() {
        return Comfort;
    }

    public void setComfort(double comfort) {
        Comfort = comfort;
    }

    public double getFrost() {
        return Frost;
    }

    public void setFrost(double frost) {
        Frost = frost;
    }

    /**
     * Example: with unit 0 and comfort 21.5 the result is "21.5"; with unit 1 and comfort 70 the
     * text "70.0" goes to Fahrenheit and its string is returned.
     */
    public String getCenComfort(){
        if(getUnit() == 0){
            return getComfort() + "";
        }else {
            Fahrenheit fahrenheit = new Fahrenheit(getComfort() + "");
            return fahrenheit.getCenString(false);
        }
    }

    public String getCenEconomic(){
        if(getUnit() == 0){
            return getEconomic() + "";
        }else {
            Fahrenheit fahrenheit = new Fahrenheit(getEconomic() + "");
            return fahrenheit.getCenString(false);
        }
    }

    public String getCenFrost(){
        if(getUnit() == 0){
            return getFrost() + "";
        }else {
            Fahrenheit fahrenheit = new Fahrenheit(getFrost() + "");
            return fahrenheit.getCenString(false);
        }
    }
}
