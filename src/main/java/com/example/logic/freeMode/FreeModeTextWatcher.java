package com.example.logic.freeMode;

import android.text.TextWatcher;

/**
 * Text watcher type that GuessAdapter can be given for its input fields. Nothing creates one yet.
 */
public abstract class FreeModeTextWatcher implements TextWatcher {}
