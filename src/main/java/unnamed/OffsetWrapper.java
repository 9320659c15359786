/*
 * Passes every Layoutable call through to inner except the x offset. The x offset is kept here and
 * added to x only when painting, so inner never sees it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffsetWrapper implements Layoutable {

	/**
	 * Kept here, not in inner; getOffsetX reads only this field.
	 */
	private int offsetX;
	public Layoutable inner;

	public OffsetWrapper(Layoutable inner) {
		this.inner = inner;
	}

	public final int getHeight() {
		return inner.getHeight();
	}

	public final int getWidth() {
		return inner.getWidth();
	}

	public final void setWidth(int width) {
		inner.setWidth(width);
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public final int getOffsetY() {
		return inner.getOffsetY();
	}

	public final void setOffsetY(int offsetY) {
		inner.setOffsetY(offsetY);
	}

	public final void layout(int width, int height) {
		// Inner lays out first and is then given the full available width.
		inner.layout(width, height);
		// The available width also becomes inner's width.
		inner.setWidth(width);
	}

	public final void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {
		// x is shifted by this wrapper's offsetX.
		inner.paint(width, g, x + offsetX, y, clipTop, clipBottom);
	}

}
