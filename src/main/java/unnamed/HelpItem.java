/*
 * Node in the help outline. title is the shown text and topicKey names the topic that HelpItemType
 * opens; an empty key makes the item a folder.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public final class HelpItem extends TreeNodeBase {
    
    public String title = "";
    public String topicKey = "";
    
    public HelpItem(int id) {
        super(id);
    }
    
    public HelpItem() {
    }
    
    public final int getKind() {
        return NodeFactory.HELP_NODE;
    }
    
    /**
     * Writes nothing, so a help item adds no bytes to a stream.
     */
    public final void writeTo(DataOutputStream dos) throws IOException {
    }
    
    public final String getTitle() {
        return title;
    }
    public final String getText() {
        return "";
    }
    public final String getTypeName() {
        return "Help Item";
    }
}
