/*
 * Renders a wrapper tree node by passing each call, with the node swapped for its wrapped node, to
 * the renderer of that node's type as the outline model reports it, so layout, paint and icon
 * queries all act on the wrapped node.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WrappedNodeRenderer implements NodeRenderer {
    private OutlineModel model;
    
    public WrappedNodeRenderer(OutlineModel model) {
        this.model = model;
    }
    
    public final void layout(TreeNode w, Graphics g, int maxWidth, int maxHeight) {
        // The cast throws ClassCastException for any node that is not a NodeWrapper.
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        model.getType(pNode).getRenderer().layout(pNode, g, maxWidth, maxHeight);
    }
    
    public final void paint(TreeNode w, Graphics g, int offsetX, int offsetY, boolean hasFocus) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        model.getType(pNode).getRenderer().paint(pNode, g, offsetX, offsetY, hasFocus);
    }
    
    public final int getIconOffsetY(TreeNode w, Graphics g) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        return model.getType(pNode).getRenderer().getIconOffsetY(pNode, g);
    }
    
    public final Image getIcon(TreeNode w) {
        TreeNode pNode = ((NodeWrapper)w).wrapped;
        return model.getType(pNode).getRenderer().getIcon(pNode);
    }
}
