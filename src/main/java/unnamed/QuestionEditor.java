package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The edit form for Question nodes.
 * 
 */
public final class QuestionEditor extends EditForm {
	private TextField titleField;

	public QuestionEditor(Navigator appl) {
		super(appl, "Question", "EditQuestion", true);
		// Runs after the EditForm constructor, so the title field is appended after the base
		// form's items.
		initCommands();
	}

	/**
	 * Initializes the form items.
	 */
	public final void initCommands() {
		super.initCommands();
		// Add the title field.
		titleField = new TextField("Title", "", 80, TextField.ANY);
		((Form) this).append(titleField);
	}

	/**
	 * Populates the node edit form.
	 * @param node the node to edit.
	 */
	public final void loadNode(TreeNode node) {
		QuestionNode question = (QuestionNode)node;
		// The "Title" field maps to the node's title, and the base text item maps to its
		// text; saveNode reverses this mapping.
		titleField.setString(question.title);
		super.textItem.setText(question.text);
	}

	/**
	 * Reads the widgets of the node edit form and updates the given node
	 * with the new data.
	 * @param node the node to update with the form data.
	 */
	public final void saveNode(TreeNode node) {
		QuestionNode question = (QuestionNode)node;
		question.setTitle(titleField.getString());
		question.setText(super.textItem.getText());
	}
}
