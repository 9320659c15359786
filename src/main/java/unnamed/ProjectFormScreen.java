/*
 * Builds the project edit form on top of EditForm. initCommands adds a title, a done choice, the
 * inherited text item, start and end dates, and a one-character priority field, then registers the
 * form as its own item listener. While the user edits, itemStateChanged keeps the two dates in
 * order by moving whichever date the user did not change.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

/**
 * Edit form for a ProjectNode. loadNode copies node fields into the controls and saveNode
 * writes them back.
 */
public final class ProjectFormScreen extends EditForm implements ItemStateListener {
    private ChoiceGroup doneChoice;
    private TextField titleField;
    private DateField startDateField;
    private DateField endDateField;
    private TextField priorityField;

    public ProjectFormScreen(Navigator navigator) {
        super(navigator, "Project", "EditProject", true);
        // This adds the controls. Each call to initCommands creates and appends a new set.
        this.initCommands();
    }

    public final void initCommands() {
        super.initCommands();

        
        this.doneChoice = new ChoiceGroup("Done", Choice.EXCLUSIVE);
        this.doneChoice.append("Not done", null);
        this.doneChoice.append("Done", null);
        this.titleField = new TextField("Title", "", 80, TextField.ANY);
        this.startDateField = new DateField("Start date", DateField.DATE);
        this.endDateField = new DateField("End date", DateField.DATE);
        // The maximum size of 1 limits the field to one character.
        this.priorityField = new TextField("Priority", "1", 1, TextField.NUMERIC);
        this.append(this.titleField);
        this.append(this.doneChoice);
        // The text item inherited from EditForm sits between the done choice and the dates.
        this.append(super.textItem);
        this.append(this.startDateField);
        this.append(this.endDateField);
        this.append(this.priorityField);
        this.setItemStateListener(this);
    }

    public final void loadNode(TreeNode node) {
        ProjectNode project = (ProjectNode)node;
        this.titleField.setString(project.name);
        super.textItem.setText(project.description);
        this.priorityField.setString(Integer.toString(project.priority));
        this.startDateField.setDate(project.startDate);
        this.endDateField.setDate(project.endDate);
        // Index 1 is the Done entry, matching the order in which the choices were appended.
        this.doneChoice.setSelectedIndex(project.done?1:0, true);
    }
    
       public final void saveNode(TreeNode node) {
        ProjectNode project = (ProjectNode)node;
        project.setName(this.titleField.getString());
        project.setDescription(super.textItem.getText());
        // An empty priority field keeps the stored priority.
        if (this.priorityField.size() > 0) {
            // Parses the single-character value into the node's priority.
            project.priority = Integer.parseInt(this.priorityField.getString());
        }
        // Stores new Date objects built from the field values, not the objects that the fields
        // return.
        project.startDate = new Date(this.startDateField.getDate().getTime());
        project.endDate = new Date(this.endDateField.getDate().getTime());
        project.done = this.doneChoice.getSelectedIndex()==1;
    }

    // keeps the start date not after the end date
    public final void itemStateChanged(Item item) {
        long start;
        // Moving the start past the end pulls the end up to it. A start of the 10th with an end of
        // the 5th sets the end to the 10th.
        if(item == this.startDateField && (start = this.startDateField.getDate().getTime()) > this.endDateField.getDate().getTime()) {
            this.endDateField.setDate(new Date(start));
        } else if(item == this.endDateField) {
            start = this.startDateField.getDate().getTime();
            long end;
            // Moving the end before the start pulls the start back to it. A start of the 10th with
            // an end of the 5th sets the start to the 5th.
            if((end = this.endDateField.getDate().getTime()) < start) {
                this.startDateField.setDate(new Date(end));
                return;
            }
        }

    }
}
