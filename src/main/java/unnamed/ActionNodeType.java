/*
 * Defines the item kind for task nodes. The constructor sets the shared ItemBase fields: move and
 * delete allowed, which kinds may be nested, the renderer and the edit action. createItem builds a
 * new task whose end date may be taken from an ancestor, and addExtraDetails adds task-specific
 * rows to the details view that ItemBase.fillDetails builds.
 */
package unnamed;

import java.util.Date;

public final class ActionNodeType extends ItemBase {

    public ActionNodeType(Navigator midlet, OutlineModel context) {
        super(context, NodeFactory.ACTION_NODE);
        showDelete = true;
        showMove = true;
        allowedTypes = new int[] { NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE,
            NodeFactory.QUESTION_NODE, NodeFactory.TEXT_NODE, NodeFactory.PROJECT_NODE };
        renderer = new OverdueNodeRenderer(ImageCache.loadImage("/TaskIcon.png"));
        action = new EditNodeProvider(new ActionEditForm(midlet), ImageCache
                .loadImage("/BtnEdit.png"));
    }

    public final TreeNode createItem(TreeNode parent, OutlineDocument doc) {
        ActionNode taskNode = NodeFactory.getInstance().createTaskNode(doc);
        // take over the end date of the nearest task or goal above, unless it is more than a day past
        while (parent != null) {
            if (parent instanceof ActionNode) {
                long endDate = ((ActionNode) parent).endDate.getTime();
                // 24*60*60*1000 is one day in milliseconds, so a deadline that passed 10 hours ago
                // is still copied, while one from two days ago is not and the new task keeps the
                // factory's date.
                if (endDate + 24 * 60 * 60 * 1000 > System.currentTimeMillis())
                    taskNode.endDate = new Date(endDate);
                // The search stops at the first task or goal even when its date is too old, so
                // nodes further up are never consulted.
                break;
            } else if (parent instanceof GoalNode) {
                long endDate = ((GoalNode) parent).dueDate.getTime();
                if (endDate + 24 * 60 * 60 * 1000 > System.currentTimeMillis())
                    taskNode.endDate = new Date(endDate);
                break;
            }
            parent = parent.getParent();
        }
        return taskNode;
    }

    public final void addExtraDetails(TreeNode node, ItemListCanvas canvas, ItemLayout g) {
        super.addExtraDetails(node, canvas, g);
        ActionNode taskNode = (ActionNode) node;
        String done = taskNode.done ? "Done" : "Not done";
        if (taskNode.isOverdue())
            done = "Overdue";
        addLabeledRow("Status:", done, canvas, g);
        addDateRow("Start:", taskNode.startDate, canvas, g);
        addDateRow("End:", taskNode.endDate, canvas, g);
        addLabeledRow("Priority:", String.valueOf(taskNode.priority), canvas, g);
    }
}
