/*
 * Offers three alignment choices (left, center, right), each an icon with a label, and highlights
 * one icon and label pair at a time. A tap selects its pair and reports the matching Gravity
 * constant to the host activity, if that activity implements GravityListener. setGravity lets the
 * parent set the highlight from outside without calling the listener back.
 */
package com.nordetix.rcfont.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.rcfont.R;

public class GravityFragment extends Fragment implements OnClickListener {

	private GravityListener listener;

	private ImageView leftImage;
	private ImageView centerImage;
	private ImageView rightImage;

	private TextView leftText;
	private TextView centerText;
	private TextView rightText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof GravityListener) {
			listener = (GravityListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.activity_edit_gravity_info, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {

		leftImage = (ImageView) view.findViewById(R.id.iv_gravity_left);
		centerImage = (ImageView) view.findViewById(R.id.iv_gravity_center);
		rightImage = (ImageView) view.findViewById(R.id.iv_gravity_right);
		
		leftImage.setOnClickListener(this);
		centerImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		
		leftText = (TextView) view.findViewById(R.id.tv_left);
		centerText = (TextView) view.findViewById(R.id.tv_center);
		rightText = (TextView) view.findViewById(R.id.tv_right);
	}

	/**
	 * Only the exact constants LEFT, CENTER or RIGHT match. Any other value, such as LEFT|TOP
	 * (51), clears all three highlights.
	 */
	public void setGravity(int gravity) {
		boolean isLeft = gravity == Gravity.LEFT;
		boolean isCenter = gravity == Gravity.CENTER;
		boolean isRight = gravity == Gravity.RIGHT;
		updateSelection(isLeft, isCenter, isRight);
	}

	/**
	 * Does nothing until initViews has assigned the views, which is checked through leftImage; a
	 * NullPointerException from any other view is swallowed.
	 */
	private void updateSelection(boolean isLeft, boolean isCenter, boolean isRight) {
		try {
			if (leftImage != null) {
				leftImage.setSelected(isLeft);
				leftText.setSelected(isLeft);
				centerImage.setSelected(isCenter);
				centerText.setSelected(isCenter);
				rightImage.setSelected(isRight);
				rightText.setSelected(isRight);
			}
		} catch (NullPointerException e) {}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// The selection is updated locally before the host is told, so the highlight changes even
		// without a listener.
		if (id == R.id.iv_gravity_left) {
			updateSelection(true, false, false);
			if (listener != null) {
				listener.onGravitySelected(Gravity.LEFT);
			}
		} else if (id == R.id.iv_gravity_center) {
			updateSelection(false, true, false);
			if (listener != null) {
				listener.onGravitySelected(Gravity.CENTER);
			}
		} else if (id == R.id.iv_gravity_right) {
			updateSelection(false, false, true);
			if (listener != null) {
				listener.onGravitySelected(Gravity.RIGHT);
			}
		}
	}
}
