/*
 * Shows the main menu as a vertical list of ten bordered text entries on an ItemListCanvas, with
 * one entry marked as selected. The Up and Down game keys move the selection with wrap-around.
 * Fire, or a tap on an entry, runs activateSelected, which opens the matching screen. The filtered
 * action and goal views are shown only after PasswordGuard authorizes; otherwise the menu comes
 * back. selectedIndex is the shared state: paintHeader scrolls to it, and storeState and
 * restoreState keep it in the record store.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends ItemListCanvas implements PersistentState, CommandListener {

    private Command menuUpCommand;
    private Command menuDownCommand;
    private Command menuFireCommand;
    private int selectedIndex;
    public static final Font menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * The array order fixes the case numbers in activateSelected, and selectedIndex indexes it.
     */
    private OffsetWrapper[] menuItems = new OffsetWrapper[10];
    public MobileGoalsMidlet midlet;

    static {
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    public MainMenuScreen(MobileGoalsMidlet midlet) {
        super("Go-For-It! Main");
        this.midlet = midlet;
        ItemLayout main = newItemDocument();
        menuItems[0] = this.createMenuItem("Set goals and Actions");
        menuItems[1] = this.createMenuItem("View Actions for today");
        menuItems[2] = this.createMenuItem("View Active Actions");
        menuItems[3] = this.createMenuItem("View All Actions");
        menuItems[4] = this.createMenuItem("View Active Goals");
        menuItems[5] = this.createMenuItem("View All Goals");
        menuItems[6] = this.createMenuItem("Help");
        menuItems[7] = this.createMenuItem("Options");
        menuItems[8] = this.createMenuItem("Set password");
        menuItems[9] = this.createMenuItem("Exit");
        // Each entry is wrapped in an offset view with indent 0 and padding 1.
        main.add(createItemView(0, 1, menuItems[0]));

        main.add(createItemView(0, 1, menuItems[1]));

        main.add(createItemView(0, 1, menuItems[2]));
        main.add(createItemView(0, 1, menuItems[3]));

        main.add(createItemView(0, 1, menuItems[4]));
        main.add(createItemView(0, 1, menuItems[5]));

        main.add(createItemView(0, 1, menuItems[6]));

        main.add(createItemView(0, 1, menuItems[7]));

        main.add(createItemView(0, 1, menuItems[8]));

        main.add(createItemView(0, 1, menuItems[9]));
        // Entry 6 is the default; restoreState uses the same default when no state is stored.
        selectedIndex = 6;
        

        this.itemList = main;
        this.menuUpCommand = new Command("Up", Command.ITEM, 1);
        this.menuDownCommand  = new Command("Down", Command.ITEM, 2);
        this.menuFireCommand = new Command("Fire", Command.ITEM, 3);
        // With these set, BaseCanvas.handleKey fires the menu commands instead of scrolling once a
        // listener exists.
        downCommand = this.menuDownCommand;
        upCommand = this.menuUpCommand;
        fireCommand = this.menuFireCommand;
    }
    
    private BorderedDecorator menuEntry(int index) {
    	// createMenuItem always puts a BorderedDecorator inside the wrapper, so this cast holds
    	// for every entry.
    	BorderedDecorator entry = (BorderedDecorator) menuItems[index].inner;
    	return entry;
    }

    public final int getIconHeight() {
        return 0;
    }

    public final void paintHeader(Graphics g) {
        super.paintHeader(g);
        // Brings the selected entry into view on the first paint.
        this.scrollToItem(menuItems[selectedIndex]);
        // The menu becomes its own listener only here. From then on, key commands reach
        // commandAction.
        this.setCommandListener(this);
    }

    private void selectPrevious() {
    	menuEntry(selectedIndex).selected = false;
    	// Wraps around: Up from entry 0 selects 9, and selectNext takes 9 back to 0.
    	selectedIndex--;
        if(selectedIndex < 0) {
            selectedIndex = menuItems.length - 1;
        }
        menuEntry(selectedIndex).selected = true;
        this.scrollToItem(menuItems[selectedIndex]);

        this.repaint();
    }

    private void selectNext() {
    	menuEntry(selectedIndex).selected = false;

    	selectedIndex++;

        if(selectedIndex == menuItems.length) {
            selectedIndex = 0;
        }
    	menuEntry(selectedIndex).selected = true;

        this.scrollToItem(menuItems[selectedIndex]);

        this.repaint();
    }
    
    // shows the target screen once the password check passes, otherwise returns to the fallback screen
    private void pushScreen(final Displayable target, final Displayable fallback) {
        // PasswordGuard picks the outcome. proceed shows the target, and cancel returns to the
        // fallback.
        ViewTransition trans = new ViewTransition() {
            public final void proceed() {
                MainMenuScreen.this.midlet.display.setCurrent(target);
            }
            public final void cancel() {
            	 MainMenuScreen.this.midlet.display.setCurrent(fallback);
            }
        };
        (PasswordGuard.getInstance()).authorize(trans);
    }
    

    private void activateSelected() {
    	
        switch(selectedIndex){
            case 0:
                this.midlet.showGoalsAndActions();
                break;
            case 1:
                // Filter modes 2, 1 and 0 give today's, active and all actions. The view is built
                // before authorization is asked for.
                pushScreen(midlet.createFilteredView("My Actions for today", new ActionFilter(2)),this);
                break;
            case 2:
                pushScreen(midlet.createFilteredView("My active Actions", new ActionFilter(1)),this);
                break;
            case 3:
                pushScreen(midlet.createFilteredView("My Actions", new ActionFilter(0)),this);
                break;
            case 4:
                pushScreen(midlet.createFilteredView("My active Goals", new ActiveGoalFilter(1)),this);
                break;
            case 5:
                pushScreen(midlet.createFilteredView("My Goals", new ActiveGoalFilter(0)),this);
                break;
            case 6:
                // Cases 0 and 6 to 9 open directly, without pushScreen's password check.
                HelpController.getInstance().showHelpIndex();
                break;
            case 7:
            	OptionsForm form = new OptionsForm(midlet);
            	midlet.showScreen(form);
                break;
            case 8:
                (PasswordGuard.getInstance()).changePassword();
            	break;
            case 9:
                // Shuts the midlet down before notifying the platform that it is destroyed.
                this.midlet.shutdown();
                this.midlet.notifyDestroyed();
                break;
        }
    }

    public final void onPointerSelect(int xPos, int yPos) {
        for(int i =0; i<this.menuItems.length;i++) {
        	// yPos is already in content coordinates from BaseCanvas. An entry at offset 40 with
        	// height 20 matches 40..59. Only y is tested, and a tap outside every entry does
        	// nothing.
        	int offsetTop = menuItems[i].getOffsetY();
        	int offsetBottom = offsetTop + menuItems[i].getHeight() - 1;
        	if (offsetTop <= yPos && yPos <= offsetBottom ) {
        		menuEntry(selectedIndex).selected = false;
        		selectedIndex = i;
        		menuEntry(i).selected = true;
                this.repaint();
                activateSelected();
                return;
        	}
        }
        return;
        
    }

    public final void commandAction(Command cmd, Displayable displayable) {
        if (cmd == this.menuUpCommand) {
            this.selectPrevious();
        } else if (cmd == this.menuDownCommand) {
            this.selectNext();
        } else if (cmd == this.menuFireCommand) {
            this.activateSelected();
        }

    }
    
    private OffsetWrapper createMenuItem(String text) {
        WrappedTextItem t = newItemBuilder();
        t.font = menuFont;
        t.color = 0;
        t.text = text;
        return new OffsetWrapper(createDecorator(t));
    }

    private static BorderedDecorator createDecorator(Layoutable l) {
        return new BorderedDecorator(l);
    }



    public final void storeState(RecordStoreMap recordMap) throws Exception {
        // While Exit is selected, nothing is written, so the record keeps the last index stored.
        if(selectedIndex == 9) {
        	return;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out;
        (out = new DataOutputStream(buffer)).writeByte(1);
        out.writeInt(selectedIndex);
        out.close();
        recordMap.writeRecord("MainMenu", buffer.toByteArray());
    }

    public final void restoreState(RecordStoreMap recordMap) throws Exception {
        byte[] data = recordMap.readRecord("MainMenu");
        if(data == null) {
        	// The constructor sets index 6 without marking it, so the mark is applied here when no
        	// record exists.
        	this.selectedIndex = 6;
        	menuEntry(6).selected = true;
        	return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        if(in.readByte() != 1) {
            throw new RuntimeException("Invalid main menu version id");
        }
        
        // The old entry is unmarked before the stored index replaces it.
        menuEntry(selectedIndex).selected = false;
        selectedIndex = in.readInt();
        in.close();
        menuEntry(selectedIndex).selected = true;

    }

}
