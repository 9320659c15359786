package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffsetWrapper implements Layoutable {

	/**
	 * Kept here and not forwarded to inner.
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

	public final void setIndent(int indent) {
		inner.setIndent(indent);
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

	public final void setSpacing(int x, int y) {
		inner.setSpacing(x, y);
		// The x spacing also becomes inner's indent.
		inner.setIndent(x);
	}

	public final void paint(int p_x, Graphics g, int width, int p_y, int height, int depth) {
		// The width is widened by this wrapper's offsetX.
		inner.paint(p_x, g, width + offsetX, p_y, height, depth);
	}

}
