package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Interface for painting a node and showing
 * it's bounds
 *
 */
public interface NodeRenderer {

    void paint(TreeNode node, Graphics g, int leftx, int y);

    void paintSelected(TreeNode node, Graphics g, int leftx, int y, boolean hasFocus);

    int getWidth(TreeNode node, Graphics g);

    Image getIcon(TreeNode node);

}
