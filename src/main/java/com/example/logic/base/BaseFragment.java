/*
 * Empty base for fragments; it adds nothing to the support Fragment.
 */
package com.example.logic.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {}
