package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Renderer for project nodes. Every node passed in must be a ProjectNode.
 */
public final class ProjectNodeRenderer extends IconTextRenderer {
    
    /**
     * Archived projects are drawn underlined.
     */
    public final boolean isUnderlined(TreeNode node) {
        ProjectNode pNode = (ProjectNode)node;
        return pNode.archived;
    }
    
    public ProjectNodeRenderer(Image icon) {
        super(icon);
    }
    
    public final int getTitleColor(TreeNode node) {
        ProjectNode an = (ProjectNode)node;
        // Expired projects show title and description in red (0xFF0000).
        if (an.isExpired()) {
            return 16711680;
        }
        return super.getTitleColor(node);
    }
    
    public final int getDescriptionColor(TreeNode node) {
        ProjectNode an = (ProjectNode)node;
        if (an.isExpired()) {
            return 16711680;
        }
        return super.getDescriptionColor(node);
    }
}
