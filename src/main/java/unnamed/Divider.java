package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Divider extends LayoutItem {
  
  /**
   * The h argument is ignored; the divider is always one pixel tall.
   */
  public final void setSpacing(int w, int h) {
    super.width = w;
    super.height = 1;
  }
  
  public final void paint(int u, Graphics g,
                          int x0, int y0,
                          int w, int h) {
    g.setColor(0);
    g.drawLine(super.x + x0, super.y + y0,
               super.x + x0 + super.width - 1, super.y + y0);
  }
}
