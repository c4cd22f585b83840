/*
 * Chooses between all recorded calls and only the saved ones.
 */
package com.mitera.recordernew.enums;

public enum RECORDED_CALL_TYPE {
    ALL, SAVED
}
