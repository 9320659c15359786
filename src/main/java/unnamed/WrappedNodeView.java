/*
 * AppServices that passes every call to an inner instance, except that node-taking calls first
 * unwrap a NodeWrapper. Node actions are looked up by the wrapped node's type in the model and
 * wrapped again.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class WrappedNodeView implements AppServices {
    
    private AppServices inner;
    private OutlineModel model;
    
    public WrappedNodeView(OutlineModel nodes, AppServices wrapped) {
        this.inner = wrapped;
        this.model = nodes;
    }
    
    public final Image getBackIcon() {
        return inner.getBackIcon();
    }
    
    public final Image getPreviousIcon() {
        return inner.getPreviousIcon();
    }
    
    public final Image getNextIcon() {
        return inner.getNextIcon();
    }
    
    public final Image getEditIcon() {
        return inner.getEditIcon();
    }
    
    public final OutlineNodePath getTreeCursor() {
        return inner.getTreeCursor();
    }
    
    /**
     * The inner services fill details for the wrapped node, not the wrapper.
     */
    public final void fillDetails(TreeNode node, ItemListCanvas canvas, ItemLayout help) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        inner.fillDetails(pNode, canvas, help);
    }
    
    public final NodeAction getNodeAction(TreeNode node) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        // The type is resolved from the wrapped node, and its action is wrapped so it can work on
        // the wrapper.
        return new WrappedNodeAction(model.getType(pNode).getNodeAction(pNode));
    }
    
    public final Navigator getNavigator() {
        return inner.getNavigator();
    }
}
