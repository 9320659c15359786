package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Centers the given component vertically
 *
 */

public final class ScrollWrapper extends LayoutItem {


    private Layoutable inner;

    public ScrollWrapper(Layoutable innerItem) {

        inner = innerItem;
    }

    public void setSpacing(int leftIndent, int maxWidth) {

        inner.setSpacing(leftIndent, maxWidth);
        int offsetY = (maxWidth - inner.getHeight()) / 2;
        if (offsetY < 0) {
            offsetY = 0;
        }
        height = inner.getHeight() + offsetY;
        inner.setOffsetY(offsetY);
        inner.setOffsetX(0);
    }

    public void paint(int infoLevel, Graphics g, int leftx, int y, int maxX, int selectedIndex) {
        inner.paint(infoLevel, g, leftx, y, maxX, selectedIndex);
    }
}
