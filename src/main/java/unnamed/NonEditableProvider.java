package unnamed;

/**
 * Action for nodes that cannot be edited.
 */
public final class NonEditableProvider implements NodeAction {
    public final boolean isApplicable(TreeNode node) {
        // Always false, so getHandler should never be reached.
        return false;
    }
    public final EditorScreen getHandler(TreeNode node) {
        throw new RuntimeException(new StringBuffer().append("Can't edit node ").append(node.getTypeName()).toString());
    }
    public final ImageButton getCommand() {
        // Null means no edit button.
        return null;
    }
}
