/*
 * Lets the user reposition the selected outline node with the navigation keys. A move starts from
 * the move button, saves the cursor path and original parent, and installs its own command
 * listener that restructures the tree on each key. Finishing either keeps the new place or puts
 * the node back from the saved state. While moving, drawMoveFrame marks the node and offers OK
 * only where the new parent would accept it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MoveController {

	public OutlineCanvas screen;
	private Image moveIcon, leftIcon, okIcon, cancelIcon;
	/**
	 * True from startMove until finishMove; ItemBase.prepareMenu and showMoveButton check it to
	 * hide the normal commands.
	 */
	public boolean moving = false;
	/**
	 * Cursor copy and parent from when the move began, used to put the node back on cancel.
	 */
	private OutlineNodePath savedPath;
	private TreeNode originalParent;

	public ImageButton cancelButton, okButton, moveButton;

	public MoveController(OutlineCanvas screen) {
		this.screen = screen;
		AppNavigator midlet = screen.midlet;
                this.moveIcon = midlet.getMoveIcon();
                this.leftIcon = midlet.getLeftIcon();
                this.okIcon = midlet.getOkIcon();
                this.cancelIcon = midlet.getCancelIcon();
                moveButton = new ImageButton("Move", Command.ITEM, 100, moveIcon);
	}

	public final void showMoveButton() {
                if(moving) return;
		screen.addCommand(moveButton);
	}

	public final boolean handleCommand(Command command) {
		if (command == moveButton) {
			startMove();
			return true;
		}
		else
			return false;
	}

	/**
	 * The move state is cleared before anything is restored. On a cancelled or invalid move, the
	 * node is taken out again, reinserted under the original parent, and the cursor goes back to
	 * the saved path.
	 */
	public final void finishMove(boolean ok) {
                screen.resetButtons();
                moving = false;
		if (!ok) {
                        TreeNode toMove = screen.cursor.getNode();
			screen.deleteCurrent(true);
			originalParent.insertChild(savedPath.getCurrentIndex() - 1, toMove);
			screen.setCursor(savedPath);
			savedPath = null;
		}
		// Set in both outcomes so the view scrolls to wherever the node ended up.
		screen.needsScrollUpdate = true;
		screen.updateSelection(true);
	}

	private void startMove() {
		// The cancel and OK buttons are built once and reused for later moves.
		if(cancelButton == null)
		{
			cancelButton = new ImageButton("Cancel Move", Command.CANCEL, 1, cancelIcon);
			okButton = new ImageButton("Move OK", Command.OK, 1, okIcon);
		}
		originalParent = screen.cursor.getNode().getParent();
		// The root has no parent and cannot be moved, so nothing changes and no move starts.
		if(originalParent == null) return;
                moving = true;
		// The path is copied because every move step changes the live cursor.
		savedPath = screen.cursor.copy();
		screen.resetButtons();
		screen.addCommand(cancelButton);
		screen.addCommand(okButton);
		// Key mapping while moving: down goes to the next sibling, left lifts the node to its
		// parent's level, right nests it into the previous sibling, and up goes to the previous one.
		// Fire and OK commit only if the move is valid.
		screen.setCommandListener(new CommandListener() {
			public final void commandAction(Command command, Displayable d) {
				if (command == screen.downCommand)
					moveToNextSibling();
				else if (command == screen.leftCommand)
					moveOutOfParent();
				else if (command == screen.rightCommand)
					moveIntoPrevious();
				else if (command == screen.upCommand)
					moveToPrevSibling();
				else if (command == screen.fireCommand) {
					finishMove(isValidMove());
				}
				else if (command == cancelButton) {
					finishMove(false);
				}
				else if (command == okButton) {
					finishMove(isValidMove());
				}
			}
		});
		screen.refresh();
	}

	/**
	 * Asks the type of the node's current parent whether it accepts the node, so the answer
	 * follows each restructuring step.
	 */
	public final boolean isValidMove() {
		TreeNode selectedNode = screen.getSelectedNode();
                TreeNode parent = selectedNode.getParent();
		ItemType parentLayout = screen.model.getType(parent);
		return parentLayout.acceptsChild(selectedNode);
	}

	public final void moveOutOfParent() {
		OutlineNodePath path = screen.cursor;
		TreeNode itemToMove = path.getNode();
		TreeNode parentNode = itemToMove.getParent();
		if (parentNode == null)
			return;
		int selectedIndex = path.getCurrentIndex();
		path.moveToParent();
		TreeNode parentParent = path.getNode().getParent();
		// When the parent is the root there is no level to lift to, so the cursor is restored and
		// the tree stays as it was.
		if (parentParent == null)
			path.pushIndex(selectedIndex);
		else {
			parentNode.removeChild(selectedIndex);
			int parentIndex = path.getCurrentIndex();
			// The node joins the grandparent's children at the former parent's index, and the
			// cursor is rebuilt from that level.
			parentParent.insertChild(parentIndex, itemToMove);
			path.moveToParent();
			path.pushIndex(parentIndex + 1);
			screen.needsScrollUpdate = true;
			screen.refresh();
		}
	}

	public final void moveIntoPrevious() {
		OutlineNodePath path = screen.cursor;
		TreeNode itemToMove = path.getNode();
		TreeNode parentNode = itemToMove.getParent();
		if (parentNode == null)
			return;
		int selectedIndex = path.getCurrentIndex();
		if (selectedIndex == 0)
			return;
		parentNode.removeChild(selectedIndex);
		// Removal leaves the previous sibling at selectedIndex - 1, so that index still finds it;
		// expanding it keeps the nested node visible.
		TreeNode next = parentNode.getChild(selectedIndex - 1);
		next.addChild(itemToMove);
		next.setExpanded(true);
		path.moveToParent();
		path.pushIndex(selectedIndex - 1);
		path.moveToLastChild();
		screen.needsScrollUpdate = true;
		screen.refresh();
	}

	public final void moveToPrevSibling() {
		OutlineNodePath path = screen.cursor;
		int selectedIndex = path.getCurrentIndex();
		if (selectedIndex == 0)
			return;
		TreeNode itemToMove = path.getNode();
		TreeNode parentNode = itemToMove.getParent();
		parentNode.removeChild(selectedIndex);
		parentNode.insertChild(selectedIndex - 2, itemToMove);
		path.decrementIndex();
		screen.needsScrollUpdate = true;
		screen.refresh();
	}

	public final void moveToNextSibling() {
		OutlineNodePath path = screen.cursor;
		int selectedIndex = path.getCurrentIndex();
		TreeNode itemToMove = path.getNode();
		TreeNode parentNode = itemToMove.getParent();
		if (selectedIndex == parentNode.getChildCount() - 1)
			return;
		parentNode.removeChild(selectedIndex);
		parentNode.insertChild(selectedIndex, itemToMove);
		path.incrementIndex();
		screen.needsScrollUpdate = true;
		screen.refresh();
	}

	public final void drawMoveFrame(TreeNode node, Graphics g) {
                // OK is removed on every frame and added back only for a valid spot, so it is
                // never offered where the parent would reject the node.
                screen.removeCommand(okButton);
		if (!isValidMove())
			g.setColor(0xff0000);
		else
		{
			g.setColor(0x80);
                        screen.addCommand(okButton);
		}
		g.setStrokeStyle(Graphics.DOTTED);
		int y1 = screen.toContentY(node.getY() - 1);
		int x2 = screen.getWidth();
		int h = node.getHeight();
		g.drawRect(0, y1, x2, h + 1);
		g.setStrokeStyle(Graphics.SOLID);
		// Centres the icon in the row: a 30-pixel row and a 16-pixel icon give an offset of 7.
		final int centerY = (h - moveIcon.getHeight()) / 2;
		g.drawImage(moveIcon, x2 - 1, y1 + 1 + centerY, Graphics.RIGHT
				| Graphics.TOP);
		// An invalid spot also shows the left icon beside the move icon.
		if (!isValidMove())
		{
			final int centerY2 = (h - leftIcon.getHeight()) / 2;
			g.drawImage(leftIcon, x2 - 1 - leftIcon.getWidth() - 1, y1 + 1
					+ centerY2, Graphics.RIGHT | Graphics.TOP);
		}
		screen.repaintHeader();
	}

}
