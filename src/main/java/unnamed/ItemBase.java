/*
 * Holds the behaviour item kinds share. Subclasses fill in the public configuration fields, and
 * the methods use them to build a node's menu, handle its commands, offer a list of child kinds to
 * add and lay out the details view. After installListener registers this object on the outline
 * canvas, each command goes first to the navigation handler, then to the move controller, and only
 * commands the mover does not claim are handled here.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Shared behaviour for item kinds. Subclasses configure it by setting the public fields in their
 * constructors, and installListener() makes it the canvas command listener.
 */
public class ItemBase implements ItemType, AppServices, CommandListener {

	public NodeRenderer renderer;
	public NodeAction action;
	private int typeId;
	public OutlineModel context;
	public boolean showMove;
	/**
	 * showAdd starts true while showDelete and showMove start false, so a subclass must switch the
	 * latter on itself.
	 */
	public boolean showDelete, showAdd = true;
	public int[] allowedTypes;
	/**
	 * Shared by all item kinds and created lazily by the getters below, so commandAction can match
	 * a command by identity whichever type added it to the menu.
	 */
	public static ImageButton addChildCommand, deleteCommand;
	public Command addItemCommand, cancelCommand;
	public List typeList;
	public Vector typeChoices;
	public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
	public static final Font headingFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	public static final Font noteFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final Font labelFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	public static final Font valueFont = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static final String[] monthNames = { "Jan", "Feb", "Mar", "Apr",
			"May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	public ItemBase(OutlineModel context, int typeId) {
		this.context = context;
		this.typeId = typeId;
	}

	public static ImageButton getAddChildCommand() {
		if (addChildCommand == null) {
			addChildCommand = new ImageButton("Add child", Command.ITEM, 2,
					ImageCache.loadImage("/BtnNew.png"));
		}
		return addChildCommand;
	}

	public static ImageButton getDeleteCommand() {
		if (deleteCommand == null) {
			deleteCommand = new ImageButton("Delete item", Command.ITEM, 2,
					ImageCache.loadImage("/BtnDelete.png"));
			deleteCommand.spaceBefore = true;
		}
		return deleteCommand;
	}

	/**
	 * Default creation ignores the parent and gives the node an id from the document; subclasses
	 * override it to derive values from the parent chain.
	 */
	public TreeNode createItem(TreeNode parent, OutlineDocument doc) {
		TreeNode newNode = NodeFactory.getInstance().createNode(typeId);
		newNode.setId(doc.nextId());
		return newNode;
	}

	public final NodeAction getNodeAction(TreeNode node) {
		return action;
	}

	public final NodeRenderer getRenderer() {
		return renderer;
	}

	public final boolean acceptsChild(TreeNode node) {
		return isAllowedType(node.getKind());
	}

	public final void showAddChildMenu(TreeNode parent) {
		final OutlineCanvas canvas = context.getCanvas();
		typeList = new List("Select type to add", List.IMPLICIT);
		addItemCommand = new Command("Add", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		typeList.addCommand(addItemCommand);
		typeList.addCommand(cancelCommand);
		int[] currentSubTypes = context.getKindOrder();
		typeChoices = new Vector(currentSubTypes.length);
		// Kinds are offered in the model's kind order, filtered by this type's allowed list. A
		// prototype node is made at once through each kind's own createItem, so name and icon come
		// from a real node, and createItem runs for every listed kind even if the user cancels.
		for (int i = 0; i < currentSubTypes.length; i++) {
			if (isAllowedType(currentSubTypes[i])) {
				ItemType ntype = context.getType(currentSubTypes[i]);
				TreeNode addedNode = ntype.createItem(parent, context.getCanvas().document);
				typeList.append(addedNode.getTypeName(), ntype.getRenderer()
						.getIcon(addedNode));
				typeChoices.addElement(addedNode);
			}
		}
		typeList.setCommandListener(new CommandListener() {
			public final void commandAction(Command command, Displayable d) {
				// The canvas is shown again first, so both Add and Cancel return to the outline;
				// the menu state is then dropped and rebuilt on the next call.
				canvas.midlet.setCurrent(canvas);
				if (typeList.getSelectedIndex() >= 0) {
					if (command == addItemCommand
							|| command == List.SELECT_COMMAND) {
						TreeNode addedNode = (TreeNode) typeChoices
								.elementAt(typeList.getSelectedIndex());
						canvas.addNode(addedNode);
					}
				}
				typeList = null;
				addItemCommand = null;
				cancelCommand = null;
				typeChoices = null;
			}
		});
		canvas.midlet.setCurrent(typeList);
	}

	public final boolean canDelete(TreeNode node) {
		return showDelete;
	}

	public final boolean isAllowedType(int subType) {
		if (allowedTypes == null)
			return false;
		for (int i = 0; i < allowedTypes.length; i++) {
			if (allowedTypes[i] == subType)
				return true;
		}
		return false;
	}

	public final Image getBackIcon() {
		return ImageCache.loadImage("/BtnBack.png");
	}

	public final Image getPreviousIcon() {
		return ImageCache.loadImage("/BtnMoveLeft.png");
	}

	public final Image getNextIcon() {
		return ImageCache.loadImage("/BtnMoveRight.png");
	}

	public final Image getEditIcon() {
		return ImageCache.loadImage("/BtnEdit.png");
	}

	public final OutlineNodePath getTreeCursor() {
		return context.getCanvas().cursor;
	}

	/**
	 * Nodes of this type's kind are served by this object; any other node is handed to the type
	 * the model holds for it.
	 */
	public final AppServices getServices(TreeNode node) {
		if (node.getKind() == typeId)
			return this;
		return context.getType(node).getServices(node);
	}

	/**
	 * Appends rows top to bottom: the kind name, the title if not empty, the parent's title if
	 * present and not empty, the rows from addExtraDetails, a divider, then the long text and a
	 * second divider when that text is not empty.
	 */
	public final void fillDetails(TreeNode node, final ItemListCanvas canvas,
			ItemLayout g) {

		WrappedTextItem titleItem = ItemListCanvas.newItemBuilder();
		titleItem.font = titleFont;
		titleItem.color = 0x8000;
		titleItem.text = node.getTypeName() + ":";
		g.add(titleItem);
		String headTitle = node.getTitle();
		if (headTitle.length() != 0) {
			WrappedTextItem topicTitle = ItemListCanvas.newItemBuilder();
			topicTitle.font = headingFont;
			topicTitle.color = 0x80;
			topicTitle.text = headTitle;
			g.add(topicTitle);
		}
		TreeNode parentNode = node.getParent();
		if (parentNode != null) {
			String parentName = parentNode.getTitle();
			if (parentName != null && parentName.length() != 0) {
				addLabeledRow("Parent:", parentName, canvas, g);
			}
		}

		addExtraDetails(node, canvas, g);
		g.add(new OffsetWrapper(new Divider()));

		String longText = node.getText();
		if (longText.length() != 0) {
			WrappedTextItem txt = ItemListCanvas.newItemBuilder();
			txt.font = noteFont;
			txt.color = 0;
			txt.text = longText;
			g
					.add(ItemListCanvas.createItemView(5, txt));
			g.add(new OffsetWrapper(new Divider()));
		}
	}

	public void addExtraDetails(TreeNode node, ItemListCanvas canvas,
			ItemLayout g) {
	}

	/**
	 * Each row is two layout items, the label and then the value passed through createItemView
	 * with 10; the canvas parameter is not used.
	 */
	public static void addLabeledRow(String name, String valueText,
			ItemListCanvas canvas, ItemLayout g) {
		WrappedTextItem label = ItemListCanvas.newItemBuilder();
		label.text = name;
		label.font = labelFont;
		WrappedTextItem value = ItemListCanvas.newItemBuilder();
		value.font = valueFont;
		value.text = valueText;

		g.add(label);
		g.add(ItemListCanvas.createItemView(10, value));
	}

	public final void addDateRow(String name, Date date,
			ItemListCanvas canvas, ItemLayout g) {
		addLabeledRow(name, formatDate(date), canvas, g);
	}

	/**
	 * Calendar.MONTH is zero-based, so it indexes monthNames directly: month 2 and day 5 give "Mar
	 * 5 " followed by the year.
	 */
	public static String formatDate(Date date) {
		Calendar ncal = Calendar.getInstance();
		ncal.setTime(date);
		int year = ncal.get(Calendar.YEAR);
		int month = ncal.get(Calendar.MONTH);
		int day = ncal.get(Calendar.DAY_OF_MONTH);
		return monthNames[month] + " " + day + " " + year;
	}

	public final Navigator getNavigator() {
		return context.getCanvas().midlet;
	}

	/**
	 * While a move runs, this returns before the node action, add and delete commands are added,
	 * so only move-related buttons remain.
	 */
	public final void prepareMenu(TreeNode node) {
		final OutlineCanvas canvas = context.getCanvas();
		if (showMove)
			canvas.mover.showMoveButton();
		if (canvas.mover.moving)
			return;
		NodeAction layout = getNodeAction(node);
		if (layout.isApplicable(node))
			canvas.addCommand(layout.getCommand());
		if (showAdd)
			canvas.addCommand(getAddChildCommand());
		if (showDelete)
			canvas.addCommand(getDeleteCommand());
	}

	public final void installListener() {
		context.getCanvas().setCommandListener(this);
	}

	/**
	 * The selected node is read before navigation runs, so node commands act on the node selected
	 * when the command arrived.
	 */
	public void commandAction(Command command, Displayable d) {
		final OutlineCanvas canvas = context.getCanvas();
		TreeNode selectedNode = canvas.getSelectedNode();
		canvas.navigation.commandAction(command, d);

		if (!canvas.mover.handleCommand(command)) {
			NodeAction layout = getNodeAction(selectedNode);
			if (layout.getCommand() == command) {
				canvas.showAddDialog();
			}
			ItemReviewController controller = context.getReviewer();
			if (controller != null) {
				if (canvas.fireCommand == command)
					controller.startReview(selectedNode);
			}
			if (showAdd) {
				if (command == getAddChildCommand()) {
					showAddChildMenu(selectedNode);
				}
			}
			if (showDelete) {
				if (command == getDeleteCommand())
					canvas.deleteCurrent(false);
			}
		}
	}

	/**
	 * The result counts as changed when there is no old node, when a parent was gained or lost, or
	 * when canDelete differs between the old and new kinds. The new node must not be null.
	 */
	public final boolean isChanged(TreeNode oldNode, TreeNode node) {
		if (oldNode == null)
			return true;

		if ((oldNode.getParent() == null) != (node.getParent() == null))
			return true;
		// The old node's kind is looked up because its deletability comes from its own type's
		// configuration, not this one's.
		ItemType oldType = context.getType(oldNode.getKind());
		if (canDelete(node) != oldType.canDelete(oldNode))
			return true;
		return false;
	}
}
