/*
 * Item type for help nodes. Delete, move and add are hidden, only help nodes are allowed as
 * children, items draw with HelpItemRenderer, and editing is refused by NonEditableProvider.
 * Firing on a selected item opens its topic.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public final class HelpItemType extends ItemBase {
    
    public HelpItemType(OutlineModel view) {
        // Help items cannot be added, deleted or edited.
        super(view, NodeFactory.HELP_NODE);
        super.showDelete = false;
        super.showMove = false;
        super.showAdd = false;
        super.allowedTypes = new int[] {NodeFactory.HELP_NODE};
        super.renderer = new HelpItemRenderer();
        super.action = new NonEditableProvider();
    }
    
   /**
    * The base class handles the command first; the canvas's fire command then opens help for the
    * selected item.
    */
   public final void commandAction(Command command, Displayable displayable) {
        super.commandAction(command, displayable);
        if (command == super.context.getCanvas().fireCommand) {
            this.openHelp();
        }
    }
    private void openHelp() {
        HelpItem currentItem = (HelpItem)super.context.getCanvas().getSelectedNode();
        // A key that is empty after trimming means a folder, so nothing opens.
        String key = currentItem.topicKey.trim();
        if (key.length() > 0) {
            HelpController.getInstance().showHelp(key);
        }
    }
}
