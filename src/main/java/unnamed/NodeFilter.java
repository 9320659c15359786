/*
 * Base for node filters: subclasses decide acceptance, and compare orders nodes by date and then
 * by priority. Goals use their due date, open actions their end date, and done actions and other
 * nodes sort last.
 */
package unnamed;

public abstract class NodeFilter {
    
    /**
     * Earlier dates come first. On equal dates the lower priority comes first; for example,
     * priorities 2 and 5 give -3.
     */
    public final int compare(TreeNode node1, TreeNode node2) {
        int p1 = priorityOf(node1);
        int p2 = priorityOf(node2);
        long d1 = dateOf(node1);
        long d2 = dateOf(node2);
        if (d1 == d2) {
            return p1 - p2;
        }
        return d1 < d2 ? -1 : 1;
    }
    
    private static int priorityOf(TreeNode node) {
        if (node instanceof GoalNode) {
            return ((GoalNode)node).priority;
        }
        if (node instanceof ActionNode) {
            ActionNode an = (ActionNode)node;
            return an.priority;
        }
        // Nodes without a priority get 11.
        return 11;
    }
    private static long dateOf(TreeNode node) {
        if (node instanceof GoalNode) {
            return ((GoalNode)node).dueDate.getTime();
        }
        if (node instanceof ActionNode) {
            ActionNode an = (ActionNode)node;
            if (an.done) {
                // Done actions get the largest date, so they sort after every dated node.
                return Long.MAX_VALUE;
            }
            return an.endDate.getTime();
        }
        return Long.MAX_VALUE;
    }
    public abstract boolean accepts(TreeNode treenode);
}
