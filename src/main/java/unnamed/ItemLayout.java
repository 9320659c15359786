/*
 * Stacks its children in one column. layout must run before paint: it sizes each child and gives
 * it a vertical offset, and paint then draws only the children inside the clip range.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemLayout extends LayoutItem {

	private Vector children = new Vector();

	public ItemLayout() {
		super();
	}

	public final void clear() {
		children.removeAllElements();
		height = width = x = y = 0;
	}

	public final void add(Layoutable item) {
		children.addElement(item);
	}

	public final void layout(int maxWidth, int maxHeight) {
		width = 0;
		height = 0;
		int offsetY = 0;
		for (int i = 0, n = children.size(); i < n; i++) {
			Layoutable item = (Layoutable) children.elementAt(i);
			item.layout(maxWidth, maxHeight);
			item.setOffsetX(0);
			item.setOffsetY(offsetY);
			// Offsets accumulate: children 12 and 20 high sit at 0 and 12, and the height becomes
			// 32.
			offsetY += item.getHeight();
			if (item.getWidth() > width)
				width = item.getWidth();
		}
		height = offsetY;
	}

	public final void paint(int width, Graphics g, int offsetX, int offsetY,
			int clipTop, int clipBottom) {
		for (int i = 0, n = children.size(); i < n; i++) {
			Layoutable item = (Layoutable) children.elementAt(i);
			// Offsets grow with the index, so once a child starts below the clip no later child
			// can be visible.
			if (item.getOffsetY() > clipBottom)
				return;
			if (item.getOffsetY() + item.getHeight() - 1 < clipTop)
				continue;
			item.paint(width, g, offsetX + x, offsetY + y, clipTop, clipBottom);
		}
	}

}
