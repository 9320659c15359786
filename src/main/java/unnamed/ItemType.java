/*
 * Declares what the outline needs from an item kind: rendering, node actions, menu setup, child
 * acceptance, creation, change detection and listener installation.
 */
package unnamed;

public interface ItemType {

	public NodeRenderer getRenderer();
	public NodeAction getNodeAction(TreeNode parent);
	public boolean canDelete(TreeNode node);
	public void prepareMenu(TreeNode parent);
	public boolean acceptsChild(TreeNode node);
	public TreeNode createItem(TreeNode parent, OutlineDocument document);
	public AppServices getServices(TreeNode node);
	public boolean isChanged(TreeNode item1, TreeNode item2);
	public void installListener();
}
