package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A <code>Path</code> is a way to keep track of a specific node in the
 * TreeNode hierarchy, stored as the child index at each level below the root.
 * A path can be moved around within the tree, either relative to the current
 * position or using operations like {@link #moveToFirstChild} or
 * {@link #moveToParent}.
 * <p>
 * The <i>currentIndex</i> of the path specifies where in
 * <I>getParent().getChild(i)</I>
 * you can find the current node. Operations like {@link #moveToNextSibling()}
 * will update this index.
 */
public final class OutlineNodePath {

	private int[] indices;
	private TreeNode root;
	private int depth;

	private TreeNode cachedNode;

	/**
	 * Construct a Path for the specified root {@link TreeNode}.
	 *
	 * @param root The root of the TreeNode hierarchy this path is part of.
	 */
	public OutlineNodePath(TreeNode root) {
		// Grows by one slot in pushIndex when full.
		indices = new int[10];
		this.root = root;
		cachedNode = this.root;
	}

	/**
	 * Writes a representation of this <code>Path</code> instance to the
	 * specified <code>DataOutputStream</code>.
	 * <p>
	 * The <code>Path</code> can later be reconstructed by using
	 * {@link #readFrom}.
	 *
	 * @param dos The stream to which the path is written.
	 * @throws IOException
	 */
	public final void writeTo(DataOutputStream dos) throws IOException {
		// Format: version byte 1, array length, every slot (including those past depth), then
		// depth; readFrom expects the same order.
		dos.writeByte(1);
		dos.writeInt(indices.length);
		for (int i = 0; i < indices.length; i++) {
			dos.writeInt(indices[i]);
		}
		dos.writeInt(depth);

	}


	/**
	 * Reconstructs a <code>Path</code> instance from the specified
	 * <code>DataInputStream</code>.
	 * <p>
	 * The <code>DataInputStream</code> is expected to have been prepared in a
	 * previous {@link #writeTo} invocation.
	 *
	 * @param dis The stream from which the path is read.
	 * @throws IOException
	 */
	public final void readFrom(DataInputStream dis) throws IOException {
		int version = dis.readByte();
		if (version != 1) {
			throw new IOException("Invalid OutlineNodePath version id ");
		}
		int len = dis.readInt();
		indices = new int[len];
		for (int i = 0; i < len; i++) {
			indices[i] = dis.readInt();
		}
		depth = dis.readInt();
		// The node is resolved against root on next getNode.
		cachedNode = null;
	}

	/**
	 * Copies this <code>Path</code> instance.
	 * <p>
	 * Returns a new <code>Path</code> which contains the same data and points
	 * to the same node, but the internal data structures are duplicated to
	 * allow independent movement through the tree of either path.
	 *
	 * @return A duplicate of this path.
	 */
	public final OutlineNodePath copy() {
		OutlineNodePath ret = new OutlineNodePath(root);
		ret.indices = new int[indices.length];
		ret.depth = depth;
		ret.cachedNode = null;
		// Only the first depth entries are copied; the rest stay 0.
		System.arraycopy(indices, 0, ret.indices, 0, depth);
		return ret;
	}

	/**
	 * Move to the first child of the current node position.
	 */
	public final void moveToFirstChild() {
		TreeNode n = getNode();
		int cc = n.getChildCount();
		if (cc != 0) {
			// pushIndex clears the cache, so the known child is set directly to skip a walk from
			// root.
			pushIndex(0);
			cachedNode = n.getChild(0);
		}
	}

	/**
	 * Move to the last child of the current position.
	 */
	public final void moveToLastChild() {
		TreeNode n = getNode();
		int cc = n.getChildCount();
		if (cc != 0) {
			pushIndex(cc - 1);
			cachedNode = n.getChild(cc - 1);
		}
	}

	/**
	 * Move to the Parent of the current position.
	 *
	 * @return true if there was a parent to move to.
	 */
	public final boolean moveToParent() {
		if (depth != 0) {
			cachedNode = getNode().getParent();
			depth--;
			return true;
		}
		return false;
	}

	/**
	 * Move to the previous sibling of the current position.
	 *
	 * @return true if there was a previous sibling to move to.
	 */
	public final boolean moveToPrevSibling() {
		// check if there is something to pop
		if (depth == 0) {
			return false;
		}

		// check if we are at the start of the parent list
		if (indices[depth - 1] == 0) {
			return false;
		}

		indices[depth - 1]--;
		cachedNode = null;
		return true;
	}

	/**
	 * Requires depth > 0; no bounds check against the child count.
	 */
	public final void decrementIndex() {
		indices[depth - 1]--;
		cachedNode = null;
	}

	public final void incrementIndex() {
		indices[depth - 1]++;
		cachedNode = null;
	}

	/**
	 * Move to the next sibling of the current position.
	 *
	 * @return true if there was a next sibling to move to.
	 */
	public final boolean moveToNextSibling() {
		if (depth == 0) {
			return false;
		}

		int cc = getNode().getParent().getChildCount();
		// At the last child of the parent there is no next sibling.
		if (indices[depth - 1] == cc - 1) {
			return false;
		}

		indices[depth - 1]++;
		cachedNode = null;
		return true;
	}

	/**
	 * Returns the <code>TreeNode</code> this path represents.
	 * <p>
	 * This is equivalent to <code>root.getChild(indices[0])
	 * .getChild(indices[1]).getChild(indices[2]).....getChild(indices[depth-1])</code>.
	 *
	 * @return The TreeNode this path points to.
	 */
	public final TreeNode getNode() {
		// Walks from root only when the cache was cleared, e.g. after sibling moves or readFrom.
		if (cachedNode != null) {
			return cachedNode;
		}
		TreeNode n = root;
		for (int i = 0; i < depth; i++) {
			n = n.getChild(indices[i]);
		}
		cachedNode = n;
		return n;
	}

	/**
	 * Returns the "current index" of this path.
	 *
	 * @return current index, or -1 at the root
	 */
	public final int getCurrentIndex() {
		if (depth == 0) {
			return -1;
		}
		return indices[depth - 1];
	}

	/**
	 * Sets the "current index" of this path.
	 *
	 * @param index The new index.
	 */
	public final void setCurrentIndex(int index) {
		indices[depth - 1] = index;
		cachedNode = null;
	}

	/**
	 * Pushes a new index onto the index stack. This basically moves a level further away
	 * from the root, and selects the node at the <code>index</code>
	 * position of the parent's children.
	 *
	 * @param index the new index to push
	 */
	public final void pushIndex(int index) {
		// Grows by exactly one slot per overflow.
		if (indices.length == depth) {
			int[] ni = new int[depth + 1];
			System.arraycopy(indices, 0, ni, 0, depth);
			indices = ni;
		}
		indices[depth++] = index;
		cachedNode = null;
	}
}
