package unnamed;

import javax.microedition.lcdui.Screen;

/**
 * Lets an editor for plain nodes work on NodeWrapper nodes.
 */
public final class WrappedEditorScreen implements EditorScreen {
    
    private EditorScreen editor;
    
    public WrappedEditorScreen(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void setStyle(ActionCallback callback) {
        editor.setStyle(callback);
    }
    
    public final Screen getScreen() {
        return editor.getScreen();
    }
    
    /**
     * Nodes here must be NodeWrappers. Only the inner node reaches the editor.
     */
    public final void showNode(TreeNode node) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        editor.showNode(pNode);
    }
    
    public final void setControls(TreeNode node) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        editor.setControls(pNode);
    }
    
    /**
     * Style, screen and active state pass through unchanged.
     */
    public final void setActive(boolean active) {
        editor.setActive(active);
    }
}
