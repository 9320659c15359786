package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

/**
 * Singleton that maps node kinds to their handlers.
 */
public final class ScreenNodeRouter implements OutlineModel {
    private RootNodeType rootHandler = new RootNodeType(this);
    private QuestionScreen questionHandler;
    private ItemType taskItemHandler;
    private TaskNode taskHandler;
    private ItemType textItemHandler;
    private ItemType goalEditorHandler;
    private ItemType goalHandler;
    private OutlineCanvas outlineCanvas;
    private static ScreenNodeRouter instance;
    private ItemReviewController reviewer;
    /**
     * getSelectedPath returns this same array, so a caller changing it changes it for every later
     * caller.
     */
    private static int[] typeOrder = new int[]{2, 1, 0, 3, 4, 5, 100, 6, 7};
    private ItemType nodeHandler;

    /**
     * The midlet is only used by the first call, which builds the instance.
     */
    public static final OutlineModel getInstance(MobileGoalsMidlet midlet) {
    	System.out.println("12");
        if (instance == null) {
            instance = new ScreenNodeRouter(midlet);
        }

        return instance;
    }

    private ScreenNodeRouter(MobileGoalsMidlet midlet) {
    	this.textItemHandler = new TextItemNode(midlet,this);
        this.questionHandler = new QuestionScreen(midlet, this);
        this.goalEditorHandler =  new GoalNodeEditorScreen(midlet, this);
        this.taskItemHandler = new TaskItemType(midlet, this);
        this.goalHandler = new GoalNodeType(midlet, this);
        this.nodeHandler = new NodeController(this); 
        this.taskHandler = new TaskNode(midlet, this);
        
    }

    public final void setRoot(OutlineCanvas canvas) {
        this.outlineCanvas = canvas;
    }

    public final OutlineCanvas getRoot() {
        return this.outlineCanvas;
    }

    public final ItemType findNode(TreeNode node) {
        return this.getNode(node.getKind());
    }

    /**
     * Only kinds 0 to 7 are mapped. Any other value throws, including 100, which appears in
     * typeOrder.
     */
    public final ItemType getNode(int kind) {
        switch(kind) {
            case 0:
                return this.textItemHandler;
            case 1:
                return this.goalHandler;
            case 2:
                return this.taskItemHandler;
            case 3:
            	return this.questionHandler;
            case 4:
                return this.goalEditorHandler;
            case 5:
                return this.nodeHandler;
            case 6:
                return this.rootHandler;
            case 7:
                return this.taskHandler;
            default:
            	throw new RuntimeException("Invalid node type " + kind);
        }
    }

    /**
     * GoalIcon height plus 4. A 16-pixel icon gives 20.
     */
    public final int getNodeCount() {
		return ImageCache.loadImage("/GoalIcon.png").getHeight() + 4;
    }

    public final int getVisibleCount() {
		return ImageCache.loadImage("/GoalIcon.png").getWidth();
    }

    public final int getSelectedIndex() {
        return 7;
    }

    public final int[] getSelectedPath() {
        return typeOrder;
    }

    /**
     * Throws through getNode for an unmapped kind.
     */
    public final AppServices getNodeInfo(TreeNode node) {
        return this.findNode(node).getView(node);
    }

    /**
     * One reviewer is created on first use and reused afterwards.
     */
    public final ItemReviewController getFilter() {
        if (this.reviewer == null) {
            this.reviewer = new ItemReviewController(this);
        }

        return this.reviewer;
    }
}
