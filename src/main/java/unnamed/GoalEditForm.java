/*
 * Form for editing a goal: it adds title, accomplish date, priority and a Yes/No review choice
 * around the base form's description item. loadNode copies a GoalNode's fields into the controls,
 * and saveNode writes them back. Both methods cast to GoalNode, so they accept only goal nodes.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

public final class GoalEditForm extends EditForm {
    private TextField titleField;
    private DateField dateField;
    private TextField priorityField;
    private ChoiceGroup reviewChoice;
    public GoalEditForm(Navigator nav) {
        super(nav, "Goal", "EditGoal", true);
        // Builds and appends the controls once the base form is set up, so the fields exist before
        // any loadNode or saveNode call.
        this.initCommands();
    }
    
    /**
     * Calls the base setup first, then appends in display order: title, the base form's
     * description item, date, priority, review choice.
     */
    public final void initCommands() {
        super.initCommands();
        this.reviewChoice = new ChoiceGroup("Need review", ChoiceGroup.EXCLUSIVE);
        this.reviewChoice.append("Yes", null);
        this.reviewChoice.append("No", null);
        this.titleField = new TextField("Title", "", 80, TextField.ANY);
        this.dateField = new DateField("Accomplish date", DateField.DATE);
        // A maximum size of 1 allows a single digit, so priorities entered here run from 0 to 9.
        this.priorityField = new TextField("Priority", "1", 1, TextField.NUMERIC);
        this.append(this.titleField);
        this.append(this.textItem);
        this.append(this.dateField);
        this.append(this.priorityField);
        this.append(this.reviewChoice);
    }
    
    /**
     * Copies the node into the controls. "Yes" (index 0) stands for needing review.
     */
    public final void loadNode(TreeNode node) {
        GoalNode gnode = (GoalNode)node;
        this.titleField.setString(gnode.title);
        this.textItem.setText(gnode.description);
        this.priorityField.setString(Integer.toString(gnode.priority));
        this.dateField.setDate(gnode.dueDate);
        this.reviewChoice.setSelectedIndex(gnode.needsReview ? 0 : 1, true);
    }
    
    public final void saveNode(TreeNode node) {
        GoalNode gnode = (GoalNode)node;
        gnode.setTitle(this.titleField.getString());
        gnode.setDescription(this.textItem.getText());
        // An empty priority field keeps the stored priority.
        if (this.priorityField.size() > 0) {
            // The NUMERIC constraint keeps the text to digits, so a non-empty field parses as an
            // int.
            gnode.priority = Integer.parseInt(this.priorityField.getString());
        }
        // Copies the time into a new Date, so the node never shares the Date object held by the
        // DateField.
        gnode.dueDate = new Date(this.dateField.getDate().getTime());
        // Index 0 is "Yes", matching loadNode.
        gnode.needsReview = this.reviewChoice.getSelectedIndex() == 0;
    }
}
