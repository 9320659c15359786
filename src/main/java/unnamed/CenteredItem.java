/*
 * Lays out the wrapped item in the full space, then moves it down by half the height left over, so
 * it sits centred vertically.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Centers the given component vertically
 *
 */

public final class CenteredItem extends LayoutItem {


    private Layoutable inner;

    public CenteredItem(Layoutable innerItem) {

        inner = innerItem;
    }

    public void layout(int maxWidth, int maxHeight) {

        inner.layout(maxWidth, maxHeight);
        // Example: maxHeight 100 and inner height 40 give offset 30 and height 70. An inner item
        // taller than the space gets offset 0.
        int offsetY = (maxHeight - inner.getHeight()) / 2;
        if (offsetY < 0) {
            offsetY = 0;
        }
        height = inner.getHeight() + offsetY;
        inner.setOffsetY(offsetY);
        inner.setOffsetX(0);
    }

    public void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {
        inner.paint(width, g, x, y, clipTop, clipBottom);
    }
}
