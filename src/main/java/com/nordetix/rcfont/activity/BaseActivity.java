package com.nordetix.rcfont.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the editor's own screens (the editor and its text screen): an AppCompat activity with
 * the theme's action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
