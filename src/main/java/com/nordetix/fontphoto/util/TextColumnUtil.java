/*
 * Rewrites multi-line text so that each column of characters becomes a line.
 */
package com.nordetix.fontphoto.util;

public class TextColumnUtil {
	
	/**
	 * 将多行文字按列转置
	 * @param text
	 * @return
	 */
	public static String transposeText(String text) {
		String[] lines = text.split("\n");
		// Line count gives the number of output lines, and the longest line length gives how many
		// characters each holds.
		int columns = 0;
		for (String line : lines) {
			columns = (line.length() > columns) ? line.length() : columns;
		}
		int rows = lines.length;
		StringBuffer buffer = new StringBuffer();
		// Short lines are skipped, not padded, so "ab\ncde" becomes "ac\nbd\ne".
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				if (lines[j].length() > i) {
					buffer.append(lines[j].charAt(i));
				}
			}
			// Stops before the last newline so the output has no trailing line break; empty input
			// yields "".
			if (i == (columns - 1)) break;
			buffer.append("\n");
		}
		return buffer.toString();
	}

}
