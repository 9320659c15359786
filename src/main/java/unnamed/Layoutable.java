package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An item that can be laid out and painted.
 * 
 */
public interface Layoutable {
	/**
	 * Sizes are in pixels. Offsets place the item relative to the x and y given to paint.
	 */
	public abstract int getHeight();

	public abstract int getWidth();

	public abstract void setWidth(int width);

	public abstract int getOffsetX();

	public abstract void setOffsetX(int width);

	public abstract int getOffsetY();

	public abstract void setOffsetY(int height);

	/**
	 * Lays the item out in the given space, setting its width and height.
	 * @param width the available width.
	 * @param height the available height.
	 */
	public abstract void layout(int width, int height);

	/**
	 * Paints this item, if it is visible within the viewport's bounds.
	 * @param width the available width
	 * @param g an off-screen graphics context.
	 * @param x the current x-position
	 * @param y the current y-position (where the next item goes).
	 * @param clipTop the y-position where the viewport starts.
	 * @param clipBottom the y-position where the viewport ends.
	 */
	public abstract void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom);
}
