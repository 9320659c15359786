/*
 * A one-pixel horizontal black rule: layout gives it the whole offered width and a height of 1,
 * and paint draws it at its own offset plus the given origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Divider extends LayoutItem {
  
  public final void layout(int width, int height) {
    super.width = width;
    super.height = 1;
  }
  
  public final void paint(int width, Graphics g,
                          int x, int y,
                          int clipTop, int clipBottom) {
    g.setColor(0);
    g.drawLine(super.x + x, super.y + y,
               super.x + x + super.width - 1, super.y + y);
  }
}
