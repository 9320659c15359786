/*
 * Asks for an eight-character registration key and either stores it or lets the user carry on
 * without one. A key is accepted only if, after trimming and lower-casing, it has 8 characters and
 * DateCodec.parseCode returns a time whose hour and minute are both 1 and whose day offset is
 * positive. An accepted key is saved in the midlet's options and followed by the main screen; a
 * rejected one shows an error alert over this form.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The registration form
 *
 */
public final class RegistrationForm extends Form implements CommandListener {
    //register & continue commands
    private Command registerCommand;
    private Command continueCommand;
    private TextField keyField;
    private MobileGoalsMidlet midlet;


    public RegistrationForm(MobileGoalsMidlet app) {
        super("Go-For-It! " + MobileGoalsMidlet.getVersion() + " Registration");
        midlet = app;

        registerCommand = new Command("Register", Command.OK, 1);
        continueCommand = new Command("Continue unregistered", Command.CANCEL, 10);

        // The field holds at most 8 characters, matching the length check in commandAction.
        keyField = new TextField("Registration key:", "", 8, 0);
        append(keyField);
        append("This is an unregistered 30 DAYS TRIAL version of Go-For-It!.");
        // The three explanation lines come from the application properties RegLine1 to RegLine3.
        append(app.getAppProperty("RegLine1"));
        append(app.getAppProperty("RegLine2"));
        append(app.getAppProperty("RegLine3"));

        addCommand(registerCommand);
        addCommand(continueCommand);
        setCommandListener(this);


    }


    /** Handle the user action
     * @param command the user command 
     * @param displayable the active displayablet
     */
    public void commandAction(Command command, Displayable displayable) {
        if (continueCommand == command) {
            // Skipping registration hands control to the midlet without saving anything.
            midlet.continueUnregistered();
            return;
        } else if (registerCommand == command) {

            String text = keyField.getString();
            // Trimming and lower-casing come before the length check, so surrounding spaces and
            // upper-case letters are tolerated, and the normalised form is what gets stored.
            text = text.trim().toLowerCase();

            boolean valid = false;
            if (text.length() == 8) {
                TimeOfDay regDate = DateCodec.parseCode(text);

                // A code that fails to parse yields null and is rejected.
                if (regDate != null) {
                    if (regDate.hour == 1 && regDate.minute == 1 && regDate.dayOffset > 0) {
                        valid = true;
                    }
                }
            }

            if (valid) {
                midlet.options.registrationKey = text;
                midlet.saveOptions();
                midlet.showMainScreen();

            } else {//Show an error alert

                Alert alert = new Alert("Invalid key");
                alert.setType(AlertType.ERROR);
                // The alert returns to this form, so the typed key stays in the field for
                // correction.
                midlet.display.setCurrent(alert, this);
            }

        }

    }


}
