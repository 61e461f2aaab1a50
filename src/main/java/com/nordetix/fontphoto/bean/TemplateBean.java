/*
 * Template data: a list of text entries, each with content, typeface, colors, gravity, offset,
 * rotation, scale and alpha, plus one shape with color, alpha, index, reverse flag and url.
 */
package com.nordetix.fontphoto.bean;

import java.util.List;

/**
 * 模板
 */
public class TemplateBean {
	public List<TextBean> textlists;
	public ShapeBean shape;
	public class TextBean{
		public int gravity;
		public String typeface;
		public String content;
		public int color;
		public int shadowColor;
		public int transX;
		public int transY;
		public float degree;
		public float scale;
		public float alpha;
	}
	public class ShapeBean{
		public int alpha;
		public int index;
		public boolean reverse;
		public String url;
		public int color;
	}
}
