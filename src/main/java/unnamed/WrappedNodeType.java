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
    public NodeAction getNodeAction(TreeNode node) {
         TreeNode wrapped = ((NodeWrapper) node).wrapped;
         ItemType type = context.getType(wrapped);
         return new WrappedNodeAction(type.getNodeAction(wrapped));
    }

    public boolean canDelete(TreeNode node) {
        TreeNode wrapped = ((NodeWrapper)node).wrapped;
       ItemType wrappedNode= context.getType(wrapped);
         return wrappedNode.canDelete(wrapped);
   }

    /**
     * Ask the class to prepare the menu for user interaction
     */
    public void prepareMenu(TreeNode node) {
        //update the context menu
        BaseCanvas canvas = context.getCanvas();
        NodeAction action = getNodeAction(node);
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
        OutlineCanvas canvas = context.getCanvas();
        TreeNode node = canvas.getSelectedNode();
        canvas.navigation.commandAction(command, displayable);
        NodeAction action = getNodeAction(node);

        if (action.getCommand() == command) {
            canvas.showAddDialog();
        }

        ItemReviewController reviewer = context.getReviewer();
        if (reviewer != null && canvas.fireCommand == command) {
            reviewer.startReview(node);
        }

    }

    /**
     * Is this a node of this controller
     * @param node
     * @return always false
     */
    public boolean acceptsChild(TreeNode node) {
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

    public AppServices getServices(TreeNode node) {

        TreeNode wrapped = ((NodeWrapper)node).wrapped;

        return new WrappedNodeView(context, context.getType(wrapped).getServices(wrapped));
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

        ItemType oldType = context.getType(oldNode.getKind());
        if (canDelete(newNode) != oldType.canDelete(oldNode)) {
            return true;
        }
        return false;

    }

    public void installListener() {


        context.getCanvas().setCommandListener(this);

    }


}
