/*
 * Two-tab font screen: a text tab with a TextFontFragment and a font tab with a
 * FontDetailFragment, over a downsampled background image. The fragments register themselves
 * through putFragment, and the activity then routes font updates between them by key, 0 for the
 * text tab and 1 for the font tab. Any update marks the content as changed, so leaving the screen
 * returns RESULT_OK. Back first closes the text input panel if it is showing.
 */
package com.nordetix.nocrop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.SparseArray;
import android.view.View;

import com.nordetix.fontphoto.R;
import com.nordetix.nocrop.bean.FontBean;
import com.nordetix.nocrop.bean.FragmentInfo;
import com.nordetix.nocrop.fonts.DownloadStateStore;
import com.nordetix.nocrop.fragment.FontDetailFragment;
import com.nordetix.nocrop.fragment.TextFontFragment;

import java.util.ArrayList;

public class FontActivity extends BaseFragmentActivity
{
  private Bitmap backgroundBitmap;
  private View backgroundView;
  private boolean contentChanged = false;
  /**
   * Keyed by tab id and filled only through putFragment.
   */
  private SparseArray<Fragment> fragments = new SparseArray();

  /**
   * Builds the tab list with ids 0 and 1, the keys that the fragments map and createFragment rely
   * on.
   */
  private void isLargeScreen()
  {
    this.fragmentInfos = new ArrayList();
    this.fragmentInfos.add(new FragmentInfo(0, getString(R.string.text)));
    this.fragmentInfos.add(new FragmentInfo(1, getString(R.string.font)));
  }

  public void putFragment(int position, Fragment fragment)
  {
    this.fragments.put(position, fragment);
  }

  @Override
  public Fragment createFragment(int position)
  {
    // Id 0 gets a TextFontFragment; any other id gets a FontDetailFragment.
    if (this.fragmentInfos.get(position).id == 0)
      return new TextFontFragment();
    return new FontDetailFragment();
  }

  @Override
  protected void back()
  {
    // If the input panel was open, closing it uses up this back press and the activity stays open.
    if (closeInputPanel())
      return;
    // The shared download state is cleared only when the screen actually closes.
    DownloadStateStore.getInstance().clear();
    if (this.contentChanged)
      setResult(RESULT_OK);
    finish();
  }

  private boolean closeInputPanel()
  {
    // Expects a TextFontFragment registered at key 0; the cast fails if another type is stored
    // there.
    TextFontFragment textFontFragment = (TextFontFragment)this.fragments.get(0);
    boolean closed = false;
    if (textFontFragment.isInputPanelShowing())
    {
      textFontFragment.hideInputPanel();
      closed = true;
    }
    return closed;
  }

  @Override
  public void onBackPressed()
  {
    back();
  }

  /**
   * Assumes a FontDetailFragment is registered at key 1.
   */
  public void updateFontDetail(FontBean fontBean)
  {
    ((FontDetailFragment)this.fragments.get(1)).updateFont(fontBean);
    this.contentChanged = true;
  }

  public void updateFontList(FontBean fontBean)
  {
    ((TextFontFragment)this.fragments.get(0)).updateFont(fontBean);
    this.contentChanged = true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_font);
    isLargeScreen();
    setupTabs();
    // This is FontActivity's private lockPortrait, which sets up the action bar. Screen
    // orientation was already handled in the base onCreate.
    lockPortrait();
    this.backgroundView = findViewById(R.id.background);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 3 decodes the image at one third of its width and height, about one ninth
    // of the pixels.
    options.inSampleSize = 3;
    this.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.textbackground, options);
    BitmapDrawable drawable = new BitmapDrawable(getResources(), this.backgroundBitmap);
    this.backgroundView.setBackgroundDrawable(drawable);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Swapping in a plain color removes the drawable, so the view no longer holds the bitmap that
    // is released on the next line.
    if (this.backgroundView != null)
      this.backgroundView.setBackgroundColor(-16777216);
    this.backgroundBitmap = null;
  }

  private void lockPortrait()
  {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(R.string.string_font);
    actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayUseLogoEnabled(false);
  }
}
