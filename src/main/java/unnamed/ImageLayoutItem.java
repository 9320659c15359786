package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An Image item that can be laid out and painted.
 * 
 */
public final class ImageLayoutItem implements Layoutable {
	private Image image;
	private int offsetX, offsetY;


	/**
	 * Constructs an instance of this class with the given Image.
	 * @param image an Image.
	 */
	public ImageLayoutItem(Image image) {
		this.image = image;
	}

	public final int getHeight() {
		return image.getHeight();
	}

	public final int getWidth() {
		return image.getWidth();
	}

	/**
	 * The given width and layout space are ignored; placement comes only from the offsets.
	 */
	public final void setWidth(int width) {
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public final void layout(int width, int height) {
	}

	// ------------
	// Implementation methods.
	public final void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {
		// The width argument is unused; the offsets are relative to the given x and y.
		int renderX                  = x + offsetX;
		int renderY                  = y + offsetY;
		// Skips drawing unless part of the image overlaps the viewport, e.g. y 100 and height 20
		// are drawn for a viewport from 110 to 300.
		if (renderY > clipBottom) {
			return;
		}
		if (renderY + image.getHeight() < clipTop) {
			return;
		}
		g.drawImage(image, renderX, renderY, Graphics.TOP | Graphics.LEFT);
	}
}
