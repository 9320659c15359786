package unnamed;

import javax.microedition.lcdui.Screen;

public interface EditorScreen {
    void setStyle(ActionCallback callback);
    
    Screen getScreen();
    
    /**
     * Copies the controls into the node.
     */
    void showNode(TreeNode node);
    
    /**
     * Copies the node into the controls.
     */
    void setControls(TreeNode node);
    
    void setActive(boolean active);
}
