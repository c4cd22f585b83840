/*
 * Callback that receives a phone number string to be added.
 */
package com.mitera.recordernew.listeners;

public interface OnInputPhoneNumberListener {
    void onAddPhoneNumber(String number);
}
