package unnamed;

/**
 * The model interface is used by the display components to retrieve the information
 * needed to display the outline.
 */
public interface OutlineModel {

	public void setCanvas(OutlineCanvas canvas);

	public OutlineCanvas getCanvas();

	/**
	 * Lookup by node and by kind both yield an ItemType.
	 */
	public ItemType getType(TreeNode node);

	public ItemType getType(int kind);

	public int getIconHeight();

	public int getIconSize();

	public int[] getKindOrder();

	public int getMinButtonWidth();

	public AppServices getServices(TreeNode node);

	public ItemReviewController getReviewer();
}
