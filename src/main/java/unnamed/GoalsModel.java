/*
 * Keeps one process-wide outline model, created lazily by getInstance, that maps each node kind to
 * the ItemType handler for that kind. A handler for each mapped kind is built when the instance is
 * created. getType and getServices can therefore dispatch on getKind without creating objects. The
 * model also holds the outline canvas and gives the header sizes taken from the goal icon, a kind
 * order array, and one review controller made on demand.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

public final class GoalsModel implements OutlineModel {
    /**
     * Built in the field initializer, before the constructor body runs, and given only the model.
     */
    private RootNodeType rootHandler = new RootNodeType(this);
    private QuestionNodeType questionHandler;
    private ItemType actionHandler;
    private ProjectNodeType projectHandler;
    private ItemType textHandler;
    private ItemType answerHandler;
    private ItemType goalHandler;
    private OutlineCanvas outlineCanvas;
    /**
     * Set by the first getInstance call. Later calls return it and ignore their midlet argument.
     */
    private static GoalsModel instance;
    private ItemReviewController reviewer;
    /**
     * getKindOrder returns this same array, so a caller changing it changes it for every later
     * caller.
     */
    private static int[] kindOrder = new int[]{NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE,
        NodeFactory.TEXT_NODE, NodeFactory.QUESTION_NODE, NodeFactory.ANSWER_NODE, NodeFactory.NODE_WRAPPER,
        NodeFactory.HELP_NODE, NodeFactory.ROOT_NODE, NodeFactory.PROJECT_NODE};
    private ItemType wrapperHandler;

    public static final OutlineModel getInstance(MobileGoalsMidlet midlet) {
    	System.out.println("12");
        // Lazy creation with no synchronization. The first caller's midlet is the one the handlers
        // keep.
        if (instance == null) {
            instance = new GoalsModel(midlet);
        }

        return instance;
    }

    /**
     * Private, so getInstance is the only way to build the model.
     */
    private GoalsModel(MobileGoalsMidlet midlet) {
    	this.textHandler = new TextNodeType(midlet,this);
        this.questionHandler = new QuestionNodeType(midlet, this);
        this.answerHandler =  new AnswerNodeType(midlet, this);
        this.actionHandler = new ActionNodeType(midlet, this);
        this.goalHandler = new GoalNodeType(midlet, this);
        this.wrapperHandler = new WrappedNodeType(this); 
        this.projectHandler = new ProjectNodeType(midlet, this);
        
    }

    public final void setCanvas(OutlineCanvas canvas) {
        this.outlineCanvas = canvas;
    }

    public final OutlineCanvas getCanvas() {
        return this.outlineCanvas;
    }

    public final ItemType getType(TreeNode node) {
        // Dispatches on the node's kind, so a node of an unmapped kind throws here too.
        return this.getType(node.getKind());
    }

    /**
     * Only kinds 0 to 7 are mapped. Any other value throws, including 100, which appears in
     * kindOrder.
     */
    public final ItemType getType(int kind) {
        switch(kind) {
            case NodeFactory.TEXT_NODE:
                return this.textHandler;
            case NodeFactory.GOAL_NODE:
                return this.goalHandler;
            case NodeFactory.ACTION_NODE:
                return this.actionHandler;
            case NodeFactory.QUESTION_NODE:
            	return this.questionHandler;
            case NodeFactory.ANSWER_NODE:
                return this.answerHandler;
            case NodeFactory.NODE_WRAPPER:
                return this.wrapperHandler;
            case NodeFactory.ROOT_NODE:
                return this.rootHandler;
            case NodeFactory.PROJECT_NODE:
                return this.projectHandler;
            default:
            	throw new RuntimeException("Invalid node type " + kind);
        }
    }

    public final int getIconHeight() {
		// Loads the icon through ImageCache on every call and adds 4 pixels, so a 16-pixel-tall
		// icon gives 20.
		return ImageCache.loadImage("/GoalIcon.png").getHeight() + 4;
    }

    public final int getIconSize() {
		// The icon's width, unchanged.
		return ImageCache.loadImage("/GoalIcon.png").getWidth();
    }

    public final int getMinButtonWidth() {
        return 7;
    }

    public final int[] getKindOrder() {
        return kindOrder;
    }

    /**
     * Throws through getType for an unmapped kind.
     */
    public final AppServices getServices(TreeNode node) {
        return this.getType(node).getServices(node);
    }

    public final ItemReviewController getReviewer() {
        // Created on first use and then reused, so every review runs through the same controller.
        if (this.reviewer == null) {
            this.reviewer = new ItemReviewController(this);
        }

        return this.reviewer;
    }
}
