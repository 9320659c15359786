package unnamed;

/**
 * This adapter is used to wrap the adapters of the standard MobileGoals nodes,
 * so they also work with the NodeWrapper class.
 */
public final class WrappedNodeAction implements NodeAction {

	private NodeAction inner;

	public WrappedNodeAction(NodeAction nodeAdapter) {
		this.inner = nodeAdapter;
	}

	/**
	 * The node must be a NodeWrapper; the wrapped node is handed to the inner action.
	 */
	public final boolean isApplicable(TreeNode node) {
		TreeNode wrappedNode = ((NodeWrapper) node).wrapped;
		return inner.isApplicable(wrappedNode);
	}

	public final EditorScreen getEditor(TreeNode node) {
		TreeNode wrappedNode = ((NodeWrapper) node).wrapped;
		// The inner handler is wrapped so it also works on wrapped nodes.
		return new WrappedEditorScreen(inner.getEditor(wrappedNode));
	}

	public final ImageButton getCommand() {
		return inner.getCommand();
	}
}
