package unnamed;

import java.util.Date;

/**
 * The item type for Goal nodes.
 * 
 */
public final class GoalNodeType extends ItemBase {

	public GoalNodeType(Navigator navigator, OutlineModel outline) {
		super(outline, 1);
		super.showDelete = true;
		super.showMove = true;
		// Lists the node kinds accepted as children of a goal, including projects.
		super.allowedTypes = new int[] { NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE, NodeFactory.QUESTION_NODE, NodeFactory.TEXT_NODE, NodeFactory.PROJECT_NODE };
		super.renderer = new IconTextRenderer(ImageCache.loadImage("/GoalIcon.png"));
		super.action = new EditNodeProvider(new GoalEditForm(navigator), ImageCache.loadImage("/BtnEdit.png"));
	}

	public final TreeNode createItem(TreeNode parent, OutlineDocument doc) {
		GoalNode node = NodeFactory.createGoalNode(doc);
		// Find the nearest ancestor Goal and share its due date.
		while (parent != null) {
			if (parent instanceof GoalNode) {
				GoalNode pGoal = (GoalNode)parent;
				long dueDate = pGoal.dueDate.getTime();
				// Only copy a due date that is later than one day ago.
				if (dueDate + 86400000L > System.currentTimeMillis()) {
					node.dueDate = new Date(dueDate);
				}
				break;
			}
			parent = parent.getParent();
		}
		return node;
	}

	/**
	 * Used to display the node's accomplish date and priority.
	 */
	public final void addExtraDetails(TreeNode it, ItemListCanvas form, ItemLayout detailsTable) {
		super.addExtraDetails(it, form, detailsTable);
		GoalNode item = (GoalNode)it;
		addDateRow("Accomplish date:", item.dueDate, form, detailsTable);
		addLabeledRow("Priority:", String.valueOf(item.priority), form, detailsTable);
	}
}
