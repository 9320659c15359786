/*
 * Stands in for another tree node: geometry, title, text, type and dirty state are forwarded to
 * the wrapped node, while the parent and a child list are kept here. Adding a child records it
 * locally, adds it to the wrapped node too, and then makes this wrapper its parent. Inserting,
 * removing, writing and reading throw, and ids are ignored. The no-argument and id constructors
 * leave wrapped null, so forwarding calls need the two-argument constructor or a later assignment
 * to wrapped.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class NodeWrapper implements TreeNode {

    public TreeNode wrapped;    //the real node

    public NodeWrapper() {
    }


    /**
     * The id is dropped, in line with setId.
     */
    public NodeWrapper(int id) {
    }


    /**
     * The boolean parameter is not used.
     */
    public NodeWrapper(TreeNode wrapped, boolean ignore) {
        this.wrapped = wrapped;
    }

    public int getKind() {
        return NodeFactory.NODE_WRAPPER;
    }


    /**
     * Is the node expanded.
     * @return true always
     */
    public boolean isExpanded() {
        // The wrapper always reports itself expanded, and setExpanded ignores changes.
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
        // Throws if no child was ever added, because only addChild creates the list.
        return (TreeNode) children.elementAt(childPos);
    }

    public void addChild(TreeNode child) {
        if (children == null) {
            children = new Vector();
        }
        children.addElement(child);
        // setParent runs after wrapped.addChild, so the child ends up with this wrapper as its
        // parent whatever the wrapped node sets.
        wrapped.addChild(child);
        child.setParent(this);
    }

    public void insertChild(int idx, TreeNode child) {
        // Throws for any index; addChild is the only way to change the children.
        throw new RuntimeException("Not supported");

    }

    public void removeChild(int index) {
        throw new RuntimeException("Not supported");

    }

    private TreeNode parent;

    /**
     * The id is not stored
     */
    public void setId(int id) {
    }


    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setLocation(int x, int y) {
        wrapped.setLocation(x, y);

    }

    public int getX() {
        return wrapped.getX();

    }

    public int getY() {
        return wrapped.getY();
    }

    public void setSize(int width, int height) {
        wrapped.setSize(width, height);

    }

    public int getWidth() {
        return wrapped.getWidth();
    }

    public int getHeight() {
        return wrapped.getHeight();
    }

    public int getWrapWidth() {
        return wrapped.getWrapWidth();

    }

    public void setWrapWidth(int width) {
        wrapped.setWrapWidth(width);

    }

    public int getWrapHeight() {
        return wrapped.getWrapHeight();
    }

    public void setWrapHeight(int height) {
        wrapped.setWrapHeight(height);

    }

    /**
     * Write the node to the stream
     */
    public void writeTo(DataOutputStream stream) throws IOException {
        // Wrappers are not persisted; writing or reading one throws a RuntimeException rather than
        // an IOException.
        throw new RuntimeException("Not supported");

    }

    /**
     * Read the node from the stream
     */
    public void readFrom(DataInputStream stream) throws IOException {
        throw new RuntimeException("Not supported");

    }

    public String getTitle() {
        return wrapped.getTitle();
    }

    public String getText() {
        return wrapped.getText();
    }

    public String getTypeName() {
        return wrapped.getTypeName();
    }

    public boolean isDirty() {
        return wrapped.isDirty();
    }

    public void setDirty(boolean dirty) {
        wrapped.setDirty(dirty);

    }

    public void markSubtreeDirty() {
        wrapped.markSubtreeDirty();

    }

}
