/*
 * The tree's top node: a text node with empty text, a fixed title and type name, and the root
 * kind.
 */
package unnamed;

public final class RootNode extends TextNode {

    public RootNode() {
    }

    public RootNode(int id) {
        super(id);
    }


    public String getTypeName() {
        return "MyGoals";
    }

    public String getText() {
        return "";
    }

    public String getTitle() {
        return "My Goals and Actions";
    }

    public int getKind() {
        return NodeFactory.ROOT_NODE;
    }
}
