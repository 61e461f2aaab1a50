/*
 * Sticker picker activity. It builds six category tabs, swaps in a ChartletPagerAdapter of
 * StickerPanels, and registers itself with the StickerDownloadManager singleton. When the manager
 * reports a sticker path, that path is returned to the caller as the result's data Uri and the
 * activity closes with a fade-out. Back and Up close it with no result, and onDestroy detaches the
 * activity from the singleton.
 */
package com.nordetix.nocrop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.nordetix.events.EditReporter;
import com.nordetix.fontphoto.R;
import com.nordetix.image.loader.AppUtils;
import com.nordetix.nocrop.bean.FragmentInfo;
import com.nordetix.nocrop.sticker.StickerDownloadManager;
import com.nordetix.nocrop.sticker.StickerPathListener;

import java.util.ArrayList;

public class ChartletsActivity extends BaseFragmentActivity
  implements StickerPathListener
{
  @Override
  public Fragment createFragment(int position)
  {
    return null;
  }

  /**
   * Fills fragmentInfos with the six categories. setupTabs and the ChartletPagerAdapter both read
   * this list, so it must run before either of them.
   */
  private void lockPortrait()
  {
    this.fragmentInfos = new ArrayList();
    this.fragmentInfos.add(new FragmentInfo(0, getString(R.string.title_recommend)));
    this.fragmentInfos.add(new FragmentInfo(6, getString(R.string.title_popular)));
    this.fragmentInfos.add(new FragmentInfo(7, getString(R.string.title_latest)));
    this.fragmentInfos.add(new FragmentInfo(8, getString(R.string.title_festival)));
    this.fragmentInfos.add(new FragmentInfo(9, getString(R.string.title_collection)));
    this.fragmentInfos.add(new FragmentInfo(10, getString(R.string.title_photo_frame)));
  }

  private void applyExitTransition()
  {
    overridePendingTransition(0, R.anim.anim_fade_out);
  }

  /**
   * Finishes the activity and then replaces the exit animation with a fade-out and no enter
   * animation.
   */
  private void isLargeScreen()
  {
    finish();
    applyExitTransition();
  }

  /**
   * The path is passed as data, for example setData(Uri.parse(path)), alongside RESULT_OK.
   */
  private void returnResult(String path)
  {
    Intent intent = new Intent();
    intent.setData(Uri.parse(path));
    setResult(RESULT_OK, intent);
    isLargeScreen();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case android.R.id.home:
      isLargeScreen();
      // The activity has already finished by the time super runs, and super only calls the empty
      // back().
      return super.onOptionsItemSelected(item);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed()
  {
    isLargeScreen();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Clearing the listener stops the singleton from calling onPathReady on this destroyed
    // activity. The download flags and handlers are cleared along with it.
    StickerDownloadManager.getInstance().setListener(null);
    StickerDownloadManager.getInstance().clearDownloadingFlags();
    StickerDownloadManager.getInstance().clearHandlers();
  }

  @Override
  public void onPathReady(String path)
  {
    returnResult(path);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chartlets);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayUseLogoEnabled(false);
    actionBar.setTitle(R.string.action_bar_sticker);
    lockPortrait();
    // setupTabs gives the pager a TabPagerAdapter and binds the tab strip, and the next lines then
    // replace that adapter with the panel-based one.
    setupTabs();
    ChartletPagerAdapter chartletPagerAdapter = new ChartletPagerAdapter(this);
    this.viewPager.setAdapter(chartletPagerAdapter);
    // The screen opens on the second tab, index 1, which is the popular category.
    this.viewPager.setCurrentItem(1);
    boolean online = AppUtils.isNetworkConnected(this);
    // The network state is sampled once here, so connecting later does not switch the manager to
    // online mode.
    StickerDownloadManager.getInstance().setOnlineMode(online);
    StickerDownloadManager.getInstance().setListener(this);
  }

  @Override
  protected void onPageSelected(int position)
  {
    super.onPageSelected(position);
    // Reports the title of the selected tab, which must be a valid index into fragmentInfos.
    EditReporter.sticker(getApplicationContext(), this.fragmentInfos.get(position).title);
  }
}
