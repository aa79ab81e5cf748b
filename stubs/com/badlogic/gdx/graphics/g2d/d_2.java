// Stand-in for libGDX's GlyphLayout under its obfuscated name g2d.d_2: lines of coloured runs, width b_4 and height c;
// wraps at spaces to the target width and reads [#RRGGBBAA] / [] colour tags when the font's markup (data r) is on.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
	static class Run {
		String text;
		Color color;
		float x;
	}

	static class Line {
		float x, width;
		final List<Run> runs = new ArrayList<>();
	}

	public float b_4, c;
	final List<Line> lines = new ArrayList<>();

	public d_2() {
	}

	public d_2(BitmapFont font, CharSequence text) {
		a(font, text);
	}

	public void a(BitmapFont font, CharSequence text) {
		a(font, text, font.getColor(), 0, 8, false);
	}

	public void a(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign, boolean wrap) {
		lines.clear();
		b_4 = 0;
		for (String paragraph : text.toString().split("\n", -1)) {
			StringBuilder chars = new StringBuilder();
			List<Color> colors = new ArrayList<>();
			ArrayDeque<Color> stack = new ArrayDeque<>();
			Color current = new Color(color);
			for (int i = 0; i < paragraph.length(); i++) {
				char ch = paragraph.charAt(i);
				int close = paragraph.indexOf(']', i);
				if (font.p().r && ch == '[' && close > i && !paragraph.startsWith("[[", i)) {
					String tag = paragraph.substring(i + 1, close);
					if (tag.isEmpty()) current = stack.isEmpty() ? new Color(color) : stack.pop();
					else if (tag.startsWith("#")) {
						stack.push(current);
						long v = Long.parseLong(tag.substring(1), 16);
						current = new Color(tag.length() > 7 ? (int) v : (int) (v << 8 | 0xff));
					}
					i = close;
					continue;
				}
				if (font.p().r && paragraph.startsWith("[[", i)) i++;
				chars.append(ch);
				colors.add(current);
			}
			String s = chars.toString();
			int start = 0;
			do {
				int end = s.length();
				if (wrap && targetWidth > 0 && font.width(s.substring(start)) > targetWidth) {
					int fit = -1;
					for (int k = start + 1; k <= s.length(); k++)
						if (k == s.length() || s.charAt(k) == ' ') {
							if (font.width(s.substring(start, k)) > targetWidth) {
								if (fit < 0) fit = k;
								break;
							}
							fit = k;
						}
					end = fit;
				}
				line(font, s, colors, start, end, targetWidth, halign);
				start = end;
				while (start < s.length() && s.charAt(start) == ' ') start++;
			} while (start < s.length());
		}
		c = font.getCapHeight() + (lines.size() - 1) * font.getLineHeight();
		sized();
	}

	private void line(BitmapFont font, String s, List<Color> colors, int start, int end, float targetWidth, int halign) {
		Line line = new Line();
		for (int i = start; i < end; ) {
			int j = i;
			while (j < end && colors.get(j) == colors.get(i)) j++;
			Run run = new Run();
			run.text = s.substring(i, j);
			run.color = colors.get(i);
			run.x = font.width(s.substring(start, i));
			line.runs.add(run);
			i = j;
		}
		line.width = font.width(s.substring(start, end));
		if ((halign & 8) == 0) line.x = (halign & 16) != 0 ? targetWidth - line.width : (targetWidth - line.width) / 2;
		b_4 = Math.max(b_4, line.width);
		lines.add(line);
	}

	void sized() {
	}
}
