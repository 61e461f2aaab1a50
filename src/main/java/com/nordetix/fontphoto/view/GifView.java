/*
 * Plays a Movie decoded from a raw resource, scaled to the view width and centred, and redraws
 * itself every animation frame until one duration has elapsed; then it calls the end listener. The
 * resource and the starting pause state come from the GifView attributes or from setMovieResource.
 * Elapsed time is counted from startTime on the uptime clock, and updateAnimationTime never moves
 * movieTime, the frame shown, backward. Redraws are scheduled only while the latest visibility
 * signal says the view is visible.
 */
package com.nordetix.fontphoto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.nordetix.ad.utils.LogUtil;
import com.nordetix.fontphoto.R;

public class GifView extends View {

	private Movie movie;
	private float scale;
	private int viewWidth;
	private int viewHeight;
	private float offsetX;
	private float offsetY;
	private int movieResId;
	private int movieTime = 0;
	private volatile boolean paused = false;
	private int duration;
	private long currentTime;
	private long startTime;
	private OnStateChangeListener endListener;

	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
	}

	@SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attrs,
			int defStyleAttr) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Movie frames are drawn with a software canvas rather than a hardware-accelerated one.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.GifView, defStyleAttr, 0);
		// -1 marks a missing src attribute, and then nothing is decoded until setMovieResource or
		// setMovie is called.
		movieResId = a.getResourceId(R.styleable.GifView_src, -1);
		paused = a.getBoolean(R.styleable.GifView_paused, false);
		a.recycle();
		if (movieResId != -1) {
		    movie = decodeMovie(movieResId);
		}
	}

	private Movie decodeMovie(int resId) {
		InputStream is = getResources().openRawResource(resId);
		// Closing in finally releases the stream even if decoding throws; a failed close is
		// ignored.
		try {
			return Movie.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}

	public void setEndBoolean(OnStateChangeListener isDrawEndListener) {
		this.endListener = isDrawEndListener;
	}

	public void setMovieResource(int movieResId, boolean isPaused) {
		this.paused = isPaused;
		this.movieResId = movieResId;
		this.movieTime = 0;
		// movieTime was just set to 0, so this starts the clock at the call rather than at the
		// first draw.
		this.startTime = SystemClock.uptimeMillis() - movieTime;
		movie = decodeMovie(this.movieResId);
		requestLayout();
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
		this.movieTime = 0;
		// A startTime of 0 makes updateAnimationTime start the clock on the next draw while
		// playing.
		this.startTime = 0;
		requestLayout();
	}

	public Movie getMovie() {
		return movie;
	}

	public void setMovieTime(int time) {
		// While playing, updateAnimationTime keeps the larger of this value and the position from
		// elapsed time, so it can only push playback forward.
		movieTime = time;
		invalidate();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// startTime is moved back by movieTime, so playback resumes at the shown frame rather
			// than jumping ahead by the paused time: paused at 700 ms and resumed at uptime 10000
			// gives startTime 9300.
			startTime = SystemClock.uptimeMillis() - movieTime;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.i("mGif", "onMeasure");
		if (movie != null) {
			int movieWidth = movie.width();
			int movieHeight = movie.height();
			int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
			// scale is view width over movie width, and the height follows: a 200 by 150 movie in
			// a 600 px width spec gives scale 3 and a 600 by 450 view. The height spec is not
			// consulted.
			scale = 1f / ((float) movieWidth / (float) maximumWidth);
			viewWidth = maximumWidth;
			viewHeight = (int) (movieHeight * scale);
			setMeasuredDimension(viewWidth, viewHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		LogUtil.i("mGif", "onLayout");
		super.onLayout(changed, l, t, r, b);
		// The offsets centre the scaled movie when the laid-out size differs from the measured
		// one; they are in view pixels.
		offsetX = (getWidth() - viewWidth) / 2f;
		offsetY = (getHeight() - viewHeight) / 2f;
		visible = getVisibility() == VISIBLE;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		LogUtil.i("mGif", "onDraw");
		if (movie != null) {
			// While paused the current frame is drawn once and no further redraw is scheduled.
			if (paused) {
				drawMovieFrame(canvas);
				return;
			}
			updateAnimationTime();
			LogUtil.i("mGif", "time:" + duration + ";" + currentTime + ";"
					+ startTime + ";" + (currentTime - startTime) + ";" + movieTime);
			// Once a full duration has elapsed the frame is drawn without scheduling another
			// redraw, which ends playback. Any later redraw that is not paused calls the listener
			// again.
			if ((currentTime - startTime) >= duration) {
				drawMovieFrame(canvas);
				if (endListener != null) {
					endListener.onStateChange();
				}
			} else {
				drawMovieFrame(canvas);
				invalidateView();
			}
		}
	}

	@SuppressLint("NewApi")
	private void invalidateView() {
		LogUtil.i("mGif", "invalidateView");
		// On API 16 and later the redraw waits for the next animation frame, and older versions
		// invalidate at once. Nothing is scheduled while not visible.
		if (visible) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				postInvalidateOnAnimation();
			} else {
				invalidate();
			}
		}
	}

	private boolean visible = true;

	private void updateAnimationTime() {
		LogUtil.i("mGif", "updateAnimationTime");
		currentTime = SystemClock.uptimeMillis();
		// A zero startTime means the clock has not started yet, so the first draw while playing
		// starts it.
		if (startTime == 0) {
			startTime = currentTime;
		}
		duration = movie.duration();
		// A reported duration of 0 becomes 2000 ms, so the modulo below never divides by zero.
		if (duration == 0) {
			duration = 2000;
		}

		// The max keeps the last frame after a wrap: with duration 1000 and movieTime 980, an
		// elapsed time of 1010 gives 10, so 980 stays.
		movieTime = Math.max((int) ((currentTime - startTime) % duration),
				movieTime);
	}

	private void drawMovieFrame(Canvas canvas) {
		LogUtil.i("mGif", "drawMovieFrame");
		movie.setTime(movieTime);
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		// The scale also applies to the draw position, so the offsets are divided by it first: an
		// offset of 30 at scale 3 is passed as 10 and lands at 30 view pixels.
		canvas.scale(scale, scale);
		movie.draw(canvas, offsetX / scale, offsetY / scale);
		canvas.restore();
	}

	@SuppressLint("NewApi")
	@Override
	public void onScreenStateChanged(int screenState) {
		LogUtil.i("mGif", "onScreenStateChanged");
		super.onScreenStateChanged(screenState);
		// Each visibility callback overwrites visible by itself, so the most recent signal
		// decides. The call after it restarts the redraw loop once the view is visible again.
		visible = (screenState == SCREEN_STATE_ON);
		invalidateView();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		LogUtil.i("mGif", "onVisibilityChanged");
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		invalidateView();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		LogUtil.i("mGif", "onWindowVisibilityChanged");
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		invalidateView();
	}

}
