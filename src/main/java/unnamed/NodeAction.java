package unnamed;

/**
 * A class handling a a node.
 * It provides information for showing a node in the tree and handling actions on the node.
 *
 */
public interface NodeAction {

    boolean isApplicable(TreeNode node);


    //get the command for creating a sub node
    ImageButton getCommand();

    //The editor screen for editing and creating the node
    EditorScreen getEditor(TreeNode node);

}
