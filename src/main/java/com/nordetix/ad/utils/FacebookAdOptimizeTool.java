/*
 * Decides whether a Facebook ad request should be made, from outcomes kept in SharedPreferences so
 * they survive restarts. The caller calls loadAd when a request starts, onAdLoaded or onErrored
 * when it ends, isNeedRequestAd before requesting, and destroy when the activity finishes; only
 * destroy records an outcome. A request still unanswered after mTimeOut raises a stored timeout
 * count and opens a window of mPendedSpaceTime in which isNeedRequestAd returns false, while an
 * answered one clears the count. Once the count reaches mMaxPendedTime, requests are refused until
 * a new instance finds that mResetTime has passed since the first counted timeout.
 */
package com.nordetix.ad.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps track of facebook ad requests that time out and decides whether
 * another request is worth making. Call "isNeedRequestAd" to filter requests.
 */
public class FacebookAdOptimizeTool {
	/**
	 * Number of recorded timeouts and, under start_date, the time of the first of them; an absent
	 * count reads as 0.
	 */
	private static final String PREF_KEY_PENDED_TIME = "pended_time";
	private static final String PREF_KEY_PENDED_START_DATE = "start_date";

	/**
	 * Outcome of the last recorded request and when it was recorded; together they set the window
	 * tested by isOverPendedSpaceTime.
	 */
	private static final String PREF_KEY_PENDED_SPACE_STATE = "one_day_state";
	private static final String PREF_KEY_PENDED_SPACE_START_TIME = "one_day_start_time";

	private static final int PENDED_SPACE_STATE_NONE = -1;
	private static final int PENDED_SPACE_STATE_SUCCEED = 0;
	private static final int PENDED_SPACE_STATE_PEDNED = 1;

	private long mTimeOut;
	private long mResetTime;
	private int mMaxPendedTime;

	private SharedPreferences mPref;

	/**
	 * mStillWaiting is true from loadAd until onAdLoaded or onErrored; mIsStartRequest is never
	 * reset, so it only tells destroy whether loadAd ever ran on this instance.
	 */
	private boolean mStillWaiting = false;
	private boolean mIsStartRequest = false;

	private long mRequestStartTime;

	private long mPendedSpaceTime;

	FacebookAdOptimizeTool(SharedPreferences pref, long timeout,
			int pendedTime, long resetTime, long pendedSpaceTime) {
		this.mTimeOut = timeout;
		this.mPref = pref;
		this.mMaxPendedTime = pendedTime;
		this.mResetTime = resetTime;
		this.mPendedSpaceTime = pendedSpaceTime;

		checkState();
	}

	private void checkState() {
		long curTime = System.currentTimeMillis();
		// An unset start date reads as 0, so the check holds and the clear removes nothing; with
		// the 30-day default, timeouts first counted 31 days ago are forgotten here.
		if (curTime - getStartDate() >= mResetTime) {
			clearPendedTime();
		}
	}

	public static class Builder {
		/**
		 * default pended times
		 */
		private static final int DEFAULT_MAX_PENDED_TIME = 5;

		/**
		 * default reset time, set 30 days
		 */
		private static final long DEFAULT_RESET_TIME = 30L * 24 * 60 * 60 * 1000;

		/**
		 * default limit time
		 */
		private static final long DEFAULT_TIME_OUT = 2 * 1000;

		private static final long DEFAULT_PENDED_SPACE_TIME = 24 * 60 * 60 * 1000;

		private static final long ONE_SECOND = 1000;
		private static final long ONE_DAY = 86400000;
		private int mMaxPendedTime = DEFAULT_MAX_PENDED_TIME;
		private long mResetTime = DEFAULT_RESET_TIME;
		private long mTimeOut = DEFAULT_TIME_OUT;
		private long mPendedSpaceTime = DEFAULT_PENDED_SPACE_TIME;
		private SharedPreferences mPref;

		/**
		 * Builders given the same filename read and write the same preferences, so their tools
		 * share one count and one window.
		 */
		public Builder(Context context, String filename) {
			mPref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		}

		public Builder setMaxPendedTime(int number) {
			this.mMaxPendedTime = number;
			return this;
		}

		/**
		 * set time reset count time, in millisecond
		 * 
		 * @param time , in millisecond
		 * @return
		 */
		public Builder setResetTime(long time) {
			this.mResetTime = time;
			return this;
		}

		/**
		 * set load timeout time
		 * 
		 * @param time
		 * @return
		 */
		public Builder setTimeOutTime(long time) {
			this.mTimeOut = time;
			return this;
		}

		/**
		 * set time space between two pended request
		 * 
		 * @param time , in millisecond
		 * @return
		 */
		public Builder setPendedSpaceTime(long time) {
			this.mPendedSpaceTime = time;
			return this;
		}

		public FacebookAdOptimizeTool create() {
			return new FacebookAdOptimizeTool(mPref, mTimeOut, mMaxPendedTime, mResetTime,
					mPendedSpaceTime);
		}
	}

	/**
	 * call this method when an ad request starts, it records the request start time
	 */
	public void loadAd() {
		this.mRequestStartTime = System.currentTimeMillis();
		mStillWaiting = true;
		mIsStartRequest = true;
	}

	/**
	 * use to check if need ask next time
	 * 
	 * @return false , do not need to request ad
	 */
	public boolean isNeedRequestAd() {
		// Example with defaults: one timeout recorded an hour ago leaves the window open with
		// state PEDNED, so this returns false; 25 hours later only a count of 5 or more blocks it.
		boolean needAd = true;
		long curTime = System.currentTimeMillis();
		if (isOverPendedSpaceTime(curTime)) {
			if (isPendedOverTime()) {
				needAd = false;
			}
		} else {
			if (isPendedOverTime() || isPendedSpacePended()) {
				needAd = false;
			}
		}
		return needAd;
	}

	private boolean isPendedSpacePended() {
		return getPendedSpaceState() == PENDED_SPACE_STATE_PEDNED;
	}

	private boolean isPendedOverTime() {
		return getPendedTime() >= mMaxPendedTime;
	}

	public void onAdLoaded() {
		mStillWaiting = false;
	}

	public void onErrored() {
		mStillWaiting = false;
	}

	/**
	 * please call this method when activity is finishing
	 */
	public void destroy() {
		long curTime = System.currentTimeMillis();
		// Records at most one outcome per window: nothing is written while the last record is
		// younger than mPendedSpaceTime or the count has reached the maximum.
		if (mIsStartRequest && isOverPendedSpaceTime(curTime) && isNeedRequestAd()) {
			// onErrored also leads here, so a failed but answered request clears the count just
			// like a loaded one.
			if (mStillWaiting == false) {
				clearPendedTime();
				/*
				 * request yield a result, in time
				 */
				setPendedSpaceState(PENDED_SPACE_STATE_SUCCEED);
				setPendedSpaceStartTime(curTime);
			} else if (mStillWaiting && isOverTimeNow()) {
				/*
				 * request still pending after timeout
				 */
				addPendedTime();
				// A request still waiting but within mTimeOut runs neither branch and stores
				// nothing; with the 2000 ms default, destroy 3000 ms after loadAd counts a
				// timeout.
				setPendedSpaceState(PENDED_SPACE_STATE_PEDNED);
				setPendedSpaceStartTime(curTime);
			}
		}
	}

	private boolean isOverPendedSpaceTime(long curTime) {
		// Strictly greater than: an unset start time reads as 0, so the first check on a fresh
		// file falls outside the window.
		return curTime - getPendedSpaceStartTime() > mPendedSpaceTime;
	}

	private void clearPendedTime() {
		clearStartDate();
		mPref.edit().remove(PREF_KEY_PENDED_TIME).commit();
	}

	private void addPendedTime() {
		int pendedTime = getPendedTime();
		pendedTime++;
		// The start date is written only on the first increment, so the reset period runs from the
		// oldest counted timeout.
		if (pendedTime == 1) {
			setStartDate(System.currentTimeMillis());
		}
		setPendedTime(pendedTime);
	}

	private void setStartDate(long date) {
		mPref.edit().putLong(PREF_KEY_PENDED_START_DATE, date).commit();
	}

	private long getStartDate() {
		return mPref.getLong(PREF_KEY_PENDED_START_DATE, 0);
	}

	private void clearStartDate() {
		mPref.edit().remove(PREF_KEY_PENDED_START_DATE).commit();
	}

	private int getPendedTime() {
		return mPref.getInt(PREF_KEY_PENDED_TIME, 0);
	}

	private void setPendedTime(int time) {
		mPref.edit().putInt(PREF_KEY_PENDED_TIME, time).commit();
	}

	private boolean isOverTimeNow() {
		long endtime = System.currentTimeMillis();
		return endtime - mRequestStartTime > mTimeOut;
	}

	private int getPendedSpaceState() {
		return mPref.getInt(PREF_KEY_PENDED_SPACE_STATE, PENDED_SPACE_STATE_NONE);
	}

	private void setPendedSpaceState(int state) {
		mPref.edit().putInt(PREF_KEY_PENDED_SPACE_STATE, state).commit();
	}

	private void setPendedSpaceStartTime(long time) {
		mPref.edit().putLong(PREF_KEY_PENDED_SPACE_START_TIME, time).commit();
	}

	private long getPendedSpaceStartTime() {
		return mPref.getLong(PREF_KEY_PENDED_SPACE_START_TIME, 0);
	}
}
