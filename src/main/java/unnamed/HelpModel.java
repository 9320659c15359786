package unnamed;

/**
 * This class is a mediator between the nodes and the tree.
 * It supplies the nodes with the data the need about the node and itemview.
 *
 */
public final class HelpModel implements OutlineModel {

    private OutlineCanvas tree;
    private HelpItemType nodeRenderer;

    private Navigator app;

    public HelpModel(Navigator appRef) {
        app = appRef;

    }
    public void setRoot(OutlineCanvas root) {
        this.tree = root;
    }

    public OutlineCanvas getRoot() {
        return tree;
    }

    public ItemType findNode(TreeNode node) {

        return getNode(node.getKind());
    }

    public ItemType getNode(int kind) {
        if (nodeRenderer == null) {
            nodeRenderer = new HelpItemType(this);
        }
        return nodeRenderer;

    }

    public int getNodeCount() {
        return unnamed.ImageCache.loadImage("/HelpIcon.png").getHeight() + 4;
    }

    public int getVisibleCount() {
        return unnamed.ImageCache.loadImage("/HelpIcon.png").getWidth();
    }

    private static int[] defaultLevels = new int[]{100};

    public int[] getSelectedPath() {
        return defaultLevels;
    }

    public int getSelectedIndex() {
        return 4;
    }

    public AppServices getNodeInfo(TreeNode node) {
        return nodeRenderer;
    }

    public ItemReviewController getFilter() {
        return new ItemReviewController(this);
    }
}
