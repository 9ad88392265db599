package com.example.logic.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent for the app's screens. It adds nothing to the support AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {}
