package unnamed;

/**
 * Mode 0 accepts every action of kind 2 marked for review, mode 1 the active ones, and mode 2 the
 * active ones already started. An action is active if overdue or if its end date plus one day is
 * later than now. Example: an end date of yesterday 12:00 is active until today 12:00.
 */
public final class ActionFilter extends NodeFilter {
	// which actions are visible.
	private int filterMode;

	public ActionFilter(int filterMode) {
		this.filterMode = filterMode;
	}

	public final boolean accepts(TreeNode node) {
		if (node.getKind() != NodeFactory.ACTION_NODE) {
			return false;
		} 
		
		ActionNode action;
		if (!(action = (ActionNode) node).needsReview) {
			return false;
		}
		
		// all Actions
		if (this.filterMode == 0) {
			return true;
		}
		
		// compute and compare dates
		long start = action.startDate.getTime();
		long end = action.endDate.getTime();
		long oneDay = 86400000L;
		long now = System.currentTimeMillis();

		// we're active.
		if (end + oneDay  > now || action.isOverdue()) {
			if (this.filterMode == 2) { // active+today
				if (start > now && !action.isOverdue()) {
					return false;
				}
			}
			
			return true;
		} 

		// we're not active.
		return false;
		
	}
}
