package com.nordetix.fontphoto.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's base screen (TextStickerActivity): an AppCompatActivity with the app's action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
