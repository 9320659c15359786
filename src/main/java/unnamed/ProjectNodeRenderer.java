/*
 * Draws project nodes with the icon-and-text renderer, underlining done projects and coloring
 * title and description red when the project is overdue.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ProjectNodeRenderer extends IconTextRenderer {
    
    /**
     * Done projects are drawn underlined.
     */
    public final boolean isUnderlined(TreeNode node) {
        ProjectNode pNode = (ProjectNode)node;
        return pNode.done;
    }
    
    public ProjectNodeRenderer(Image icon) {
        super(icon);
    }
    
    public final int getTitleColor(TreeNode node) {
        ProjectNode an = (ProjectNode)node;
        // Overdue projects show title and description in red (0xFF0000).
        if (an.isOverdue()) {
            return 16711680;
        }
        return super.getTitleColor(node);
    }
    
    public final int getDescriptionColor(TreeNode node) {
        ProjectNode an = (ProjectNode)node;
        // Same overdue rule as the title, so both lines turn red together.
        if (an.isOverdue()) {
            return 16711680;
        }
        return super.getDescriptionColor(node);
    }
}
