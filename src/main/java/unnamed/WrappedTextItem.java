/*
 * Word-wrapped text item. layout measures the width and height for a given width without drawing,
 * and paint runs the same wrapping pass while drawing, with optional underlining, so both always
 * agree on the line breaks.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class WrappedTextItem extends LayoutItem {
    
    public String text;
    
    public int color;
    
    private boolean underlined;
    
    public Font font;
    
    /**
     * The height argument is unused; the height comes from the number of wrapped lines.
     */
    public final void layout(int width, int height) {
        this.wrap(false, null, width, 0, 0);
    }
    
    /**
     * Draws at the item's own offset plus the given origin.
     */
    public final void paint(int width, Graphics g, int x, int y, int clipTop, int clipBottom) {
        g.setColor(this.color);
        this.wrap(true, g, width, this.x + x, this.y + y);
    }
    // Word-wraps the text to maxWidth, measuring width/height and drawing it when paint is set
    private void wrap(boolean paint, Graphics g, int maxWidth, int startX, int startY) {
        int x, y, b, start;
        int substrLength, next, index, substrWidth, lineWidth, wordSpace;
        try {
            Font f = this.font;
            if (paint) {
                g.setFont(f);
            }
            int fontHeight = f.getHeight();
            // The underline sits two thirds of the way down to the baseline; a baseline of 12
            // gives 8.
            b = f.getBaselinePosition() * 2 / 3;
            wordSpace = f.charWidth(' ');
            x = startX;
            y = startY;
            // Width and height are recomputed on each pass; the height starts at one line.
            this.width = 0;
            this.height = fontHeight;
            lineWidth = 0;
            next = 0;
            
            boolean underline = this.underlined;
            
            while (next != -1) {
                // Words are split on single spaces, so two spaces in a row give an empty word.
                index = this.text.indexOf(32, next);
                if (index == -1) {
                    substrWidth = f.substringWidth(this.text, next, this.text.length()-next);
                    start = next;
                    substrLength = this.text.length()-next;
                    next = -1;
                } else {
                    substrWidth = f.substringWidth(this.text, next, index-next);
                    start = next;
                    substrLength = index-next;
                    next = index + 1;
                    // A trailing space ends the loop, so no empty last word is added.
                    if (next == this.text.length()) {
                        next = -1;
                    }
                }
                // A word moves to a new line when it plus the separating space would exceed
                // maxWidth. A word wider than maxWidth still stays alone on an empty line. For
                // example, with a line of 80, a space of 4 and a word of 20, the total 104 is
                // above 100, so the word wraps.
                if (lineWidth + substrWidth + ((lineWidth > 0) ? wordSpace : 0) > maxWidth && lineWidth > 0) {
                    // Keeps the widest finished line as the item's width.
                    this.width = (this.width > lineWidth) ? this.width : lineWidth;
                    lineWidth = 0;
                    y+= fontHeight;
                    x = startX;
                    this.height+= fontHeight;
                }
                if (lineWidth > 0) {
                    lineWidth+=wordSpace;
                }
                lineWidth += substrWidth;
                if (paint) {
                    if (substrLength > 0) {
                        // Repeated spaces give empty words, which draw
                        // nothing but still add a space.
                        g.drawSubstring(this.text, start, substrLength, x, y, Graphics.TOP | Graphics.LEFT);
                    }
                    if (underline) {
                        int d2 = substrWidth;
                        int x2 = x;
                        int y2 = y + b;
                        // After the first word on a line, the underline also runs back under the
                        // preceding space.
                        if (lineWidth > substrWidth) {
                            x2-=wordSpace;
                            d2+=wordSpace;
                        }
                        g.drawLine(x2, y2, x2+d2, y2);
                    }
                    if (lineWidth > substrWidth) {
                        // Draws the separating space just before the word.
                        g.drawChar(' ', x-wordSpace, y, Graphics.TOP | Graphics.LEFT);
                    }
                    // x moves only while painting; layout needs only the widths.
                    x+=substrWidth + wordSpace;
                }
            }
            // The last line counts toward the width as well.
            this.width = (this.width > lineWidth) ? this.width : lineWidth;
        } catch (Exception e) {
            // Any exception is printed, leaving width and height as far as they were computed.
            e.printStackTrace();
        }
    }
}
