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

	public abstract void setIndent(int width);

	public abstract int getOffsetX();

	public abstract void setOffsetX(int width);

	public abstract int getOffsetY();

	public abstract void setOffsetY(int height);

	/**
	 * Tells the item how much space to put around it, in case it doesn't know.
	 * @param hpadding the horizontal spacing.
	 * @param vpadding the vertical spacing.
	 */
	public abstract void setSpacing(int hpadding, int vpadding);

	/**
	 * Paints this item, if it is visible within the viewport's bounds.
	 * @param indentation the indentation amount
	 * @param g an off-screen graphics context.
	 * @param x the current x-position
	 * @param y the current y-position (where the next item goes).
	 * @param vy the y-position where the viewport starts.
	 * @param vh the y-position where the viewport ends.
	 */
	public abstract void paint(int indentation, Graphics g, int x, int y, int vy, int vh);
}
