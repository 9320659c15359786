/*
 * Wraps a Layoutable and shifts it. It subtracts indent from the width passed to the delegate and
 * adds it to the reported width. Offsets are translated both ways, so each setter and its getter
 * round-trip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class OffsetView implements Layoutable {

	/**
	 * indent is added to width and subtracted from x values; padding is added to height.
	 */
	private int indent;
	private int padding;
	/**
	 * Receives every call, adjusted by indent or padding.
	 */
	private Layoutable delegate;

	/**
	 * padding stays 0 unless the three-argument constructor sets it.
	 */
	private OffsetView(int indent) {
		// Both public constructors chain here so that indent is always set.
		this.indent = indent;
	}

	public OffsetView(int indent, Layoutable layoutable) {
		this(indent);
		this.delegate = layoutable;
	}

	public OffsetView(int indent, int padding, Layoutable layoutable) {
		this(indent);
		this.padding = padding;
		this.delegate = layoutable;
	}

	public final int getHeight() {
		return delegate.getHeight() + padding;
	}

	public final int getWidth() {
		return delegate.getWidth() + indent;
	}

	public final void setWidth(int width) {
		// Width 100 with indent 10 gives the delegate 90, and getWidth reports 90 + 10 again.
		delegate.setWidth(width - indent);
	}

	public final int getOffsetX() {
		return delegate.getOffsetX() - indent;
	}

	public final void setOffsetX(int offsetX) {
		// For example, setOffsetX(5) with indent 10 stores 15 in the delegate, and getOffsetX
		// returns 15 - 10 = 5.
		delegate.setOffsetX(offsetX + indent);
	}

	public final int getOffsetY() {
		return delegate.getOffsetY() - padding;
	}

	public final void setOffsetY(int offsetY) {
		delegate.setOffsetY(offsetY + padding);
	}

	public final void layout(int width, int height) {
		// The height passes through unchanged; padding only affects the reported height and the y
		// offsets.
		delegate.layout(width - indent, height);
	}

	public final void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {
		delegate.paint(width - indent, g, x, y, clipTop, clipBottom);
	}
}
