package unnamed;

public final class RootNode extends TextNode {

    public RootNode() {
    }

    public RootNode(int version) {
        super(version);
    }


    public String getTypeName() {
        return "MyGoals";
    }

    public String getText() {
        return "";
    }

    public String getSubtitle() {
        return "My Goals and Actions";
    }

    public int getKind() {
        return 6;
    }
}
