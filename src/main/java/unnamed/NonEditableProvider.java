/*
 * Action provider for nodes that cannot be edited: it offers no command and refuses every editor
 * request.
 */
package unnamed;

public final class NonEditableProvider implements NodeAction {
    public final boolean isApplicable(TreeNode node) {
        // Always false, so getEditor should never be reached.
        return false;
    }
    public final EditorScreen getEditor(TreeNode node) {
        // Throws with the node's type name, so callers must check isApplicable first.
        throw new RuntimeException(new StringBuffer().append("Can't edit node ").append(node.getTypeName()).toString());
    }
    public final ImageButton getCommand() {
        return null;
    }
}
