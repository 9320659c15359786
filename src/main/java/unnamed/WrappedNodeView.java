package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Passes app services through for wrapped nodes. Icons, cursor and navigator are forwarded
 * unchanged.
 */
public final class WrappedNodeView implements AppServices {
    
    private AppServices inner;
    private OutlineModel model;
    
    public WrappedNodeView(OutlineModel nodes, AppServices wrapped) {
        this.inner = wrapped;
        this.model = nodes;
    }
    
    public final Image getNormalIcon() {
        return inner.getNormalIcon();
    }
    
    public final Image getExpandedIcon() {
        return inner.getExpandedIcon();
    }
    
    public final Image getSelectedIcon() {
        return inner.getSelectedIcon();
    }
    
    public final Image getAddIcon() {
        return inner.getAddIcon();
    }
    
    public final OutlineNodePath getTreeCursor() {
        return inner.getTreeCursor();
    }
    
    public final void fillHelp(TreeNode node, ItemListCanvas canvas, ItemLayout help) {
        // Node arguments must be NodeWrappers and are unwrapped before forwarding.
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        inner.fillHelp(pNode, canvas, help);
    }
    
    public final NodeAction getNodeAction(TreeNode node) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        // The layout comes from the handler of the inner node's type and is wrapped in a new
        // adapter on each call.
        return new NodeFilterAdapter(model.getType(pNode).getNodeAction(pNode));
    }
    
    public final Navigator getNavigator() {
        return inner.getNavigator();
    }
}
