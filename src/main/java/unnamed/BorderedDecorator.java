/*
 * Wraps another layoutable in a one-pixel border, so it reports a size two pixels larger than the
 * inner item and shifts the inner offsets out by one on each side. setWidth and layout pass two
 * pixels less inward. paint fills and outlines a rounded rectangle in colours chosen by selected,
 * then lets the inner item paint on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * This class wraps another component with a rounded border
 *
 */
public final class BorderedDecorator implements Layoutable {

    private Layoutable inner;

    public boolean selected;

    public BorderedDecorator(Layoutable layoutable) {
        this.selected = false;
        inner = layoutable;
    }

    public int getHeight() {
        return inner.getHeight() + 2;
    }

    public int getWidth() {
        return inner.getWidth() + 2;
    }

    public void setWidth(int width) {

        inner.setWidth(width - 2);
    }

    public int getOffsetX() {
        // An inner offset of 5 reports 4 here, and setOffsetX(4) stores 5 inward, so getting and
        // setting round-trip.
        return inner.getOffsetX() - 1;
    }

    public void setOffsetX(int offsetX) {
        inner.setOffsetX(offsetX + 1);
    }

    public int getOffsetY() {
        return inner.getOffsetY() - 1;
    }

    public void setOffsetY(int offsetY) {
        inner.setOffsetY(offsetY + 1);
    }

    public void layout(int width, int height) {
        inner.layout(width - 2, height);
    }

    public void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {

        g.setColor(selected ? 0xc0c0c0 : 0xe0e0e0);

        int left = x + getOffsetX();
        int top = y + getOffsetY();
        int w = getWidth() - 1;
        int h = getHeight() - 1;

        //draw the rectangle
        g.fillRoundRect(left, top, w, h, 2, 2);
        g.setColor(selected ? 0x0000ff : 0xc0c0c0);
        g.drawRoundRect(left, top, w, h, 2, 2);


        // The inner item paints last so its content covers the filled background.
        inner.paint(width - 2, g, x, y, clipTop, clipBottom);


    }
}
