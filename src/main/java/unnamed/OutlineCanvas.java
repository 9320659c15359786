/*
 * Shows and navigates an outline tree of TreeNode objects, keeping an OutlineNodePath cursor on
 * the selected node. paintHeader and paintOverlay lay the whole tree out from the root, giving
 * each node a position and size. paintNode then draws only the rows inside the scroll range, using
 * each node's ItemType renderer. Key moves, pointer taps and editor callbacks move the cursor or
 * change nodes. They then call updateSelection, which rebuilds the menu when the selected type
 * changes, and refresh, which re-centres the scroll bounds on the cursor. storeState and
 * restoreState keep the cursor and scroll state in a versioned record.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OutlineCanvas extends BaseCanvas implements PersistentState {

  private Image collapsedIcon;
  private Image expandedIcon;
  private Image leafIcon;
  
  public OutlineNodePath cursor;
  public OutlineModel model;
  
  /**
   * Running layout position: layoutTree resets both, and layoutNode adds 10 to indentX per
   * expanded level and advances yOffset by each laid-out node's height.
   */
  private int indentX = 10, yOffset = 0;
  
  public OutlineDocument document;

  public AppNavigator midlet;

  public MoveController mover;

  /**
   * Node chosen by the previous updateSelection. It is compared with the current node to detect a
   * change, and paintNode uses it to tell the renderer which node is selected.
   */
  private TreeNode lastSelected;
  
  public TreeNavigation navigation;

  /**
   * Set by edits and deletions and consumed in paintOverlay after layout, so the scroll bounds are
   * computed from the new node positions.
   */
  public boolean needsScrollUpdate = false;

  /**
   * The icons are fetched before initialize because updateScrollBounds reads the collapsed icon's
   * width.
   */
  public OutlineCanvas(String key, AppNavigator midlet) {
    super(key);
    this.midlet = midlet;
    this.collapsedIcon = midlet.getCollapsedIcon();
    this.expandedIcon = midlet.getExpandedIcon();
    this.leafIcon = midlet.getLeafIcon();
    this.mover = new MoveController(this);
    this.navigation = new TreeNavigation(this);
    initialize();
  }

  /**
   * The whole tree is marked dirty so every node is laid out again on the next pass.
   */
  private void loadDocument() {
    document = midlet.getDocument();
    document.root.markSubtreeDirty();
  }
  
  /**
   * Runs only while no document is loaded. The cursor must exist before updateScrollBounds, which
   * reads its node.
   */
  private void initialize() {
    if (document != null) {
      return;
    }
    
    loadDocument();
    cursor = new OutlineNodePath(document.root);
    attachModel();
    updateScrollBounds();
  }

  private void attachModel() {
    model = midlet.getOutlineModel();
    model.setCanvas(this);
  }

  public final void paintHeader(Graphics g) {
    super.paintHeader(g);
    refreshSelection();
    g.setFont(getTreeFont());
    layoutTree(document.root, g);
    updateScrollBounds();
  }

  /**
   * Nothing is written when there is no record name. An active move is ended with
   * finishMove(false) before the cursor is written.
   */
  public final void storeState(RecordStoreMap r) throws Exception {
    String s = midlet.getStateRecordName();
    if (s == null)
      return;

    if (mover.moving) {
      mover.finishMove(false);
    }

    ByteArrayOutputStream b = new ByteArrayOutputStream();
    DataOutputStream d = new DataOutputStream(b);
    
    // restoreState accepts this value or lower, so the byte and the field order after it must stay
    // in step with restoreState.
    int versionId = 2;
    d.writeByte(versionId);
    cursor.writeTo(d);
    super.writeState(d);
    
    d.close();
    r.writeRecord(s, b.toByteArray());
  }

  /**
   * A missing record leaves cursor and scroll as they are. Version 1 records hold only the two
   * scroll ints after the cursor; version 2 defers to readState.
   */
  public final void restoreState(RecordStoreMap r) throws Exception {
    String s = midlet.getStateRecordName();
    if (s != null) {
      byte b[] = r.readRecord(s);
      if (b == null) {
        return;
      }

      DataInputStream d = new DataInputStream(new ByteArrayInputStream(b));
      int versionId = d.readByte();
      if (versionId > 2) {
        throw new RuntimeException("Invalid outline canvas version id");
      }
      
      cursor.readFrom(d);
      if (versionId == 1) {
        super.scrollX = d.readInt();
        super.scrollY = d.readInt();
      } else {
        super.readState(d);
      }
      d.close();
    }
  }

  public final void moveLeft() {
    refreshIfMovedToParent();
  }

  public final void moveRight() {
    toggleExpanded();
  }

  /**
   * With a previous sibling, or with neither sibling nor parent, the loop descends through last
   * children while the node is expanded and has children, reaching the lowest visible row above.
   * Otherwise the cursor stops on the parent. Always returns true.
   */
  public final boolean moveUp() {
    OutlineNodePath p = cursor;
    if (p.moveToPrevSibling() || !p.moveToParent()) {
      TreeNode node;
      do {
        node = p.getNode();
        if (!node.isExpanded() || node.getChildCount() <= 0) {
          break;
        }
        p.moveToLastChild();
      } while (true);
    }
    refreshSelection();
    return true;
  }

  /**
   * An expanded node with children steps into its first child. Otherwise it tries the next
   * sibling, then climbs ancestors until one has a next sibling; the climb ends when moveToParent
   * returns false.
   */
  public final boolean moveDown() {
    OutlineNodePath p = cursor;
    TreeNode node = p.getNode();
    
    if (node.isExpanded() && node.getChildCount() > 0) {
      p.moveToFirstChild();
      refreshSelection();
      return true;
    }
    
    if (!p.moveToNextSibling()) {
      while (p.moveToParent()) {
        if (p.moveToNextSibling()) {
          break;
        }
      }
    }

    refreshSelection();
    return true;
  }

  /**
   * The move finishes only if the parent's type accepts the node. It returns true whenever a move
   * is active, even when rejected, so the move stays open.
   */
  public final boolean confirmMove() {
    if (mover.moving) {
      TreeNode node = cursor.getNode();
      TreeNode p = node.getParent();
      ItemType layout = model.getType(p);
      if (layout.acceptsChild(node)) {
        mover.finishMove(true);
      }
      return true;
    }
    return false;
  }

  /**
   * Nodes without children are never toggled, so leaves keep their expanded flag unchanged.
   */
  private void toggleExpanded() {
    TreeNode node = cursor.getNode();
    if (node == null || node.getChildCount() == 0) {
      return;
    }

    if (node.isExpanded()) {
      collapseNode();
    } else {
      expandNode();
    }
  }

  private void expandNode() {
    TreeNode node = cursor.getNode();
    node.setExpanded(true);
    refresh();
  }

  /**
   * Opens the editor for the current node, not a new one. A NodeWrapper is unwrapped so the editor
   * loads and saves the wrapped node. The node is loaded before the screen is shown. The callback
   * always returns to this canvas, and it saves only when the edit reports a change.
   */
  public final void showAddDialog() {
    TreeNode node = cursor.getNode();
    if (node instanceof NodeWrapper) {
      node = ((NodeWrapper) node).wrapped;
    }
    
    final TreeNode target = node;
    ItemType layout = model.getType(target);
    final EditorScreen dialog = layout.getNodeAction(target).getEditor(target);
    if (dialog == null) {
      return;
    }

    // False here and true in configureAddDialog tells the dialog whether it edits an existing node
    // or a new one.
    dialog.setNew(false);
    dialog.setCallback(new EditCallback() {

      public final void onEditDone(boolean changed) {
        if (changed) {
          dialog.saveNode(target);
          OutlineCanvas.setNeedsScrollUpdate(OutlineCanvas.this, true);
        }

        midlet.show(OutlineCanvas.this);
        refreshSelection();
      }
    });
    dialog.loadNode(target);
    midlet.show(dialog.getScreen());
  }

  /**
   * The root is never deleted. A node with children needs force, otherwise an alert is shown
   * instead. Example with three children: deleting index 0 keeps the cursor at index 0, which is
   * now the old second child; deleting index 2 moves it to index 1. Deleting an only child moves
   * the cursor to the parent first. If that move fails, nothing is removed.
   */
  public final void deleteCurrent(boolean force) {
    TreeNode node = cursor.getNode();
    if (node.equals(document.root)) {
      return;
    }
    
    if (node.getChildCount() > 0 && !force) {
      String s = "Delete " + node.getTitle();
      Alert a = new Alert(s, "Delete the sub items first !", ImageCache.loadImage("/BtnDelete.png"), AlertType.CONFIRMATION);
      midlet.show(a);
      return;
    }
    
    int index = cursor.getCurrentIndex();
    TreeNode p = node.getParent();
    int count = p.getChildCount();
    
    if (count - 1 > index) {
      p.removeChild(index);
      cursor.setCurrentIndex(index);
      
    } else if (p.getChildCount() != 1) {
      p.removeChild(index);
      cursor.setCurrentIndex(index - 1);
      
    } else if (cursor.moveToParent()) {
      p.removeChild(index);
      node = cursor.getNode();
      if (node.getChildCount() > 0 && node.isExpanded()) {
        cursor.moveToLastChild();
      }
    }
    
    // Passing true makes updateSelection treat the selection as new, so the menu is rebuilt for
    // the node now under the cursor.
    needsScrollUpdate = true;
    updateSelection(true);
  }

  public final void addNode(TreeNode node) {
    EditorScreen dialog = model.getType(node).getNodeAction(node).getEditor(node);
    configureAddDialog(node, dialog);
  }

  /**
   * When confirmed, the saved node is appended as the last child of the cursor node. That node is
   * expanded and the cursor moves onto the new child. The node is marked dirty and the selection
   * refreshed whether or not the edit was confirmed.
   */
  private void configureAddDialog(final TreeNode node, final EditorScreen dialog) {
    if (node == null) {
      throw new RuntimeException("Can't add null node");
    }
    
    if (dialog == null) {
      return;
    }
    dialog.setNew(true);
    
    dialog.setCallback(new EditCallback() {

      public final void onEditDone(boolean confirmed) {
        if (confirmed) {
          dialog.saveNode(node);
          cursor.getNode().addChild(node);
          cursor.getNode().setExpanded(true);
          cursor.moveToLastChild();
          setNeedsScrollUpdate(OutlineCanvas.this, true);
        }

        midlet.show(OutlineCanvas.this);
        node.setDirty(true);
        updateSelection(true);
      }
    });
    dialog.loadNode(node);
    midlet.show(dialog.getScreen());
  }

  private void collapseNode() {
    TreeNode node = cursor.getNode();
    node.setExpanded(false);
    refresh();
  }

  /**
   * The vertical range spans the cursor node's row. The horizontal range starts one icon width
   * left of the node, where its icon is drawn. Example: x 20, width 50 and a 10-pixel icon give
   * columns 10 to 70.
   */
  private void updateScrollBounds() {
    TreeNode node = cursor.getNode();
    ensureRowVisible(node.getY(), node.getY() + node.getHeight());
    int i = node.getWidth() + collapsedIcon.getWidth();
    int j = node.getX() - collapsedIcon.getWidth();
    ensureColumnVisible(j, j + i);
  }

  private void layoutTree(TreeNode node, Graphics g) {
    indentX = 10;
    yOffset = 0;
    layoutNode(node, g);
  }

  private Font treeFont;
  
  /**
   * The font is built on first use and cached. Size setting 1 gives medium, 2 gives large and any
   * other value gives small.
   */
  private Font getTreeFont() {
    if (treeFont == null) {
      int j;
      switch (midlet.getFontSize()) {
        case 1:
          j = Font.SIZE_MEDIUM;
          break;
        case 2:
          j = Font.SIZE_LARGE;
          break;
        default:
          j = Font.SIZE_SMALL;
          break;
      }
      treeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, j);
    }

    return treeFont;
  }

  /**
   * The move frame is drawn after the tree so it lies on top of the rows.
   */
  public final void paintContent(Graphics g, int w, int h) {
    g.setColor(0);
    paintNode(document.root, g, w, h);

    if (mover.moving) {
      mover.drawMoveFrame(cursor.getNode(), g);
    }
  }

  /**
   * Layout runs before the pending scroll update so it uses fresh positions.
   */
  public final void paintOverlay(Graphics g) {
    g.setFont(getTreeFont());
    layoutTree(document.root, g);
    
    if (needsScrollUpdate) {
      needsScrollUpdate = false;
      updateScrollBounds();
    }
  }

  /**
   * With flag true the previous node counts as null, so any node is treated as a change. The menu
   * is rebuilt as back command, the type's items, then help, but only when the type reports a
   * change. Nothing here runs during a move. Any exception resets the cursor to the root.
   */
  public final void updateSelection(boolean flag) {
    try {
      TreeNode previous = flag ? null : lastSelected;
      lastSelected = cursor.getNode();
      
      if (lastSelected != previous && !mover.moving) {
        ItemType layout = model.getType(lastSelected);
        if (layout.isChanged(previous, lastSelected)) {
          super.resetButtons();
          navigation.addBackCommand();
          layout.prepareMenu(lastSelected);
          navigation.addHelpCommand();
        }
        layout.installListener();
      }
    } catch (Exception exc) {
      exc.printStackTrace();
      cursor = new OutlineNodePath(document.root);
    }
    
    refresh();
  }

  public final void refreshSelection() {
    updateSelection(false);
  }

  public final void showNotify() {
    super.showNotify();
  }

  /**
   * Each node gets a height cap. The visible-lines setting is limited to the rows that fit above
   * the soft keys; zero or less becomes a quarter of those rows, and the cap is at least one row
   * plus a pixel. Example: 160 usable pixels and a 16-pixel font give 10 rows; setting 0 gives 2
   * rows, so y = 33. yOffset advances after the renderer's layout so it uses the height that
   * layout produced.
   */
  private void layoutNode(TreeNode node, Graphics g) {
    int childCount = node.getChildCount();
    node.setLocation(indentX, yOffset);
    int h = g.getFont().getHeight();

    int itemsPerScreen = (getHeight() - softKeys.totalHeight) / h;
    int lines = midlet.getVisibleLines();
    if (lines > itemsPerScreen) {
      lines = itemsPerScreen;
    }
    
    if (lines <= 0) {
      lines = itemsPerScreen * 25 / 100;
    }
    
    int y = lines * h;
    if (y < h) {
      y = h;
    }
    y++;
    
    ItemType layout = model.getType(node);
    NodeRenderer renderer = layout.getRenderer();
    renderer.layout(node, g, getWidth() - leafIcon.getWidth() - 2, y);
    
    yOffset += node.getHeight();
    if (node.isExpanded()) {
      indentX += 10;
      for (int i = 0; i < childCount; i++) {
        layoutNode(node.getChild(i), g);
      }
      indentX -= 10;
    }
  }

  /**
   * w and h are added to node x and y as drawing offsets. A node below getMaxScrollY ends the walk
   * for its subtree. Only nodes reaching the scroll top are drawn. The cursor row gets a grey fill
   * and, outside a move, a blue outline. Icons sit 10 pixels left of the node's x.
   */
  private void paintNode(TreeNode node, Graphics g, int w, int h) {
    int childCount = node.getChildCount();
    
    if (node.getY() > getMaxScrollY()) {
      return;
    }
    
    if (node.getY() + node.getHeight() >= super.scrollY) {
      if (node.equals(cursor.getNode())) {
        g.setColor(0xE0E0E0);
        g.fillRect(0, node.getY() + h, getWidth(), node.getHeight());
        if (!mover.moving) {
          g.setColor(255);
          g.drawRect(0, node.getY() + h - 1, getWidth() - 1, node.getHeight());
        }
        g.setColor(0);
      }

      Image icon = null;
      // No children gives the leaf icon, otherwise the expanded or collapsed icon.
      if (childCount == 0)
        icon = leafIcon;
      else
      if (node.isExpanded())
        icon = expandedIcon;
      else
        icon = collapsedIcon;
        
       // Draw the icon
      ItemType layout = model.getType(node);
      NodeRenderer renderer = layout.getRenderer();
      int iconOffsetY = renderer.getIconOffsetY(node, g);
      int iconOffsetX = -10;
      
      g.drawImage(icon, 
          node.getX() + iconOffsetX + w, 
          node.getY() + h + iconOffsetY, Graphics.TOP | Graphics.LEFT);
      
       // Draw the node
      renderer.paint(node, g, w, h, lastSelected == node);
    }
    
    if (node.isExpanded()) {
      for (int i = 0; i < childCount; i++) {
        paintNode(node.getChild(i), g, w, h);
      }
    }
  }
  
  /**
   * Ignored during a move. findNodeAt fills a fresh path from the root. A tap left of the node's x
   * toggles expansion and moves the cursor without rebuilding the menu. A tap on the already
   * selected node fires the fire command, and any other tap selects the node.
   */
  public final void onPointerSelect(int cx, int cy) {
    if (mover.moving) {
      return;
    }
    
    OutlineNodePath p = new OutlineNodePath(document.root);
    TreeNode n = findNodeAt(p, cy);
    
    if (n != null) {
      if (cx < n.getX()) {
        n.setExpanded(!n.isExpanded());
        cursor = p;
        refresh();
      } else {
        if (n == cursor.getNode()) {
          softKeys.listener.commandAction(TreeNavigation.fireCommand, this);
        } else {
          cursor = p;
          refreshSelection();
        }
      }
    }
  }

  /**
   * A depth-first search over visible rows. An index is pushed before each child and popped by
   * moveToParent on a miss, so on a hit the path points at the found node. Children of collapsed
   * nodes are skipped.
   */
  private TreeNode findNodeAt(OutlineNodePath p, int y) {
    TreeNode n = p.getNode();
    if (n.getY() <= y && n.getY() + n.getHeight() - 1 >= y) {
      return n;
    }
    
    int childCount = n.getChildCount();
    if (!n.isExpanded()) {
      return null;
    }
    for (int i = 0; i < childCount; i++) {
      p.pushIndex(i);
      TreeNode n2 = findNodeAt(p, y);
      if (n2 != null) {
        return n2;
      }
      p.moveToParent();
    }
    return null;
  }

  public final TreeNode getSelectedNode() {
    return cursor.getNode();
  }

  public final void setCursor(OutlineNodePath cursor) {
    this.cursor = cursor;
    refreshSelection();
  }

  public final int getIconHeight() {
    return model.getIconHeight();
  }

  public final int getIconSize() {
    return model.getIconSize();
  }

  public final int getMinButtonWidth() {
    return model.getMinButtonWidth();
  }

  /**
   * One line is half the body height.
   */
  public final int getLineHeight() {
    return getBodyHeight() / 2;
  }

  public final int getContentHeight() {
    return 0;
  }

  /**
   * Updates the scroll bounds and refreshes.
   */
  public final void refresh() {
    updateScrollBounds();
    super.refresh();
  }

  /**
   * Static setter used from the editor callbacks; it returns the flag it stored.
   */
  public static boolean setNeedsScrollUpdate(OutlineCanvas c, boolean flag) {
    c.needsScrollUpdate = flag;
    return flag;
  }
  
  /**
   * The move-left key goes to the parent and refreshes only if the cursor actually moved, so at
   * the top it does nothing.
   */
  private void refreshIfMovedToParent() {
    OutlineNodePath p = cursor;
    if (p.moveToParent()) {
      refreshSelection();
    }
  }
}
