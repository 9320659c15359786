/*
 * Registers the Answer node kind with the model. It can be deleted and moved, may hold action,
 * goal, question, text and answer children, draws with the answer icon, and edits through
 * AnswerEditor.
 */
package unnamed;

/**
 * Pseudo class to create the editor for the Answer nodes.
 */
public final class AnswerNodeType extends ItemBase {

	public AnswerNodeType(Navigator appNavigator, OutlineModel model) {
		super(model, NodeFactory.ANSWER_NODE);
		showDelete = true;
		showMove = true;

		// Node kinds this node may hold as children.
		allowedTypes = new int[]{ NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE,
			NodeFactory.QUESTION_NODE, NodeFactory.TEXT_NODE, NodeFactory.ANSWER_NODE };

		renderer = new IconTextRenderer(ImageCache.loadImage("/AnswerIcon.png"));

		action = new EditNodeProvider(new AnswerEditor(appNavigator), ImageCache.loadImage("/BtnEdit.png"));

	}
}
