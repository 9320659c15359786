/*
 * Supplies the same editor screen for every node: isApplicable accepts any node, getEditor ignores
 * its argument and returns the screen given at construction, and getCommand returns one Edit
 * button shared by all instances.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public final class EditNodeProvider implements NodeAction {
    private EditorScreen editor;
    private static ImageButton editCommand;
    
    public EditNodeProvider(EditorScreen editor, Image icon) {
        this.editor = editor;
        // The button is static, so only the first constructed provider's icon is ever used; later
        // icons are ignored.
        if (editCommand == null) {
            editCommand = new ImageButton("Edit", Command.ITEM, 1, icon);
        }
    }
    
    public final EditorScreen getEditor(TreeNode node) {
        return editor;
    }
    
    public final boolean isApplicable(TreeNode node) {
        return true;
    }
    public final ImageButton getCommand() {
        return editCommand;
    }
}
