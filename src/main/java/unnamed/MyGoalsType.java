package unnamed;

public final class MyGoalsType extends TextNode {

    public MyGoalsType() {
    }

    public MyGoalsType(int version) {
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
