/*
 * Form for editing an ActionNode. initCommands builds the title, done choice, notes item, start
 * and end dates, priority and review choice and appends them in that order. loadNode copies a
 * node's fields into these items and saveNode writes them back, so the two must use the same index
 * mappings. The form is its own ItemStateListener: itemStateChanged keeps the start date no later
 * than the end date.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

/**
 * UI for editing Action nodes.
 */
public final class ActionEditForm extends EditForm implements ItemStateListener {

	private TextField titleField;
	private DateField startDateField;
	private DateField endDateField;
	private TextField priorityField;
	private ChoiceGroup doneChoice;
	private ChoiceGroup reviewChoice;

	public ActionEditForm(Navigator appNavigator) {
		super(appNavigator, "Action", "EditAction", true);
		// Builds the items once here; loadNode and saveNode expect the fields to exist.
		initCommands();
	}

	public final void initCommands() {
		super.initCommands();

		// Index 1 means done; saveNode and loadNode rely on this order.
		doneChoice = new ChoiceGroup("Done", ChoiceGroup.EXCLUSIVE);
		doneChoice.append("Not done", null);
		doneChoice.append("Done", null);
		// Index 0 ("Yes") maps to needsReview being true, the reverse of doneChoice.
		reviewChoice = new ChoiceGroup("Need review", ChoiceGroup.EXCLUSIVE);
		reviewChoice.append("Yes", null);
		reviewChoice.append("No", null);
		titleField = new TextField("Title", "", 80, TextField.ANY);
		startDateField = new DateField("Start date", DateField.DATE);
		endDateField = new DateField("End date", DateField.DATE);
		// NUMERIC with a maximum size of 1 limits the entry to one character, so saveNode parses
		// at most one digit.
		priorityField = new TextField("Priority", "1", 1, TextField.NUMERIC);
		// Append order sets the on-screen order, with the inherited textItem holding the notes
		// between the done choice and the start date.
		append(titleField);
		append(doneChoice);
		append(textItem);
		append(startDateField);
		append(endDateField);
		append(priorityField);
		append(reviewChoice);

		setItemStateListener(this);
	}

	/**
	 * Loads the node's values into the form; must mirror the index mappings in saveNode.
	 */
	public final void loadNode(TreeNode node) {
		// Throws ClassCastException for a node that is not an ActionNode; saveNode has the same
		// precondition.
		ActionNode action = (ActionNode) node;
		titleField.setString(action.name);
		textItem.setText(action.notes);
		priorityField.setString(Integer.toString(action.priority));
		startDateField.setDate(action.startDate);
		endDateField.setDate(action.endDate);
		doneChoice.setSelectedIndex(action.done ? 1 : 0, true);
		reviewChoice.setSelectedIndex(action.needsReview ? 0 : 1, true);
	}

	public final void saveNode(TreeNode node) {
		ActionNode action = (ActionNode) node;
		action.setName(titleField.getString());
		action.setNotes(textItem.getText());
		// An empty priority field keeps the stored priority.
		if (priorityField.size() > 0) {
			action.priority = Integer.parseInt(priorityField.getString());
		}
		// The node gets new Date objects built from the field times, not the objects getDate
		// returned.
		action.startDate = new Date(startDateField.getDate().getTime());
		action.endDate = new Date(endDateField.getDate().getTime());
		action.done = doneChoice.getSelectedIndex() == 1;
		action.needsReview = reviewChoice.getSelectedIndex() == 0;
	}

	public final void itemStateChanged(Item item) {
		// Whichever date was edited wins. For example, moving start to day 12 while end is day 10
		// sets end to day 12, and moving end before start pulls start back.
		if (item == startDateField) {
			long start = startDateField.getDate().getTime();
			long end = endDateField.getDate().getTime();
			if (start > end) {
				endDateField.setDate(new Date(start));
			}
		} else if (item == endDateField) {
			long start = startDateField.getDate().getTime();
			long end = endDateField.getDate().getTime();
			if (end < start) {
				startDateField.setDate(new Date(end));
			}
		}
	}
}
