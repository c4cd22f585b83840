/*
 * Two constants telling the white list apart from the black list.
 */
package com.mitera.recordernew.enums;

public enum BLACK_WHITE_LIST_TYPE {
    WHITE_LIST, BLACK_LIST
}
