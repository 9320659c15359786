/*
 * Shows a Layoutable item list as the scrollable body of a BaseCanvas. The list is laid out to the
 * body size on the first paint, and again on any paint while needsLayout is set. Line height for
 * key scrolling comes from the default font. Content height comes from the list, or is 0 when
 * there is no list. Static helpers create the item, document and offset-view objects that such
 * lists are built from.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ItemListCanvas extends BaseCanvas {
    public Layoutable itemList;
    /**
     * Starts true and is never cleared in this class, so every paint lays the list out again until
     * a caller sets it false.
     */
    public boolean needsLayout = true;
    private int lineHeight;

    public ItemListCanvas(String title) {
        super(title);
        this.lineHeight = Font.getDefaultFont().getHeight();
    }

    public int getIconHeight() {
        // Icon height 12, icon size 14 and minimum button width 4 are passed to CommandBar.layout.
        return 12;
    }

    public final int getIconSize() {
        return 14;
    }

    public final int getMinButtonWidth() {
        return 4;
    }

    public void onPointerSelect(int xPos, int yPos) {
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public void paintHeader(Graphics g) {
        super.paintHeader(g);
        // Unlike paintContent, this has no null check, so itemList must be set before the first
        // paint.
        this.itemList.layout(this.getBodyWidth(), this.getBodyHeight());
    }

    public final void paintContent(Graphics g, int x, int y) {
        g.setColor(16777215);
        // Covers the whole canvas. BaseCanvas.paint draws the soft keys after this returns.
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if(this.itemList != null) {
            if(this.needsLayout) {
            	this.itemList.layout(this.getBodyWidth(), this.getBodyHeight());
            }

            // Passes the visible content rows, scrollY through getMaxScrollY, together with the
            // origin shifted by the scroll offsets.
            this.itemList.paint(this.getWidth(), g, x, y, this.scrollY, this.getMaxScrollY());
        }
    }

    public final void scrollToItem(Layoutable item) {
        // An item at offset 200 with height 30 covers rows 200..229 inclusive.
        this.ensureRowVisible(item.getOffsetY(), item.getOffsetY() + item.getHeight() - 1);
    }

    public static WrappedTextItem newItemBuilder() {
        return new WrappedTextItem();
    }

    public static ItemLayout newItemDocument() {
        return new ItemLayout();
    }

    public static OffsetView createItemView(int indent, Layoutable view) {
        return new OffsetView(indent, view);
    }

    public static OffsetView createItemView(int indent, int padding, Layoutable view) {
        return new OffsetView(indent, padding, view);
    }

	public final int getContentHeight() {
		if ( this.itemList == null) {
			return 0;
		}
		return this.itemList.getHeight();
	}

}
