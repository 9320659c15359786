/*
 * Turns navigation commands into cursor moves on the outline canvas, move confirmation, the help
 * topic and the midlet's back handling. The commands are static, so every instance and every class
 * comparing against the canvas's command fields sees the same objects. ItemBase passes each
 * command here first; unlisted commands are ignored so the caller can handle them.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Maps the canvas navigation commands to cursor moves, move confirmation, help and back.
 */
public final class TreeNavigation implements CommandListener
{
    private OutlineCanvas canvas;
    public static final Command downCommand = new Command("Down", Command.ITEM, 1);

    public static final Command upCommand = new Command("Up", Command.ITEM, 1);

    public static final Command leftCommand = new Command("Left", Command.ITEM, 1);

    public static final Command rightCommand = new Command("Right", Command.ITEM, 1);

    public static final Command fireCommand = new Command("Fire", Command.ITEM, 1);

    private ImageButton backCommand, helpCommand;
    private String helpTopic;

    public TreeNavigation(OutlineCanvas canvas)
    {
        helpTopic = "TreeViewNavigation";
        this.canvas = canvas;
        // The canvas fields receive the shared commands so code that holds only the canvas, such
        // as the move controller, can recognise them by identity.
        this.canvas.leftCommand = leftCommand;
        this.canvas.rightCommand = rightCommand;
        this.canvas.fireCommand = fireCommand;
        this.canvas.upCommand = upCommand;
        this.canvas.downCommand = downCommand;
        this.backCommand = new ImageButton("Back", Command.BACK, 1, this.canvas.midlet.getBackIcon());
        this.helpCommand = new ImageButton("Help", Command.HELP, 2000, this.canvas.midlet.getHelpIcon());
    }

    public final void addBackCommand()
    {
        canvas.addCommand(backCommand);
    }

    /**
     * helpTopic is set in the constructor and never cleared, so the help button is added whenever
     * this is called.
     */
    public final void addHelpCommand()
    {
        if(helpTopic != null)
            canvas.addCommand(helpCommand);
    }

    public final void commandAction(Command command, Displayable d)
    {
        if(command == downCommand)
        {
            moveDown();
            return;
        }
        if(command == upCommand)
        {
            moveUp();
            return;
        }
        if(command == fireCommand)
        {
            fire();
            return;
        }
        if(command == leftCommand)
        {
            moveLeft();
            return;
        }
        if(command == rightCommand)
        {
            moveRight();
            return;
        }
        if(command == helpCommand)
        {
            // Help opens the fixed navigation topic through the shared help controller.
            HelpController.getInstance().showHelp(helpTopic);
            return;
        }
        if(command == backCommand)
        {
            // Back is delegated to the midlet's back handler rather than handled here.
            canvas.midlet.getBackHandler().commandAction(backCommand, d);
            return;
        } else
        {
            return;
        }
    }

    private void moveRight()
    {
        canvas.moveRight();
    }

    private void moveLeft()
    {
        canvas.moveLeft();
    }

    /**
     * Fire confirms a move instead of opening the node.
     */
    private void fire()
    {
        canvas.confirmMove();
    }

    private void moveUp()
    {
        canvas.moveUp();
    }

    private void moveDown()
    {
        canvas.moveDown();
    }
}
