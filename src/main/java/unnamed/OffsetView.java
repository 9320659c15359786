package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffsetView implements Layoutable {

	/**
	 * offsetY is added to width and subtracted from x values; offsetX is added to height.
	 */
	private int offsetY;
	private int offsetX;
	private Layoutable delegate;

	/**
	 * offsetX stays 0 unless the three-argument constructor sets it.
	 */
	private OffsetView(int deltaLeftX) {
		this.offsetY = deltaLeftX;
	}

	public OffsetView(int offsetY, Layoutable layoutable) {
		this(offsetY);
		this.delegate = layoutable;
	}

	public OffsetView(int offsetY, int offsetX, Layoutable layoutable) {
		this(offsetY);
		this.offsetX = offsetX;
		this.delegate = layoutable;
	}

	public final int getHeight() {
		return delegate.getHeight() + offsetX;
	}

	public final int getWidth() {
		return delegate.getWidth() + offsetY;
	}

	public final void setIndent(int indent) {
		delegate.setIndent(indent - offsetY);
	}

	public final int getOffsetX() {
		return delegate.getOffsetX() - offsetY;
	}

	public final void setOffsetX(int offsetX) {
		// Inverse of getOffsetX, so a set followed by a get returns the value given.
		delegate.setOffsetX(offsetX + offsetY);
	}

	public final int getOffsetY() {
		return delegate.getOffsetY() - offsetX;
	}

	public final void setOffsetY(int offsetY) {
		delegate.setOffsetY(offsetY + offsetX);
	}

	public final void setSpacing(int x, int y) {
		delegate.setSpacing(x - offsetY, y);
	}

	public final void paint(int p_x, Graphics g, int width, int p_y, int height, int depth) {
		// Only the first coordinate is shifted; the others pass through.
		delegate.paint(p_x - offsetY, g, width, p_y, height, depth);
	}
}
