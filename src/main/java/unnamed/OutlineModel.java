package unnamed;

/**
 * The model interface is used by the display components to retrieve the information
 * needed to display the outline.
 */
public interface OutlineModel {

	public void setRoot(OutlineCanvas newRoot);

	public OutlineCanvas getRoot();

	/**
	 * Lookup by node and by index both yield an ItemType.
	 */
	public ItemType findNode(TreeNode handler);

	public ItemType getNode(int index);

	public int getNodeCount();

	public int getVisibleCount();

	public int[] getSelectedPath();

	public int getSelectedIndex();

	public AppServices getNodeInfo(TreeNode node);

	public ItemReviewController getFilter();
}
