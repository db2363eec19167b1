/*
 * Plain enum; values() and ordinal() follow the order declared below.
 */
package com.norlebex.beans;

/**
 * How one MyTimer span relates to another.
 */
public enum Relation {
    NONE, CROSS, CONTAINS, BECONTAINS
}
