package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a wrapped node through the renderer of the node it wraps.
 */
public final class WrappedNodeRenderer implements NodeRenderer {
    private OutlineModel model;
    
    public WrappedNodeRenderer(OutlineModel model) {
        this.model = model;
    }
    
    /**
     * Every node passed in must be a NodeWrapper. The model resolves the handler from the inner
     * node, and that node, not the wrapper, is what gets painted.
     */
    public final void paint(TreeNode w, Graphics g, int offsetX, int offsetY) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        (model.findNode(pNode).getIcon()).paint(pNode, g, offsetX, offsetY);
    }
    
    public final void paintSelected(TreeNode w, Graphics g, int offsetX, int offsetY, boolean isSelected) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        (model.findNode(pNode).getIcon()).paintSelected(pNode, g, offsetX, offsetY, isSelected);
    }
    
    public final int getWidth(TreeNode w, Graphics g) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        return (model.findNode(pNode).getIcon()).getWidth(pNode, g);
    }
    
    public final Image getIcon(TreeNode w) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        return (model.findNode(pNode).getIcon()).getIcon(pNode);
    }
}
