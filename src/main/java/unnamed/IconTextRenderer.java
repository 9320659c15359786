package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders an outline node as an optional icon followed by its title and text,
 * both word-wrapped to the available width.
 */
public class IconTextRenderer implements NodeRenderer {

	private Image icon;
	private int textX;
	private int textY;
	private int textHeight;
	private int maxWidth;

	/**
	 * @param icon The icon drawn in front of the node text.
	 */
	public IconTextRenderer(Image icon) {
		this.icon = icon;
	}

	/**
	 * This method is used to show the title as underlined.
	 *
	 * @param node the node for which the title is being rendered
	 * @return true if the title should be underlined, false otherwise
	 */
	public boolean isUnderlined(TreeNode node) {
		return false;
	}

	/**
	 * Lays out the node's title and text and stores the resulting position
	 * and size on the node.
	 */
	public final void layout(TreeNode node, Graphics g, int cellX, int cellY) {
		// Layout runs only while the node is flagged dirty; the flag is cleared at the end.
		if (!node.isDirty()) {
			return;
		}

		Image img = getIcon(node);
		// Six pixels: three of padding on each side of the icon, matching paint.
		int imgOffset = img == null ? 0 : img.getWidth() + 6;
		int imgHeight = img == null ? 0 : img.getHeight();

		int titleWidth = 0;
		int titleHeight = 0;

		String text = node.getTitle();
		text = text.trim();
		if (text.length() > 0) {
			// Measures only; cellX minus the icon gives the width left for text, cellY the height
			// limit.
			drawWrappedText(false, node, g, cellX - imgOffset, cellY, text);
			titleWidth = maxWidth;
			titleHeight = textHeight;
		}

		textHeight = 0;
		maxWidth = 0;

		text = node.getText();
		text = text.trim();
		if (text.length() > 0) {

			// The text gets only the height the title left over, so title plus text stay within
			// cellY.
			drawWrappedText(false, node, g, cellX - imgOffset, cellY - titleHeight, text);
		}
		textHeight += titleHeight;
		maxWidth = maxWidth > titleWidth ? maxWidth : titleWidth;

		// The text width and height limits are kept with setWrapWidth and setWrapHeight; paint
		// reads them back for wrapping.
		node.setWrapWidth(cellX - imgOffset);
		node.setWrapHeight(cellY);
		// The span is at least the icon height plus 2, even when there is little or no text.
		int h = imgHeight + 2;
		h = h > textHeight ? h : textHeight;
		node.setSize(maxWidth +imgOffset, h);
		node.setDirty(false);
	}

	/**
	 * Vertical offset that centres the icon on a line of text.
	 */
	public final int getIconOffsetY(TreeNode node, Graphics g) {
		Font font = g.getFont();
		int fh = font.getHeight();
		Image img = getIcon(node);
		int o = img == null ? 0 : fh - img.getHeight();
		return o / 2;
	}

	public int getTitleColor(TreeNode node) {
		return 0;
	}

	public int getDescriptionColor(TreeNode node) {
		return 0xff;
	}

	/**
	 * Draws the node's icon, title and text within the area computed by layout.
	 */
	public final void paint(TreeNode node, Graphics g, int x, int y, boolean leaf) {
		// getX and getY give the cell offsets added to x and y.
		int cellX = node.getX() + x;
		int cellY = node.getY() + y;

		Image img = getIcon(node);
		if (img != null) {
			// Three pixels before and after the icon, totalling the 6 that layout reserved.
			cellX += 3;
			g.drawImage(img, cellX, cellY + getIconOffsetY(node, g), Graphics.LEFT | Graphics.TOP);
			cellX += img.getWidth();
			cellX += 3;
		}

		textHeight = 0;
		textX = cellX;
		textY = cellY;
		String text;
		text = node.getTitle();
		text = text.trim();
		if (text.length() > 0) {
			g.setColor(getTitleColor(node));
			drawWrappedText(true, node, g, node.getWrapWidth(), node.getWrapHeight(), text);
		}


		textX = cellX;
		// The text starts below however many title lines were just drawn.
		textY = cellY + textHeight;

		text = node.getText();
		text = text.trim();

		if (text.length() > 0) {
			g.setColor(getDescriptionColor(node));
			drawWrappedText(true, node, g, node.getWrapWidth(), node.getWrapHeight() - textHeight, text);
		}
	}

	/**
	 * Word-wraps the text within the given width and height, measuring it and,
	 * when <i>draw</i> is set, drawing it at the current text position.
	 */
	public final void drawWrappedText(boolean draw, TreeNode node, Graphics g, int cellX, int cellY, String text) {
		int spaceIndex;
		int fromIndex = 0;
		int flFontHeight;
		int baseline;
		int spaceWidth;
		int startX;
		Font font = g.getFont();
		flFontHeight = font.getHeight();
		// Where to draw underline.
		baseline = 2 * font.getBaselinePosition() / 3;
		startX = textX;
		maxWidth = 0;
		textHeight = flFontHeight;
		spaceWidth = font.charWidth(' ');
		int xused = 0;

		// Not even one line fits the height, so nothing is measured and height is 0.
		if (textHeight >= cellY) {
			textHeight = 0;
			return;
		}

		int y_max = g.getClipY() + g.getClipHeight() - 1;
		boolean underLine = isUnderlined(node);

		// When drawing, stops once the next line starts below the clip area.
		while (fromIndex != -1 && (!draw || y_max >= textY)) {
			spaceIndex = text.indexOf(' ', fromIndex);
			int partStart;
			int partLength;
			int w;

			if (spaceIndex == -1) {
				partStart = fromIndex;
				w = font.substringWidth(text, fromIndex, text.length() - fromIndex);
				partLength = (text.length() - fromIndex);
				fromIndex = -1;
			} else {
				if (spaceIndex == fromIndex) {
					partStart = fromIndex;
					partLength = 0;
					w = 0;
				} else {
					w = font.substringWidth(text, fromIndex, spaceIndex - fromIndex);
					partStart = fromIndex;
					partLength = spaceIndex - fromIndex;
				}
				fromIndex = spaceIndex + 1;
				if (fromIndex == text.length()) {
					fromIndex = -1;
				}
			}

			int extra = xused > 0 ? spaceWidth : 0;
			if (xused + w + extra > cellX) {
				if (xused > 0) {
					maxWidth = maxWidth > xused ? maxWidth : xused;
					xused = 0;
					textY += flFontHeight;
					textX = startX;
					// Stops before adding a line that would exceed the height limit.
					if (textHeight + flFontHeight >= cellY) {
						break;
					}
					textHeight += flFontHeight;
				}
			}

			if (xused > 0) {
				xused += spaceWidth;
			}

			xused += w;

			if (draw) {
				if (w > 0) {
					g.drawSubstring(text, partStart, partLength, textX, textY, Graphics.LEFT | Graphics.TOP);
				}
				if (underLine) {
					int uw = w;
					int uh = textX;
					int uy = textY + baseline;
					// Not first on the line, so the underline reaches back over the preceding
					// space.
					if (xused > w) {
						uh -= spaceWidth;
						uw += spaceWidth;
					}
					g.drawLine(uh, uy, uh + uw, uy);
				}
				textX += w + spaceWidth;
			}
		}
		maxWidth = maxWidth > xused ? maxWidth : xused;
	}

	/**
	 * Retrieves the icon to use in front of the node text.
	 * <p>
	 * The default implementation returns <i>icon</i> every time. Subclasses can
	 * override this method to display different icons. Returning null is
	 * allowed and means no icon is drawn.
	 *
	 * @param node The node for which we need the icon.
	 * @return The icon.
	 */
	public Image getIcon(TreeNode node) {
		return icon;
	}
}
