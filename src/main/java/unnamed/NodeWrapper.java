package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class NodeWrapper implements TreeNode {

    public TreeNode wrapped;    //the real node

    public NodeWrapper() {
    }


    public NodeWrapper(int version) {
    }


    public NodeWrapper(TreeNode wrapped, boolean ignore) {
        this.wrapped = wrapped;
    }

    public int getKind() {
        return 5;
    }


    /**
     * Is the node expanded.
     * @return true always
     */
    public boolean isExpanded() {
        return true;
    }

    /**
     * See isExpanded
     */
    public void setExpanded(boolean isExpanded) {
    }

    private Vector children;

    /**
     * Get the current # children
     *
     * @return # children
     */
    public int getChildCount() {
        if (children == null) {
            return 0;
        } else {
            return children.size();
        }
    }

    /**
     * Get the specified child
     *
     * @param childPos index of the child
     * @return the child
     */
    public TreeNode getChild(int childPos) {
        return (TreeNode) children.elementAt(childPos);
    }

    public void addChild(TreeNode child) {
        if (children == null) {
            children = new Vector();
        }
        children.addElement(child);
        wrapped.addChild(child);
        child.setParent(this);
    }

    public void insertChild(int idx, TreeNode child) {
        throw new RuntimeException("Not supported");

    }

    public void removeChild(int index) {
        throw new RuntimeException("Not supported");

    }

    private TreeNode parent;

    /**
     * The position is not stored
     */
    public void setPosition(int index) {
    }


    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void moveChild(int startIndex, int newPosition) {
        wrapped.moveChild(startIndex, newPosition);

    }

    public int getIndex() {
        return wrapped.getIndex();

    }

    public int getDepth() {
        return wrapped.getDepth();
    }

    public void setSpan(int j, int span) {
        wrapped.setSpan(j, span);

    }

    public int getStart() {
        return wrapped.getStart();
    }

    public int getEnd() {
        return wrapped.getEnd();
    }

    public int getLevel() {
        return wrapped.getLevel();

    }

    public void setLevel(int level) {
        wrapped.setLevel(level);

    }

    public int getCount() {
        return wrapped.getCount();
    }

    public void setCount(int count) {
        wrapped.setCount(count);

    }

    /**
     * Write the node to the stream
     */
    public void writeTo(DataOutputStream stream) throws IOException {
        throw new RuntimeException("Not supported");

    }

    /**
     * Read the node from the stream
     */
    public void readFrom(DataInputStream stream) throws IOException {
        throw new RuntimeException("Not supported");

    }

    public String getSubtitle() {
        return wrapped.getSubtitle();
    }

    public String getText() {
        return wrapped.getText();
    }

    public String getTypeName() {
        return wrapped.getTypeName();
    }

    public boolean isSelected() {
        return wrapped.isSelected();
    }

    public void setSelected(boolean selected) {
        wrapped.setSelected(selected);

    }

    public void clearChildren() {
        wrapped.clearChildren();

    }

}
