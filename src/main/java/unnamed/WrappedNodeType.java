package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class WrappedNodeType implements ItemType, CommandListener {

    private OutlineModel context;
    private WrappedNodeRenderer renderer;


    public WrappedNodeType(OutlineModel context) {
        this.context = context;
        renderer = new WrappedNodeRenderer(context);
    }

    public NodeRenderer getRenderer() {
        return renderer;
    }

    /**
     * Get the node action for the given wrapped node
     *
     * @param node the node instance
     * @return the action of the wrapped node
     */
    public NodeAction getNodeLayout(TreeNode node) {
         TreeNode wrapped = ((NodeWrapper) node).wrapped;
         ItemType type = context.findNode(wrapped);
         return new NodeFilterAdapter(type.getNodeLayout(wrapped));
    }

    public boolean canView(TreeNode node) {
        TreeNode wrapped = ((NodeWrapper)node).wrapped;
       ItemType wrappedNode= context.findNode(wrapped);
         return wrappedNode.canView(wrapped);
   }

    /**
     * Ask the class to prepare the menu for user interaction
     */
    public void prepareMenu(TreeNode node) {
        //update the context menu
        BaseCanvas canvas = context.getRoot();
        NodeAction action = getNodeLayout(node);
        if (action.isApplicable(node)) {
            canvas.addCommand(action.getCommand());
        }

    }

    /**
     * Handle the user action
     * @param command the users choice
     * @param displayable the active displayable
     */
    public void commandAction(Command command, Displayable displayable) {
        OutlineCanvas canvas = context.getRoot();
        TreeNode node = canvas.getSelectedNode();
        canvas.repaintGuard.commandAction(command, displayable);
        NodeAction action = getNodeLayout(node);

        if (action.getCommand() == command) {
            canvas.showAddDialog();
        }

        ItemReviewController reviewer = context.getFilter();
        if (reviewer != null && canvas.fireCommand == command) {
            reviewer.startReview(node);
        }

    }

    /**
     * Is this a node of this controller
     * @param node
     * @return always false
     */
    public boolean isActionable(TreeNode node) {
        return false;
    }

    /**
     * Create a new Node of this type
     *
     * @param parent the parent the node should be added to
     * @return always null, creation is not supported
     */
    public TreeNode createItem(TreeNode parent, OutlineDocument doc) {
        return null;
    }

    public AppServices getView(TreeNode node) {

        TreeNode wrapped = ((NodeWrapper)node).wrapped;

        return new WrappedNodeView(context, context.findNode(wrapped).getView(wrapped));
    }


    /**
     * Check whether the node changed in a way that matters for the view
     *
     * @param newNode
     * @param oldNode
     * @return true if the node changed
     */
    public boolean isChanged(TreeNode newNode, TreeNode oldNode) {
        if (oldNode == null) {
            return true;
        }

        if (oldNode.getParent() == null ^ newNode.getParent() == null) {
            return true;

        }

        ItemType oldType = context.getNode(oldNode.getKind());
        if (canView(newNode) != oldType.canView(oldNode)) {
            return true;
        }
        return false;

    }

    public void refresh() {


        context.getRoot().setCommandListener(this);

    }


}
