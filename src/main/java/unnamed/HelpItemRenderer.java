/*
 * Picks the icon for a help item in the outline: items with a topic key get the help icon, items
 * without one get the folder icon.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class HelpItemRenderer extends IconTextRenderer {
    private Image helpIcon;
    private Image folderIcon;
    
    public HelpItemRenderer() {
        super(ImageCache.loadImage("/HelpIcon.png"));
        helpIcon = ImageCache.loadImage("/HelpIcon.png");
        folderIcon = ImageCache.loadImage("/FolderIcon.png");
    }
    
    public final Image getIcon(TreeNode node) {
        HelpItem helpItem = (HelpItem)node;
        // Both null and empty keys count as folders.
        if (helpItem.topicKey == null || helpItem.topicKey.length() == 0) {
            return folderIcon;
        }
        return helpIcon;
    }
}
