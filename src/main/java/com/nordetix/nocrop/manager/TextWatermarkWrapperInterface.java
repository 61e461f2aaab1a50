package com.nordetix.nocrop.manager;

import android.text.TextPaint;
import android.widget.TextView;

public interface TextWatermarkWrapperInterface extends WatermarkWrapperInterface
{
	/**
	 * Values are exact codes, not combinable flags.
	 */
	public enum Gravity
	{
		CENTER(1), LEFT(2), RIGHT(4);
		int g = 0;

		private Gravity(int g)
		{
			this.g = g;
		}

		/**
		 * Matches exactly, not bitwise. Any other code falls back to LEFT, so getGravity(3)
		 * returns LEFT.
		 */
		public static Gravity getGravity(int g)
		{
			Gravity[] sys = values();
			for (Gravity str : sys)
			{
				if (str.g == g)
				{
					return str;
				}
			}
			return LEFT;
		}

		public int getGravityInt()
		{
			return g;
		}
	}

	/** get text content */
	public String getText();

	/** get TextView for show this text */
	public TextView[] getTextViews();

	/** get Paint for draw text */
	public TextPaint getTextPaint();

	/** judge background of text is enable */
	public boolean isWatermarkBackgroudEnable();

	/** get color int of text background */
	public int getWatermarkBackgroud();

	/** set color background of text */
	public void setWatermarkBackgroud(int clor);

	/** restore color background of text */
	public void restoreWatermarkBackgroud();

	/** clear color background of text */
	public void clearWatermarkBackgroud();

	public Gravity getTextGravity();

}
