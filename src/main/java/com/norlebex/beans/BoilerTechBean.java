package com.norlebex.beans;

/**
 * The boiler's technical data reply. It is only kept in GloabalBean; no field is read.
 */
public class BoilerTechBean {
}
