/*
 * Adapts an editor built for plain nodes to nodes wrapped in NodeWrapper. Save and load unwrap the
 * node before delegating, and every other call passes straight through.
 */
package unnamed;

import javax.microedition.lcdui.Screen;

public final class WrappedEditorScreen implements EditorScreen {
    
    private EditorScreen editor;
    
    public WrappedEditorScreen(EditorScreen editor) {
        this.editor = editor;
    }
    
    public final void setCallback(EditCallback callback) {
        editor.setCallback(callback);
    }
    
    public final Screen getScreen() {
        return editor.getScreen();
    }
    
    public final void saveNode(TreeNode node) {
        // The node must be a NodeWrapper; otherwise the cast throws.
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        editor.saveNode(pNode);
    }
    
    public final void loadNode(TreeNode node) {
        TreeNode pNode = ((NodeWrapper)node).wrapped;
        editor.loadNode(pNode);
    }
    
    public final void setNew(boolean isNew) {
        editor.setNew(isNew);
    }
}
