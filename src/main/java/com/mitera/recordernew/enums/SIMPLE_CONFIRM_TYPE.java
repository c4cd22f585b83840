/*
 * Message kinds SimpleConfirmDialog can ask; each maps to one string there.
 */
package com.mitera.recordernew.enums;

public enum SIMPLE_CONFIRM_TYPE {
    DELETE_RECORDED_ITEM, SAVE, REMOVE_NUMBER
}
