/*
 * Portrait screen that shows the privacy policy page in a full-screen WebView under a support
 * action bar with an up button. After the page load starts, DOM storage, database and app cache
 * settings are turned on through reflection. If WebSettings lacks one of these methods, the
 * failure is only logged and the page stays. Pressing up closes the screen.
 */
package com.nordetix.fontphoto.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrivacyPolicyActivity extends ActionBarActivity {
	private static final String logTag = PrivacyPolicyActivity.class.getSimpleName();
	private final String policyUrl = "http://privacy.example/policy/privacy.html";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The title is a string resource id passed straight to the action bar.
		setupActionBar(2131296480);
		
		webView = new WebView(this);
		setContentView(webView);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		webView.loadUrl(policyUrl);
		
		try {
			Log.d(logTag, "Enabling HTML5-Features");
			
			// All six settings share one try block, so a failing lookup or call skips every
			// setting after it.
			Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
			m1.invoke(settings, Boolean.TRUE);

			Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
			m2.invoke(settings, Boolean.TRUE);

			Method m3 = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
			m3.invoke(settings, "/data/data/" + getPackageName() + "/databases/");

			Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
			// The int 8388608 (1024*1024*8, or 8 MiB) is widened to the long parameter by
			// Method.invoke.
			m4.invoke(settings, 1024*1024*8);

			Method m5 = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
			m5.invoke(settings, "/data/data/" + getPackageName() + "/cache/");

			Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
			m6.invoke(settings, Boolean.TRUE);

			Log.d(logTag, "Enabled HTML5-Features");

		} catch (NoSuchMethodException e) {
			Log.e(logTag, "Reflection fail", e);
		} catch (InvocationTargetException e) {
			Log.e(logTag, "Reflection fail", e);
		} catch (IllegalAccessException e) {
			Log.e(logTag, "Reflection fail", e);
		}
	}
	
	/**
	 * Sets up the support action bar.
	 */
	protected ActionBar setupActionBar(int titleId) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setTitle(titleId);
		return actionBar;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			// Up closes the screen, and the call still falls through to super.
			finish();
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
