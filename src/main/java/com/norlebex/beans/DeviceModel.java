package com.norlebex.beans;

/**
 * One device of the room list reply. No field is read.
 */
public class DeviceModel {
}
