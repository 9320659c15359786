/*
 * A Command that a canvas can also draw as an icon button and hit-test for pointer input. The
 * owner sets x, y, width and height, calls paint, and passes pointer presses and releases to
 * handlePress and handleRelease. While pressed, the button draws its label below itself.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageButton extends Command {
    
    private Image icon;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean spaceAfter;
    public boolean spaceBefore;
    
    private static Font labelFont;
    private boolean pressed;
    
    static {
        // The small plain proportional font, shared by every button.
        labelFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }
    public ImageButton(String label, int commandType, int priority, Image icon) {
        super(label, commandType, priority);
        this.pressed = false;
        this.icon = icon;
    }
    public final boolean hasIcon() {
        if (this.icon != null) {
            return true;
        }
        return false;
    }
    /**
     * A button without an icon draws nothing and has no visible area.
     */
    public final void paint(Canvas canvas, Graphics g) {
        if (this.icon == null) {
            return;
        }
        g.setColor(this.pressed ? 14737632 : 16777215);
        // Width and height minus one keep the rounded border inside the button's bounds.
        g.fillRoundRect(this.x, this.y, this.width - 1, this.height - 1, 2, 2);
        g.setColor(0);
        g.drawRoundRect(this.x, this.y, this.width - 1, this.height - 1, 2, 2);
        // Centers the icon.
        int deltaX = (this.width - this.icon.getWidth()) / 2;
        int deltaY = (this.height - this.icon.getHeight()) / 2;
        g.drawImage(this.icon, deltaX + this.x, deltaY + this.y, Graphics.TOP | Graphics.LEFT);
        if (this.pressed) {
            int labelWidth = labelFont.stringWidth(this.getLabel());
            int labelX = this.x;
            // Shifts the label left so it ends at the canvas's right edge; x 200, label width 60
            // and canvas width 240 give labelX 180.
            if (this.x + labelWidth > canvas.getWidth()) {
                labelX-= this.x + labelWidth - canvas.getWidth();
            }
            g.setFont(labelFont);
            g.setColor(16777088);
            // The label box sits directly below the button.
            g.fillRect(labelX, this.y + this.height, labelWidth + 3, labelFont.getHeight() + 2);
            g.setColor(0);
            g.drawRect(labelX, this.y + this.height, labelWidth + 3, labelFont.getHeight() + 2);
            g.drawString(this.getLabel(), labelX + 1, this.y + this.height + 1, Graphics.TOP | Graphics.LEFT);
        }
    }
    /**
     * Repaints the full canvas width from the top down to one button height below the button,
     * which covers the button and its label.
     */
    private void repaintLabel(Canvas canvas) {
        canvas.repaint(0, 0, canvas.getWidth(), this.height * 2 + this.y);
    }
    
    /**
     * The strict comparisons exclude the border pixels from the hit area. The pressed state
     * changes inside the area and clears outside it, with a repaint only on change; the result is
     * always false.
     */
    public final boolean handlePress(int xPos, int yPos, Canvas canvas) {
        boolean isInside = this.x < xPos && xPos < this.x + this.width - 1 && this.y < yPos && yPos < this.y + this.height - 1;
        if (isInside) {
            if (this.pressed != true) {
                this.pressed = true;
                this.repaintLabel(canvas);
            }
            this.pressed = true;
            return false;
        }
        if (this.pressed != false) {
            this.pressed = false;
            this.repaintLabel(canvas);
        }
        this.pressed = false;
        return false;
    }
    
    /**
     * Returns true only for a release inside the button after a press inside it, which counts as a
     * click. A release elsewhere just clears the pressed state.
     */
    public final boolean handleRelease(int xPos, int yPos, Canvas canvas) {
        boolean isInside = this.x < xPos && xPos < this.x + this.width - 1 && this.y < yPos && yPos < this.y + this.height - 1;
        if (isInside) {
            if (this.pressed) {
                this.pressed = false;
                this.repaintLabel(canvas);
                return true;
            }
            return false;
        }
        if (this.pressed != false) {
            this.pressed = false;
            this.repaintLabel(canvas);
        }
        this.pressed = false;
        return false;
    }
}
