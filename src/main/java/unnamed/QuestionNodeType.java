/*
 * Describes question nodes: they can be deleted and moved, accept actions, goals, questions, text
 * notes and answers as children, draw with the question icon and open in the question editor.
 */
package unnamed;

public final class QuestionNodeType extends ItemBase {
    public QuestionNodeType(Navigator nav, OutlineModel view) {
        super(view, NodeFactory.QUESTION_NODE);
        super.showDelete = true;
        super.showMove = true;
        super.allowedTypes = new int[] {
            NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE, NodeFactory.QUESTION_NODE,
                NodeFactory.TEXT_NODE, NodeFactory.ANSWER_NODE
        };
        super.renderer = new IconTextRenderer(ImageCache.loadImage("/QuestionIcon.png"));
        super.action = new EditNodeProvider(new QuestionEditor(nav), ImageCache.loadImage("/BtnEdit.png"));
    }
    
}
