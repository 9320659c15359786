package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Node in a tree.
 */
public abstract class TreeNodeBase implements TreeNode {

  /**
   * This node's parent.
   */
  public TreeNode parent;
  
  /**
   * This node's children.
   */
  public TreeNode[] children;
  
  /**
   * The number of children.
   */
  public int childCount;

  /**
   * Node expanded?
   */
  public boolean expanded;
  
  /**
   * Node needs to be laid out again?
   */
  public boolean dirty;

  /**
   * Position of this node.
   */
  public int posX, posY;
  
  /**
   * Size of this node.
   */
  public int width, height;
  
  /**
   * Width the text is wrapped to.
   */
  public int wrapWidth;
  
  /**
   * Height the text may fill.
   */
  public int wrapHeight;
  
  /** Node ID. */
  public int id;

  // ### Constructors ###
  
  public TreeNodeBase(int id) {
    this.id = id;
  }
  
  public TreeNodeBase() {
  }

  // ### Persistence ###
  
  public final void writeBaseHeader(DataOutputStream out) throws IOException {
    // readFrom reads version, id and expanded back in this order.
    int versionId = 1;
    
    out.writeInt(versionId);
    out.writeInt(id);
    out.writeBoolean(expanded);
  }
  
  /**
   * Write the children of this node.
   */
  public final void writeChildren(DataOutputStream out) throws IOException {
    // The count is written first so readChildren knows how many nodes follow.
    out.writeInt(childCount);
    for (int i = 0; i < childCount; i++) {
      NodeFactory.getInstance().writeNode(getChild(i), out);
    }
  }
  
  /**
   * Read the children of this node.
   */
  public final void readChildren(DataInputStream in) throws IOException {
    // Children are appended in stored order, and addChild links each one to this parent.
    int count = in.readInt();
    for (int i = 0; i < count; i++) {
      TreeNode node = NodeFactory.getInstance().readNode(in);
      addChild(node);
    }
  }
  
  public void readFrom(DataInputStream in) throws IOException {
    int versionId = in.readInt();
    // Only base version 1 is accepted.
    if (versionId != 1) {
      throw new IOException("Invalid base version");
    }
    
    id = in.readInt();
    expanded = in.readBoolean();
  }

  // ### Accessors and Modifiers ###
  
  public final void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * Sets the layout position that getX and getY return.
   */
  public final void setLocation(int x, int y) {
    posX = x;
    posY = y;
  }

  public final int getX() {
    return posX;
  }

  public final int getY() {
    return posY;
  }

  public final void setSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  public final void setParent(TreeNode parent) {
    this.parent = parent;
  }

  public final TreeNode getParent() {
    return parent;
  }

  public final int getChildCount() {
    return childCount;
  }

  public final boolean isExpanded() {
    return expanded;
  }

  public final int getWrapWidth() {
    return wrapWidth;
  }

  public final void setWrapWidth(int width) {
    wrapWidth = width;
  }

  public final int getWrapHeight() {
    return wrapHeight;
  }

  public final void setWrapHeight(int height) {
    wrapHeight = height;
  }

  /**
   * isDirty and setDirty use the same dirty flag that the setters and markSubtreeDirty write.
   */
  public final boolean isDirty() {
    return dirty;
  }

  public final void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /**
   * Sets the dirty flag on this node and its whole subtree; no child is removed.
   */
  public final void markSubtreeDirty() {
    dirty = true;
    
    for (int i = 0, limit = childCount; i < limit; i++) {
      getChild(i).markSubtreeDirty();
    }
  }

  /**
   * Overwrites the node id.
   */
  public final void setId(int id) {
    this.id = id;
  }
  
  /**
   * The index must be below getChildCount().
   */
  public final TreeNode getChild(int childIndex) {
    return children[childIndex];
  }
  
  /**
   * Inserts the indicated node after the given index.
   * @param node node to add
   */
  public final void insertChild(int index, TreeNode node) {
    // Inserts after index: [A, B, C] with index 0 gives [A, X, B, C]. The last index appends.
    if (index == childCount - 1) {
      addChild(node);
      return;
    }
    // The array grows by two slots when full.
    if (children.length == childCount) {
      TreeNode t[] = new TreeNode[childCount + 2];
      System.arraycopy(children, 0, t, 0, childCount);
      children = t;
    }
    int k = childCount;
    for (; k > index + 1; k--) {
      children[k] = children[k - 1];
    }

    children[index + 1] = node;
    childCount++;
    node.setParent(this);
  }
  
  /**
   * Shifts later children left, so removing index 1 from [A, B, C] gives [A, C]. The index must be
   * below the child count.
   */
  public final void removeChild(int index) {
    if (index != childCount - 1) {
      System.arraycopy(children, index + 1, children, index, (childCount - index) - 1);
    }
    childCount--;
  }
  
  /**
   * Inserts the indicated node after the current children of this node.
   * @param node node to add
   */
  public final void addChild(TreeNode node) {
    // Two slots are allocated lazily on the first add.
    if (children == null) {
      children = new TreeNode[2];
    }
    if (children.length == childCount) {
      TreeNode t[] = new TreeNode[childCount + 2];
      System.arraycopy(children, 0, t, 0, childCount);
      children = t;
    }
    children[childCount++] = node;
    node.setParent(this);
  }
  
  // ### Abstract methods ###
  
  public abstract String getTypeName();

  public abstract String getText();

  public abstract String getTitle();

  public abstract void writeTo(DataOutputStream out) throws IOException;

  public abstract int getKind();
}
