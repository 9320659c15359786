/*
 * Draws action nodes with a default icon, underlines finished ones, and colours title and
 * description red (0xff0000) while the action is overdue. Each method casts its node to
 * ActionNode, so any other node kind throws ClassCastException.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A class that highlights a node when its overdue
 *
 */
public final class OverdueNodeRenderer extends IconTextRenderer {

    public boolean isUnderlined(TreeNode node) {
        return ((ActionNode) node).done;
    }

    public OverdueNodeRenderer(Image defaultIcon) {
        super(defaultIcon);
    }

    public int getTitleColor(TreeNode node) {
        if (((ActionNode) node).isOverdue()) {
            return 0xff0000;
        } else {
            return super.getTitleColor(node);
        }
    }

    public int getDescriptionColor(TreeNode node) {
        if (((ActionNode) node).isOverdue()) {
            return 0xff0000;
        } else {
            return super.getDescriptionColor(node);
        }
    }
}
