package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base for laid-out items. setSpacing computes width and height for a given width. paint then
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
    
    public final void setIndent(int value) {
        this.width = value;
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
     * Expects width and height already set by setSpacing.
     */
    public abstract void paint(int totalWidth, Graphics g, int offsetX, int offsetY, int availableWidth, int availableHeight);
    
    public abstract void setSpacing(int totalWidth, int spacing);
}
