/*
 * Model for the help tree. Every kind maps to one HelpItemType, created on first use, and icon
 * sizes come from HelpIcon.
 */
package unnamed;

/**
 * This class is a mediator between the nodes and the tree.
 * It supplies the nodes with the data the need about the node and itemview.
 *
 */
public final class HelpModel implements OutlineModel {

    private OutlineCanvas canvas;
    private HelpItemType helpItemType;

    private Navigator app;

    public HelpModel(Navigator appRef) {
        app = appRef;

    }
    public void setCanvas(OutlineCanvas canvas) {
        this.canvas = canvas;
    }

    public OutlineCanvas getCanvas() {
        return canvas;
    }

    public ItemType getType(TreeNode node) {

        return getType(node.getKind());
    }

    /**
     * The kind is ignored; every node gets the same type.
     */
    public ItemType getType(int kind) {
        if (helpItemType == null) {
            helpItemType = new HelpItemType(this);
        }
        return helpItemType;

    }

    public int getIconHeight() {
        // HelpIcon height plus 4 pixels of row padding.
        return unnamed.ImageCache.loadImage("/HelpIcon.png").getHeight() + 4;
    }

    public int getIconSize() {
        return unnamed.ImageCache.loadImage("/HelpIcon.png").getWidth();
    }

    private static int[] kindOrder = new int[]{NodeFactory.HELP_NODE};

    public int[] getKindOrder() {
        return kindOrder;
    }

    public int getMinButtonWidth() {
        return 4;
    }

    /**
     * Returns the field as is, so it stays null until getType has run at least once.
     */
    public AppServices getServices(TreeNode node) {
        return helpItemType;
    }

    public ItemReviewController getReviewer() {
        // A new reviewer on every call, unlike GoalsModel, which keeps one.
        return new ItemReviewController(this);
    }
}
