package com.norlebex.beans;

/**
 * Reply of the boiler maximum temperature set point request. No field is read.
 */
public class MaxTempPointBean {
}
