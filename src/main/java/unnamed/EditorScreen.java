/*
 * Contract for a screen that loads a node into its controls, saves the controls back into the
 * node, and reports through a callback.
 */
package unnamed;

import javax.microedition.lcdui.Screen;

public interface EditorScreen {
    void setCallback(EditCallback callback);
    
    Screen getScreen();
    
    void saveNode(TreeNode node);
    
    void loadNode(TreeNode node);
    
    void setNew(boolean isNew);
}
