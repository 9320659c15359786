package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Application services
 */
public interface AppServices {
  
  Image getBackIcon();
  Image getPreviousIcon();
  Image getNextIcon();
  Image getEditIcon();
  
  OutlineNodePath getTreeCursor();
  
  /**
   * Fills the given layout with the details of the current node.
   */
  void fillDetails(TreeNode currentNode,
                ItemListCanvas canvas,
                ItemLayout layout);

  /**
   * Returns the action for the given node.
   */
  NodeAction getNodeAction(TreeNode node);

  Navigator getNavigator();
}
