/*
 * Base screen for editing a node: it builds OK, Cancel, an optional Help command and an optional
 * text command, reports OK or Cancel to the registered callback, and opens a shared text box to
 * edit the text held in textItem. Subclasses supply loadNode and saveNode. initEditor must run,
 * through the constructor flag or directly, before initCommands for the text command to be added,
 * and initCommands must run before commandAction can match any command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

/**
 * Base form for editing a node
 *
 */
public abstract class EditForm extends Form implements CommandListener, EditorScreen {

    public Command okCommand;
    public Command cancelCommand;
    public Command helpCommand;
    public Command editTextCommand;
    public Navigator app;
    public String label;
    public String helpTopic;
    public EditCallback listener;
    public StringItem textItem;

    public EditForm(Navigator appRef, String labelArg, String helpTopicArg, boolean init) {
        super("Edit " + labelArg);
        this.app = appRef;
        this.label = labelArg;
        this.helpTopic = helpTopicArg;
        // Without init, editTextCommand and textItem stay null, so initCommands offers no text
        // command.
        if (init) {
            initEditor();
        }


    }

    public final void initEditor() {
        editTextCommand = new Command(label + " text", Command.SCREEN, 1);
        textItem = new StringItem(label, "");
    }


    public final void setNew(boolean isNew) {
        // A label of "Goal" gives the title "New Goal" or "Edit Goal".
        setTitle((isNew ? "New " : "Edit ") + label);
    }

    public final Screen getScreen() {
        return this;
    }

    public void initCommands() {
        //Create the commands
        okCommand = new Command("Ok", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);

        if (helpTopic != null) {
            helpCommand = new Command("Help", Command.HELP, 3);
            addCommand(helpCommand);
        }
        // Null unless initEditor ran, which makes the text editor optional for each subclass.
        if (editTextCommand != null) {
            addCommand(editTextCommand);
        }

        setCommandListener(this);
    }

    /**
     * Handle the user action
     * @param j the user command 
     * @param displayable the current screen
     */
    public final void commandAction(Command j, Displayable displayable) {

        // Commands are matched by identity; with no listener set, OK and Cancel do nothing.
        if (okCommand == j) {

            if (listener != null) {
                listener.onEditDone(
                        true);

            }
        } else if (cancelCommand == j) {
            if (listener != null) {
                listener.onEditDone(false);
            }
        } else if (helpCommand == j) {
            //show the help topic

            HelpController.getInstance().showHelp(helpTopic);

        } else if (editTextCommand == j) {


            // The shared text box takes at most 1024 characters; making this form its listener
            // routes the result to onTextEntered.
            InputTextBox nodeText = InputTextBox.getInstance("Edit " + label + " text", "", 1024, 0);
            nodeText.setOkEnabled(true);
            nodeText.setCancelEnabled(true);
            nodeText.listener = this;

            //Old text
            nodeText.setString(textItem.getText());
            if (helpCommand != null) {
                // The topic has no spaces: label "Goal" gives "EditGoalTextEditScreen".
                nodeText.setHelpText("Edit" + label + "TextEditScreen");
            }
            app.setCurrent(nodeText);//Show the dialog

        }

    }

    /**
     * Set the listener notified when editing ends.
     */
    public final void setCallback(EditCallback listener) {

        this.listener = listener;
    }

    public final void onTextEntered(TextBox source, int commandUsed) {
        //get the result
        if (commandUsed == Command.OK) {
            // Only OK copies the typed text; any other command keeps the old text, and in both
            // cases this form is shown again.
            textItem.setText(source.getString());
        }
        app.setCurrent(this);

    }

    public abstract void loadNode(TreeNode node);

    public abstract void saveNode(TreeNode node);
}
