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
   * Node needs to be checked for dirty state?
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
   * Level in tree.
   */
  public int level;
  
  /**
   * Index within level.
   */
  public int rowIndex;
  
  /** Node type ID. */
  public int typeId;

  // ### Constructors ###
  
  public TreeNodeBase(int typeId) {
    this.typeId = typeId;
  }
  
  public TreeNodeBase() {
  }

  // ### Persistence ###
  
  public final void writeBaseHeader(DataOutputStream out) throws IOException {
    // readFrom reads version, typeId and expanded back in this order.
    int versionId = 1;
    
    out.writeInt(versionId);
    out.writeInt(typeId);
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
    
    typeId = in.readInt();
    expanded = in.readBoolean();
  }

  // ### Accessors and Modifiers ###
  
  public final void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * Sets the layout position that getIndex and getDepth return.
   */
  public final void moveChild(int cx, int cy) {
    posX = cx;
    posY = cy;
  }

  /**
   * getIndex and getDepth return the x and y position, getStart and getEnd the width and height.
   */
  public final int getIndex() {
    return posX;
  }

  public final int getDepth() {
    return posY;
  }

  public final void setSpan(int span, int count) {
    width = span;
    height = count;
  }

  public final int getStart() {
    return width;
  }

  public final int getEnd() {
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

  public final int getLevel() {
    return level;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final int getCount() {
    return rowIndex;
  }

  public final void setCount(int count) {
    rowIndex = count;
  }

  /**
   * isSelected and setSelected use the same dirty flag that the setters and clearChildren write.
   */
  public final boolean isSelected() {
    return dirty;
  }

  public final void setSelected(boolean selected) {
    dirty = selected;
  }

  /**
   * Sets the dirty flag on this node and its whole subtree; no child is removed.
   */
  public final void clearChildren() {
    dirty = true;
    
    for (int i = 0, limit = childCount; i < limit; i++) {
      getChild(i).clearChildren();
    }
  }

  /**
   * Overwrites the node type id.
   */
  public final void setPosition(int count) {
    typeId = count;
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

  public abstract String getSubtitle();

  public abstract void writeTo(DataOutputStream out) throws IOException;

  public abstract int getKind();
}
