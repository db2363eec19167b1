/*
 * Fahrenheit entry point to Centigrade: the false flag tells the parent constructor the text is
 * Fahrenheit.
 */
package com.norlebex.control;

/**
 * A temperature given as Fahrenheit text. Like every Centigrade it is held in Celsius, so
 * getCenString gives the converted value.
 */
public class Fahrenheit extends Centigrade {

    public Fahrenheit(String fahrenheit) {
        super(fahrenheit, false);
    }
}
