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
   * Fills the given layout with help for the current node.
   */
  void fillHelp(TreeNode currentNode,
                ItemListCanvas helpList,
                ItemLayout layout);

  /**
   * Returns the action for the given node.
   */
  NodeAction getNodeAction(TreeNode node);

  Navigator getNavigator();
}
