package unnamed;

/**
 * Per-kind behaviour for tree nodes, covering menus, icons, creation, views and change detection.
 */
public interface ItemType {

	public NodeRenderer getRenderer();
	public NodeAction getNodeLayout(TreeNode parent);
	public boolean canView(TreeNode node);
	public void prepareMenu(TreeNode parent);
	public boolean isActionable(TreeNode node);
	public TreeNode createItem(TreeNode parent, OutlineDocument document);
	public AppServices getView(TreeNode node);
	public boolean isChanged(TreeNode item1, TreeNode item2);
	public void refresh();
}
