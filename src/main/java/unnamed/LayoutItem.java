package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for laid-out items. layout computes width and height for a given width. paint then
 * draws at x,y plus the given offsets.
 */
public abstract class LayoutItem implements Layoutable {
    
    public int width;
    public int height;
    public int x;
    public int y;
    
    public final int getHeight() {
        return this.height;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public final void setWidth(int width) {
        this.width = width;
    }
    
    public final int getOffsetX() {
        return this.x;
    }
    
    public final void setOffsetX(int value) {
        this.x = value;
    }
    
    public final int getOffsetY() {
        return this.y;
    }
    
    public final void setOffsetY(int value) {
        this.y = value;
    }
    
    /**
     * Expects width and height already set by layout.
     */
    public abstract void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom);
    
    public abstract void layout(int width, int height);
}
