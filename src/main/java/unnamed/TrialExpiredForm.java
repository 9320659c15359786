package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The form shown when the trial has expired
 *
 */
public final class TrialExpiredForm extends Form implements CommandListener {
    //exit command
    private Command exitCommand;
    private MobileGoalsMidlet midlet;


    public TrialExpiredForm(MobileGoalsMidlet app) {
        super("Go-For-It! " + MobileGoalsMidlet.getVersion() + " Trial");
        midlet = app;

        exitCommand = new Command("Exit", Command.EXIT, 10);
        append("This Go-For-It! " + MobileGoalsMidlet.getVersion() + " TRIAL version has expired.");
        append(midlet.getAppProperty("WaitRegLine1"));
        append(midlet.getAppProperty("WaitRegLine2"));

        addCommand(exitCommand);
        setCommandListener(this);


    }


    /**
     * Handle the user action
     * @param command the command chosen
     * @param displayable the active displayable
     */
    public void commandAction(Command command, Displayable displayable) {
        if (exitCommand == command) {

            midlet.notifyDestroyed();
        }


    }
}
