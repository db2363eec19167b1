package com.norlebex.beans;

/**
 * The whole-week program reply of one thermostat. No field is read.
 */
public class ProgramRespone {
}
