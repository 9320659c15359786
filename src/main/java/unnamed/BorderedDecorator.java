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

    public void setIndent(int width) {

        inner.setIndent(width - 2);
    }

    public int getOffsetX() {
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

    public void setSpacing(int leftIndent, int maxHeight) {
        inner.setSpacing(leftIndent - 2, maxHeight);
    }

    public void paint(int infoLevel, Graphics g, int leftx, int y, int maxX, int selectedIndex) {

        g.setColor(selected ? 0xc0c0c0 : 0xe0e0e0);

        int x = leftx + getOffsetX();
        int cy = y + getOffsetY();
        int w = getWidth() - 1;
        int h = getHeight() - 1;

        //draw the rectangle
        g.fillRoundRect(x, cy, w, h, 2, 2);
        g.setColor(selected ? 0x0000ff : 0xc0c0c0);
        g.drawRoundRect(x, cy, w, h, 2, 2);


        inner.paint(infoLevel - 2, g, leftx, y, maxX, selectedIndex);


    }
}
