package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Application services
 */
public interface AppServices {
  
  Image getNormalIcon();
  Image getExpandedIcon();
  Image getSelectedIcon();
  Image getAddIcon();
  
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
