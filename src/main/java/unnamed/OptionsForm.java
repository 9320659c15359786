/*
 * Options screen for the number of lines per item and the font size. It loads the current values
 * from the midlet's options, writes them back on Ok and applies them, and then closes on Ok or
 * Cancel. Help opens the "Options" help topic and leaves the form open.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class OptionsForm extends Form implements CommandListener {
    private Command okCommand;
    private Command cancelCommand;
    private Command helpCommand;
    private TextField linesField;
    private MobileGoalsMidlet midlet;
    private ChoiceGroup fontSizeChoice;
    public OptionsForm(MobileGoalsMidlet midlet) {
        super("Options");
        this.midlet = midlet;
        // Controls start from the stored options.
        OptionData optionData = this.midlet.options;
        this.cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        this.helpCommand = new Command("Help", Command.HELP, 1);
        this.okCommand = new Command("Ok", Command.OK, 1);
        // The size is 2, so 0 to 99 lines, where 0 means automatic.
        this.linesField = new TextField("Number of lines per item (0=auto):", String.valueOf(optionData.visibleLines), 2, TextField.NUMERIC);
        this.fontSizeChoice = new ChoiceGroup("Font size:", ChoiceGroup.EXCLUSIVE);
        this.fontSizeChoice.append("Small", null);
        this.fontSizeChoice.append("Medium", null);
        this.fontSizeChoice.append("Large", null);
        // fontSize must be 0, 1 or 2, for Small, Medium or Large.
        this.fontSizeChoice.setSelectedIndex(optionData.fontSize, true);
        this.append(this.linesField);
        this.append(this.fontSizeChoice);
        this.addCommand(this.okCommand);
        this.addCommand(this.cancelCommand);
        this.addCommand(this.helpCommand);
        this.setCommandListener(this);
    }
    /**
     * Help shows its topic and returns at once. Ok saves and applies before closing. Cancel only
     * closes, and any other command is ignored.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (this.helpCommand == command) {
            HelpController.getInstance().showHelp("Options");
            return;
        }
        if (this.okCommand == command) {
            OptionData optionData = this.midlet.options;
            // An empty lines field keeps the stored value.
            if (this.linesField.size() > 0) {
                // The field is numeric with at most two characters, so the parsed value lies
                // between 0 and 99.
                optionData.visibleLines = Integer.parseInt(this.linesField.getString());
            }
            // The selected index, 0 to 2, goes straight into fontSize.
            optionData.fontSize = this.fontSizeChoice.getSelectedIndex();
            // Options are applied before the form closes.
            this.midlet.applyOptions();
        } else if (this.cancelCommand != command) {
            return;
        }
        this.midlet.closeOptions();
    }
}
