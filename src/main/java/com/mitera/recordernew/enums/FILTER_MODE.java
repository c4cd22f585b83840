/*
 * Three filter modes: all calls, incoming only, or outgoing only.
 */
package com.mitera.recordernew.enums;

public enum FILTER_MODE {
    ALL, INCOMING_CALL, OUT_GOING_CALL
}
