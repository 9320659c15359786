package unnamed;

import java.util.Date;

public final class ActiveGoalFilter extends NodeFilter {

	private int mode;

	public ActiveGoalFilter(int mode) {
		this.mode = mode;
	}

	public final boolean accepts(TreeNode node) {
		if (node.getKind() != NodeFactory.GOAL_NODE) {
			return false;
		}

		GoalNode gn = (GoalNode) node;
		if (!gn.needsReview) {
			return false;
		}

		// Mode 0 accepts every goal marked for review; any other mode also requires a due date not
		// yet passed.
		if (mode == 0) {
			return true;
		}

		Date date = gn.dueDate;
		if (date.getTime() >= System.currentTimeMillis()) {
			return true;
		}

		return false;
	}
}
