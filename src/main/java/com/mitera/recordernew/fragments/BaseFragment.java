/*
 * Empty Fragment subclass that adds no behaviour to androidx Fragment.
 */
package com.mitera.recordernew.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
