/*
 * Shows help for the app. showHelp opens a help screen for a topic key with a Back button that
 * returns to the previous screen. loadHelpIndex reads the bundled index text and builds an outline
 * of help items from its tags. init must run before showHelp, because both the midlet and the
 * shared Back button come from it.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class HelpController {
    /**
     * Lazily created single instance; getInstance creates it on first call.
     */
    private static HelpController instance;
    public MobileGoalsMidlet midlet;
    public ImageButton backCommand;
    
    public static final HelpController getInstance() {
        if (instance == null) {
            instance = new HelpController();
        }
        return instance;
    }
    public final void init(MobileGoalsMidlet midlet) {
        this.midlet = midlet;
        // This one Back button is shared by every help screen.
        this.backCommand = new ImageButton("Back", Command.BACK, 1, this.midlet.getBackIcon());
    }
    
    /**
     * Opens a HelpScreen for the topic key. If building the screen throws, the stack trace is
     * printed and the display stays as it was.
     */
    public final void showHelp(String value) {
        BaseCanvas newCvs = null;
        try {
            newCvs = new HelpScreen("Help", value, this.midlet);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        // Captures the screen shown before switching, so Back can return to it.
        final Displayable current= this.midlet.getDisplay().getCurrent();
        newCvs.addCommand(this.backCommand);
        // Setting fireCommand makes the canvas's fire action trigger Back.
        newCvs.fireCommand = this.backCommand;
        newCvs.setCommandListener(new CommandListener() {
            // The listener's fields are filled by the instance initializer below from the
            // enclosing controller and the captured current screen; any command other than Back is
            // ignored.
            private final Displayable previous;
            private final HelpController controller;

            public final void commandAction(Command command, Displayable displayable) {
                if (command == this.controller.backCommand) {
                    this.controller.midlet.getDisplay().setCurrent(this.previous);
                }
            }
            {
                controller = HelpController.this;
                previous = current;
            }
        });
        this.midlet.getDisplay().setCurrent(newCvs);
        return;
    }
    
    public final void showHelpIndex() {
        OutlineCanvas main = this.midlet.getHelpCanvas();
        this.midlet.showCanvas(main);
    }
    
    /**
     * Reads the index one byte at a time, each byte as one char. Tabs and newlines become spaces
     * and carriage returns are dropped, so the parser sees a single line.
     */
    public final OutlineDocument loadHelpIndex() throws Exception {
        InputStream is = this.getClass().getResourceAsStream("/help/Index.txt");
        StringBuffer sb = new StringBuffer(1000);
        try {
            int b;
            while ((b = is.read()) != -1) {
                if (b == 9 || b == 10) {
                    b = 32;
                }
                if (b == 13) {
                    continue;
                }
                sb.append((char)b);
            }
        } finally {
            is.close();
        }
        OutlineDocument doc = NodeFactory.getInstance().createDocument("Go-For-It! Help");
        String content = sb.toString();
        // A temporary root collects the parsed top-level item.
        TreeNodeBase tnb = new HelpItem(doc.nextId());
        ((HelpItem)tnb).title = "Temp";
        this.parseHelpTags(doc, content, 0, tnb);
        // Only the first top-level item becomes the document root; its link to the temporary
        // holder is cleared first.
        tnb.getChild(0).setParent((TreeNode)null);
        doc.root = tnb.getChild(0);
        return doc;
        
    }
    
    // Tags look like <@X ... X@>, where X is the tag type; items take the form key#title
    private int parseHelpTags(OutlineDocument doc, String content, int pos, TreeNode node) {
        String data, tag, id;
        char type, endType;
        HelpItem child;
        int tagStart, tagEnd, hashPos, newPos, closePos;
        // The next '{' after pos opens this node's block of child tags.
        if ((newPos = content.indexOf(123, pos)) == -1) {
            throw new RuntimeException("\'{\' expected");
        }
        ++newPos;
        while (true) {
            closePos = content.indexOf("}", newPos);
            tagStart = content.indexOf("<@", newPos);
            // The block ends when '}' comes before the next tag or no tag remains; the result is
            // the index just past that '}', where the caller resumes.
            if (closePos < tagStart || tagStart == -1) {
                return closePos + 1;
            }
            type = content.charAt(tagStart + 2);
            if ((tagEnd = content.indexOf("@>", tagStart + 2)) == -1) {
                throw new RuntimeException(new StringBuffer().append("Can\'t find end tag ").append(type).toString());
            }
            endType = content.charAt(tagEnd - 1);
            if (endType != type) {
                throw new RuntimeException(new StringBuffer().append("Wrong end type ").append(endType).append(" for type ").append(type).toString());
            }
            // The data is the text between "<@X" and "X@>", trimmed. For "<@I Options#Setting
            // options I@>" it is "Options#Setting options": the topic key is "Options" and the
            // title is "Setting options".
            data = (content.substring(tagStart + 3, tagEnd - 1)).trim();
            switch (type) {
                case 'I':
                    if ((hashPos = data.indexOf(35)) == -1) {
                        throw new RuntimeException(new StringBuffer().append("# expected in item ").append(data).toString());
                    }
                    tag = data.substring(0, hashPos);
                    id = data.substring(hashPos + 1);
                    child = new HelpItem(doc.nextId());
                    child.expanded = true;
                    pos = tagEnd + 2;
                    child.title = id;
                    child.topicKey = tag;
                    node.addChild(child);
                    newPos = parseHelpTags(doc, content, pos, child);
                    break;
                default:
                    // 'I' is the only tag type accepted.
                    throw new RuntimeException(new StringBuffer().append("Invalid type ").append(type).toString());
            }
            
        }
    }
    
}
