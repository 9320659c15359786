package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

/**
 * Singleton that maps node kinds to their handlers.
 */
public final class GoalsModel implements OutlineModel {
    private RootNodeType rootHandler = new RootNodeType(this);
    private QuestionNodeType questionHandler;
    private ItemType actionHandler;
    private ProjectNodeType projectHandler;
    private ItemType textHandler;
    private ItemType answerHandler;
    private ItemType goalHandler;
    private OutlineCanvas outlineCanvas;
    private static GoalsModel instance;
    private ItemReviewController reviewer;
    /**
     * getSelectedPath returns this same array, so a caller changing it changes it for every later
     * caller.
     */
    private static int[] typeOrder = new int[]{2, 1, 0, 3, 4, 5, 100, 6, 7};
    private ItemType wrapperHandler;

    /**
     * The midlet is only used by the first call, which builds the instance.
     */
    public static final OutlineModel getInstance(MobileGoalsMidlet midlet) {
    	System.out.println("12");
        if (instance == null) {
            instance = new GoalsModel(midlet);
        }

        return instance;
    }

    private GoalsModel(MobileGoalsMidlet midlet) {
    	this.textHandler = new TextNodeType(midlet,this);
        this.questionHandler = new QuestionNodeType(midlet, this);
        this.answerHandler =  new AnswerNodeType(midlet, this);
        this.actionHandler = new ActionNodeType(midlet, this);
        this.goalHandler = new GoalNodeType(midlet, this);
        this.wrapperHandler = new WrappedNodeType(this); 
        this.projectHandler = new ProjectNodeType(midlet, this);
        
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
                return this.textHandler;
            case 1:
                return this.goalHandler;
            case 2:
                return this.actionHandler;
            case 3:
            	return this.questionHandler;
            case 4:
                return this.answerHandler;
            case 5:
                return this.wrapperHandler;
            case 6:
                return this.rootHandler;
            case 7:
                return this.projectHandler;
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
