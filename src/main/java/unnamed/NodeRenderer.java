package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Interface for laying out and painting a node and showing
 * its bounds
 *
 */
public interface NodeRenderer {

    void layout(TreeNode node, Graphics g, int maxWidth, int maxHeight);

    void paint(TreeNode node, Graphics g, int leftx, int y, boolean hasFocus);

    int getIconOffsetY(TreeNode node, Graphics g);

    Image getIcon(TreeNode node);

}
