/*
 * Style panel inside the font tool. It inflates a row of style buttons and forwards each click to
 * the parent fragment through FontStyleCallback. The callback is looked up once in onCreate, so
 * the panel must be a child of a fragment that implements that interface. Otherwise the field
 * stays null and every click is ignored.
 */
package com.nordetix.fontphoto.fontpanel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordetix.fontphoto.R;

/**
 * 样式面板<br>
 * 点击各样式按钮时回调父级 Fragment 中的相应方法。
 */
public class FontActionsFragment extends Fragment implements View.OnClickListener {

	private FontStyleCallback actionListener = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getParentFragment() instanceof FontStyleCallback)
			actionListener = (FontStyleCallback) getParentFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_font_action, container,false);
		root.findViewById(R.id.btnCloseAction).setOnClickListener(this);
		root.findViewById(R.id.btnShadow).setOnClickListener(this);
		root.findViewById(R.id.btnBubble).setOnClickListener(this);
		root.findViewById(R.id.btnHollow).setOnClickListener(this);
		root.findViewById(R.id.btnStroke).setOnClickListener(this);
		root.findViewById(R.id.btnSolid).setOnClickListener(this);
		return root;
	}
	
	@Override
	public void onClick(View v) {
		// With no callback, a click does nothing instead of failing.
		if (actionListener!=null) {
			switch (v.getId()) {
			case R.id.btnCloseAction:
				actionListener.closeStylePanel();
				break;
			case R.id.btnShadow:
				actionListener.applyStyleOne();
				break;
			case R.id.btnBubble:
				actionListener.applyStyleTwo();
				break;
			case R.id.btnHollow:
				actionListener.applyStyleThree();
				break;
			// Solid maps to style five and Stroke to style four, the same numbering
			// FontContainerCallback documents, even though the buttons are wired in the opposite
			// order above.
			case R.id.btnSolid:
				actionListener.applyStyleFive();
				break;
			case R.id.btnStroke:
				actionListener.applyStyleFour();
				break;
			default:
				break;
			}
		}
	}
}
