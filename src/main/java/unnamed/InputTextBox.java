/*
 * Reuses one shared TextBox for text entry. getInstance creates it on the first call and
 * afterwards reconfigures the title, maximum size, constraints and text of that same object. The
 * setters add and remove the Ok, Cancel and Help commands on demand, and each command's field is
 * null while it is absent. The box is its own command listener: Help opens the help text, and any
 * other command reports to the EditForm in listener.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class InputTextBox extends TextBox implements CommandListener {

    /**
     * getInstance never resets this, so a reused box reports to whichever form set it last.
     */
    public EditForm listener;
    private Command okCommand;
    private Command cancelCommand;
    private Command helpCommand;
    private String helpText;
    
    private InputTextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
        this.setCommandListener(this);
    }

    public static InputTextBox instance;
    
    public static InputTextBox getInstance(String title, String text, int maxSize, int constraints) {
        if(instance == null) {
            instance = new InputTextBox(title, text, maxSize, constraints);
        } else {
        	// Maximum size and constraints are applied before the text. Per the TextBox API,
        	// setString throws IllegalArgumentException when the text is longer than the maximum
        	// size or breaks the constraints.
        	instance.setTitle(title);
        	instance.setMaxSize(maxSize);
        	instance.setConstraints(constraints);
        	instance.setString(text);
            
        }
        return instance;
    }

    public final void setHelpText(String text) {
        // Non-null text adds the Help command only once, and later calls just replace the text.
        // Null removes the command and clears its field.
        if (text != null) {
        	this.helpText = text;
            if (this.helpCommand == null) {
            	this.helpCommand = new Command("Help", Command.HELP, 2);
                addCommand(this.helpCommand);
            }
        } else {
        	this.helpText = null;
            if (this.helpCommand != null) {
            	this.removeCommand(this.helpCommand);
            	this.helpCommand = null;
            }
        }
    }

    public final void setOkEnabled(boolean okEnabled) {
        // Idempotent: enabling twice adds one command, and disabling when absent does nothing.
        // setCancelEnabled follows the same rule.
        if (okEnabled) {
            if (this.okCommand == null) {
            	this.okCommand = new Command("Ok", Command.OK, 1);
                this.addCommand(this.okCommand);
            }
        } else if (this.okCommand != null) {
        	this.removeCommand(this.okCommand);
        	this.okCommand = null;
        }

    }

    public final void setCancelEnabled(boolean cancelEnabled) {
        if (cancelEnabled) {
            if (this.cancelCommand == null) {
            	this.cancelCommand = new Command("Cancel", Command.CANCEL, 1);
                this.addCommand(this.cancelCommand);
            }
        } else if (this.cancelCommand != null) {
        	this.removeCommand(this.cancelCommand);
        	this.cancelCommand = null;
        }

    }
    
    
    /**
     * Help shows the help text; any other command is passed to the listener with its type.
     */
    public final void commandAction(Command command, Displayable displayable) {
        // Help returns early, so the form is never told about it.
        if(command == this.helpCommand) {
            HelpController.getInstance().showHelp(this.helpText);
            return;
        }

        if(this.listener != null) {
            // The form gets the command type, such as OK or CANCEL, rather than the command
            // object.
            this.listener.onTextEntered(this, command.getCommandType());
        }

    }
}
