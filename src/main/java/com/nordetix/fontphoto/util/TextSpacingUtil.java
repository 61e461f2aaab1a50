/*
 * Adds and removes space padding between characters. addSpacingBetweenChars inserts the given
 * number of spaces after each non-space character except the last on a line. removeSpacePadding
 * splits on a run of that many spaces and joins the pieces, so passing the same count undoes the
 * padding.
 */
package com.nordetix.fontphoto.util;

public class TextSpacingUtil {
	
	/**
	 * 在每行的非空格字符之间插入空格
	 * @param spacing 文字间距
	 * @return
	 */
	public static String addSpacingBetweenChars(String src, int spacing) {
		// split drops trailing empty strings, so trailing newlines in src are lost.
		String[] lines = src.split("\n");
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			for (int j = 0; j < line.length(); j++) {
				char c = line.charAt(j);
				Character character = new Character(c); 
				System.out.println(character.toString());
				buffer.append(c);
				// Spaces and the final character get no padding, e.g. "ab c" with spacing 2
				// becomes "a  b   c".
				if (" ".equals(character.toString()) || j == (line.length() - 1)) {
					continue;
				}
				for (int k = 0; k < spacing; k++) {
					buffer.append(" ");
				}
			}
			if (i != lines.length - 1) {
				buffer.append("\n");
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 去除字符之间插入的指定数量的空格
	 */
	public static String removeSpacePadding(int linespacing, String text) {
		StringBuffer spaceBuffer = new StringBuffer("");
		for (int i = 0; i < linespacing; i++) {
			spaceBuffer.append(" ");
		}
		// split treats the pattern as a regex, but plain spaces match literally, e.g. "a  b   c"
		// with 2 splits into "a", "b", " c".
		String[] str = text.split(spaceBuffer.toString());
		StringBuffer strBuffer = new StringBuffer();
		for (String item : str) {
			if (item.equals("")) {
				// An empty piece comes from adjacent separators, so one separator's worth of
				// spaces is restored in its place.
				strBuffer.append(spaceBuffer.toString());
			} else {
				strBuffer.append(item);
			}
		}
		return strBuffer.toString();
	}

}
