package unnamed;

import java.util.Date;

/**
 * Node descriptor for Project nodes
 *
 */
public final class ProjectNodeType extends ItemBase {


    public ProjectNodeType(Navigator app, OutlineModel context) {
        super(context, NodeFactory.PROJECT_NODE);
        super.showDelete = true;
        super.showMove = true;
        super.allowedTypes = new int[]{NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE,
            NodeFactory.QUESTION_NODE, NodeFactory.TEXT_NODE, NodeFactory.PROJECT_NODE};
        super.renderer = new ProjectNodeRenderer(unnamed.ImageCache.loadImage("/ProjectIcon.png"));
        super.action = new EditNodeProvider(new ProjectFormScreen(app), unnamed.ImageCache.loadImage("/BtnEdit.png"));

    }

    /**
     * Create a new project node for the given parent & document.
     * The end date is taken from the nearest action, goal or project
     * ancestor, unless that date lies more than a day in the past.
     */
    public TreeNode createItem(TreeNode parent, OutlineDocument doc) {
        ProjectNode newNode = NodeFactory.getInstance().createProjectNode(doc);
        //get the best node date by searching the tree
        while (parent != null) {
            if (parent instanceof ActionNode) {
                long endTime = ((ActionNode) parent).endDate.getTime();
                if (endTime + (24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    newNode.endDate = new Date(endTime);
                }


                break;
            } else if (parent instanceof GoalNode) {
                long endTime = ((GoalNode) parent).dueDate.getTime();
                if (endTime + (24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    newNode.endDate = new Date(endTime);
                }
                break;
            } else if (parent instanceof ProjectNode) {
                long endTime = ((ProjectNode) parent).endDate.getTime();
                if (endTime + (24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    newNode.endDate = new Date(endTime);
                }
                break;

            } else {
                parent = parent.getParent();
            }


        }

        return newNode;
    }


    public void addExtraDetails(TreeNode node, ItemListCanvas canvas, ItemLayout layout) {
        super.addExtraDetails(node, canvas, layout);

//Status
        ProjectNode pn = (ProjectNode) node;
        String text = "Not done";
        if (pn.done) {
            text = "Done";

        }
        if (pn.isOverdue())  {
            text = "Overdue";
        }
        addLabeledRow("Status:", text, canvas, layout);

//start date
        addDateRow("Start:", pn.startDate, canvas, layout);
        addDateRow("End:", pn.endDate, canvas, layout);

//Priority
        addLabeledRow("Priority:", String.valueOf(pn.priority), canvas, layout);


    }
}
