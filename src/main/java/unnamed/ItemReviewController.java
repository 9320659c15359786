/*
 * Runs a review screen that shows one outline node at a time. startReview remembers the current
 * screen, builds an ItemListCanvas with Back, Previous, Next and Edit buttons, and fills it
 * through setReviewDoc. goNext and goPrevious move the tree cursor in depth-first order and refill
 * the canvas. editCurrent opens the node's editor and returns to the review afterwards. The
 * services of the node last shown are kept in context and used by every later move, so
 * setReviewDoc must run before goNext, goPrevious, editCurrent or closeReview.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class ItemReviewController {
	private OutlineModel model;
	private Displayable previousScreen;
	public ItemListCanvas reviewCanvas;
	public ImageButton nextCommand;
	public ImageButton previousCommand;
	public ImageButton backCommand;
	public ImageButton editCommand;
	public AppServices context;
    
    public ItemReviewController(OutlineModel model) {
        this.model = model;
    }

    public final void startReview(TreeNode node) {
        AppServices services = this.model.getServices(node);
        // Saved so that closeReview can return to whatever was showing before.
        this.previousScreen = services.getNavigator().getCurrent();
        
        this.reviewCanvas  = new ItemListCanvas("Item Review");
        
        backCommand = new ImageButton("Back", Command.BACK, 1,services.getBackIcon());
        previousCommand = new ImageButton("Previous", Command.ITEM, 2,services.getPreviousIcon());
        nextCommand = new ImageButton("Next", Command.ITEM, 3,services.getNextIcon());
        editCommand = new ImageButton("Edit", Command.ITEM, 4,services.getEditIcon());

        reviewCanvas.addCommand(backCommand);
        reviewCanvas.addCommand(previousCommand);
        reviewCanvas.addCommand(nextCommand);
        reviewCanvas.addCommand(editCommand);
        // Fire goes back, and left and right step between nodes. Up and down keep scrolling
        // because no command is set for them.
        reviewCanvas.fireCommand = backCommand;
        reviewCanvas.leftCommand = previousCommand;
        reviewCanvas.rightCommand = nextCommand;
        reviewCanvas.setCommandListener(new CommandListener() {
            public final void commandAction(Command command, Displayable displayable) {
                if(backCommand == command) {
                    closeReview();
                } else if(nextCommand == command) {
                    goNext();
                } else if(previousCommand == command) {
                    goPrevious();
                } else if(editCommand == command) {
                    editCurrent();
                }

            }
        });

        // Must be an ItemLayout, because setReviewDoc casts itemList to one.
        reviewCanvas.itemList = new ItemLayout();
        this.setReviewDoc(node);
        services.getNavigator().setCurrent(this.reviewCanvas);

    }

    public final void setReviewDoc(TreeNode node) {
        if(node == null){
        	throw new RuntimeException("SetReviewDoc(null)");
        }
    	ItemLayout layout = (ItemLayout)reviewCanvas.itemList;
    	// Cleared so that details of the previous node do not remain.
    	layout.clear();
        this.context = this.model.getServices(node);
        
        if(this.context == null)
        	throw new RuntimeException("context is null");
        	
        
        this.context.fillDetails(node,this.reviewCanvas, layout);
        
        // Removed and then re-added only when isApplicable holds. Edit therefore never appears
        // twice and is absent for nodes it does not apply to.
        reviewCanvas.removeCommand(editCommand);
        
        NodeAction na = this.context.getNodeAction(node);
        if ( na.isApplicable(node) ) {
        	reviewCanvas.addCommand(editCommand);
        }
        
        
        // Forces layout of the new content and starts viewing it from the top.
        reviewCanvas.needsLayout = true;
        
        reviewCanvas.scrollToTop();
        reviewCanvas.refresh();
    }


    public final void closeReview() {
        // Uses the navigator of the node last shown. The canvas and buttons are dropped, and the
        // next startReview builds new ones.
        this.context.getNavigator().setCurrent(this.previousScreen);
        this.reviewCanvas = null;
        this.backCommand = null;
        this.nextCommand = null;
        this.previousCommand = null;
    }


    public final void goNext() {
        // Pre-order traversal: go to the first child if there is one, expanding the node.
        // Otherwise go to the next sibling, or else to the next sibling of the nearest ancestor
        // that has one. Example: A has children B and C. From B the review moves to C, and from C
        // it moves to A's next sibling.
        OutlineNodePath path = this.context.getTreeCursor();
        TreeNode current;
        if((current = path.getNode()).getChildCount() > 0 ) {
            if(!current.isExpanded()) {
                current.setExpanded(true);
            }

            path.moveToFirstChild();
            this.setReviewDoc(path.getNode());
        } else {
            if(!path.moveToNextSibling()) {
                // If no ancestor has a next sibling, the loop stops wherever moveToParent fails,
                // and that node is shown.
                while(path.moveToParent()) {
                    if(path.moveToNextSibling()) {
                        break;
                    }
                }
            }
            this.setReviewDoc(path.getNode());
        }
    }

    public final void goPrevious() {
        OutlineNodePath path = this.context.getTreeCursor();
        // With no previous sibling, the parent is shown. If there is no parent either, the cursor
        // stays put and the loop below descends from the current node.
        if(!path.moveToPrevSibling() && path.moveToParent()) {
            this.setReviewDoc(path.getNode());
            return;
        }

        // descend to the deepest last child of the current node
        TreeNode currentNode;
        while((currentNode = path.getNode()).getChildCount() > 0) {
            // Each node on the way down is expanded so that the outline shows the path to the node
            // reached.
            currentNode.setExpanded(true);
            path.moveToLastChild();
        }
        this.setReviewDoc(path.getNode());
    }

    public final void editCurrent() {
        // Final so that the edit callback sees the same cursor and node.
        final OutlineNodePath path = this.context.getTreeCursor();
        final TreeNode tgtNode = path.getNode();

        final EditorScreen editor  = context.getNodeAction(tgtNode).getEditor(tgtNode);
        // A node without an editor leaves the review as it is.
        if(editor == null){
        	return;
        }
        editor.setNew(false);
        editor.setCallback(new EditCallback() {
            public final void onEditDone(boolean accepted) {
                if(accepted) {
                    editor.saveNode(tgtNode);
                }
                // Runs whether or not the edit was accepted. It rebuilds the page from the
                // cursor's node and shows the review canvas again.
                setReviewDoc(path.getNode());
                context.getNavigator().setCurrent(reviewCanvas);

            }
        });
        // The editor is loaded before its screen is shown, so it opens with the node's values.
        editor.loadNode(tgtNode);

        this.context.getNavigator().setCurrent(editor.getScreen());
    }
}
