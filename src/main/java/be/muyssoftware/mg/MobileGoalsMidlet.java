/*
 * Runs the whole app: the host calls startApp, which shows the splash screen and starts run on a
 * thread of its own. run waits until the splash has been shown, then opens the "GoalsStore" record
 * map and reads the options, the password and the document from it. It builds the main menu and
 * picks the first screen. Screens and canvases call back through the Navigator methods and the
 * AppNavigator built in createCanvas, all sharing the one display, store and document. shutdown
 * writes everything back to the same records and closes the store, so the store methods work only
 * between run and shutdown.
 */
package be.muyssoftware.mg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AppNavigator;
import unnamed.HelpController;
import unnamed.ImageCache;
import unnamed.MainMenuScreen;
import unnamed.Navigator;
import unnamed.NodeFilter;
import unnamed.NodeFactory;
import unnamed.NodeWrapper;
import unnamed.OptionData;
import unnamed.OutlineCanvas;
import unnamed.OutlineDocument;
import unnamed.OutlineModel;
import unnamed.PasswordGuard;
import unnamed.RecordStoreMap;
import unnamed.RegistrationForm;
import unnamed.GoalsModel;
import unnamed.SplashScreen;
import unnamed.HelpModel;
import unnamed.TreeNode;
import unnamed.TrialExpiredForm;
import unnamed.TrialWaitScreen;
import unnamed.ViewTransition;

/**
 * The app's start. The host creates it and calls startApp; it loads the stored data behind the
 * splash screen, applies the licence gate and joins the screens to each other.
 */
public class MobileGoalsMidlet extends MIDlet implements Navigator, Runnable {

    /**
     * Stays null until the first startApp, which is how startApp tells a first start from a
     * resume.
     */
    public Display display;
    public OptionData options = new OptionData();
    /**
     * run polls this every 50 ms and loads nothing until it turns true.
     */
    public boolean splashShown;

    /**
     * Opened by run and set to null by shutdown. saveOptions, applyOptions, setPassword and the
     * goals canvas state calls use it as is, so they expect run to have opened it.
     */
    private RecordStoreMap map;
    private OutlineDocument document;
    private String password;
    private MainMenuScreen mainMenu;
    /**
     * Built on first use by showGoalsAndActions and dropped by applyOptions so that the next
     * showing rebuilds it.
     */
    private OutlineCanvas goalsCanvas;

    public static String getVersion() {
        return "1.0";
    }

    public static String getVersionString() {
        return " v" + getVersion();
    }

    /**
     * The first call shows the splash screen and loads on a thread of its own; a call after
     * pauseApp shows the current screen again.
     */
    protected void startApp() {
        if (display != null) {
            display.setCurrent(display.getCurrent());
            return;
        }
        display = Display.getDisplay(this);
        display.setCurrent(new SplashScreen(this));
        new Thread(this).start();
    }

    public void run() {
        try {
            // Polls instead of waiting on a lock, so the splash gets painted before the slow
            // loading starts.
            while (!splashShown) {
                Thread.sleep(50);
            }
            // The help controller and password guard get the midlet before any screen that might
            // use them is created.
            HelpController.getInstance().init(this);
            PasswordGuard.getInstance().midlet = this;
            map = new RecordStoreMap("GoalsStore");
            map.open();
            options.load(map);
            byte[] data = map.readRecord("Password");
            if (data != null) {
                // The password is one writeUTF string, the same form that setPassword writes.
                password = new DataInputStream(new ByteArrayInputStream(data)).readUTF();
            }
            data = map.readRecord("Document");
            if (data == null) {
                // With no stored document, for example on first use, a new one is started with
                // this root title.
                document = NodeFactory.getInstance().createDocument("My Goals and Actions");
            } else {
                document = OutlineDocument.load(new DataInputStream(new ByteArrayInputStream(data)));
            }
            mainMenu = new MainMenuScreen(this);
            mainMenu.restoreState(map);

            // A non-empty registration key goes straight to the main menu. Otherwise
            // needsRegistration chooses between the registration form and the trial-expired form.
            if (options.registrationKey.length() != 0) {
                showMainScreen();
            } else if (options.needsRegistration()) {
                display.setCurrent(new RegistrationForm(this));
            } else {
                display.setCurrent(new TrialExpiredForm(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void pauseApp() {
        // Pausing only asks the password guard to recheck; nothing is saved here.
        PasswordGuard.getInstance().startRecheck();
    }

    protected void destroyApp(boolean unconditional) {
        shutdown();
    }

    /**
     * Stores the document, the menu and goals tree state and the options, then closes the store.
     */
    public void shutdown() {
        // A null map means run never opened the store or shutdown already ran, so a second call
        // does nothing.
        if (map == null) {
            return;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            document.save(out);
            out.close();
            // Written under "Document", the record that run reads back with OutlineDocument.load.
            map.writeRecord("Document", buffer.toByteArray());
            mainMenu.storeState(map);
            if (goalsCanvas != null) {
                goalsCanvas.storeState(map);
            }
            options.save(map);
            map.close();
            // Cleared only after every write succeeds; if a write throws, the map stays set and
            // open.
            map = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Display getDisplay() {
        return display;
    }

    public void setCurrent(Displayable displayable) {
        display.setCurrent(displayable);
    }

    public Displayable getCurrent() {
        return display.getCurrent();
    }

    public void showScreen(Displayable displayable) {
        display.setCurrent(displayable);
    }

    public void showMainScreen() {
        display.setCurrent(mainMenu);
    }

    public void continueUnregistered() {
        display.setCurrent(new TrialWaitScreen(this, 5000, mainMenu));
    }

    public void saveOptions() {
        try {
            options.save(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tree font is fixed per canvas, so the goals tree stores its state and is built anew the
     * next time it is shown.
     */
    public void applyOptions() {
        saveOptions();
        try {
            if (goalsCanvas != null) {
                // The state is stored under the canvas's record before the canvas is dropped, so
                // the rebuilt canvas restores it.
                goalsCanvas.storeState(map);
                goalsCanvas = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeOptions() {
        showMainScreen();
    }

    /**
     * The canvases share one GoalsModel, which must point at the canvas being shown.
     */
    public void showCanvas(OutlineCanvas canvas) {
        canvas.model.setCanvas(canvas);
        display.setCurrent(canvas);
    }

    public void showGoalsAndActions() {
        // proceed builds the goals canvas on first use and shows it; cancel returns to the main
        // menu.
        PasswordGuard.getInstance().authorize(new ViewTransition() {
            public void proceed() {
                try {
                    if (goalsCanvas == null) {
                        // "GoalsTree" is the state record name. Filtered views and help pass null.
                        goalsCanvas = createCanvas("Goals and Actions", document,
                                GoalsModel.getInstance(MobileGoalsMidlet.this), "GoalsTree");
                        goalsCanvas.restoreState(map);
                    }
                    showCanvas(goalsCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            public void cancel() {
                showMainScreen();
            }
        });
    }

    /**
     * Lists the nodes of the goals document that the filter accepts, in its order. Each is
     * wrapped, so editing and reviewing it changes the real node.
     */
    public OutlineCanvas createFilteredView(String title, NodeFilter filter) {
        Vector found = new Vector();
        // Walks the whole goals tree, including its root.
        collect(document.root, filter, found);
        OutlineDocument view = NodeFactory.getInstance().createDocument(title);
        for (int i = 0; i < found.size(); i++) {
            view.root.addChild(new NodeWrapper((TreeNode) found.elementAt(i), false));
        }
        view.root.setExpanded(true);
        // Filtered views share the goals model with the main tree, and showCanvas points that
        // model at whichever canvas is shown.
        return createCanvas(title, view, GoalsModel.getInstance(this), null);
    }

    private static void collect(TreeNode node, NodeFilter filter, Vector found) {
        if (filter.accepts(node)) {
            // Insertion sort: it steps back only while the earlier node compares greater, so equal
            // nodes keep their walk order. Example: compare values [1,3] and a new 2 start at i=2;
            // 3>2 gives i=1; 1 is not greater, so the 2 goes in at 1, giving [1,2,3].
            int i = found.size();
            while (i > 0 && filter.compare((TreeNode) found.elementAt(i - 1), node) > 0) {
                i--;
            }
            found.insertElementAt(node, i);
        }
        // Pre-order: a node is tested before its children.
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), filter, found);
        }
    }

    /**
     * The help index tree.
     */
    public OutlineCanvas getHelpCanvas() {
        try {
            // Each call builds a new help model and loads the help index again.
            return createCanvas("Help", HelpController.getInstance().loadHelpIndex(), new HelpModel(this), null);
        } catch (Exception e) {
            // Any exception is rethrown unchecked, carrying only its toString text.
            throw new RuntimeException(e.toString());
        }
    }

    private OutlineCanvas createCanvas(String title, final OutlineDocument doc, final OutlineModel model,
            final String stateRecordName) {
        // Every getter is evaluated when it is called. The icons are loaded by resource path, and
        // the font size and line count come from options at that moment.
        return new OutlineCanvas(title, new AppNavigator() {
            public Image getCollapsedIcon() {
                return ImageCache.loadImage("/TreeCollapsed.png");
            }
            public Image getExpandedIcon() {
                return ImageCache.loadImage("/TreeExpanded.png");
            }
            public Image getLeafIcon() {
                return ImageCache.loadImage("/TreeLeaf.png");
            }
            public Image getMoveIcon() {
                return ImageCache.loadImage("/BtnMove.png");
            }
            public Image getLeftIcon() {
                return ImageCache.loadImage("/BtnMoveLeft.png");
            }
            public Image getOkIcon() {
                return ImageCache.loadImage("/BtnOk.png");
            }
            public Image getCancelIcon() {
                return ImageCache.loadImage("/BtnCancel.png");
            }
            // Uses the midlet's own back icon, so both places load the same image.
            public Image getBackIcon() {
                return MobileGoalsMidlet.this.getBackIcon();
            }
            public Image getHelpIcon() {
                return ImageCache.loadImage("/BtnHelp.png");
            }
            public OutlineDocument getDocument() {
                return doc;
            }
            public OutlineModel getOutlineModel() {
                return model;
            }
            public String getStateRecordName() {
                return stateRecordName;
            }
            public void show(Displayable displayable) {
                display.setCurrent(displayable);
            }
            public void setCurrent(Displayable displayable) {
                display.setCurrent(displayable);
            }
            public Displayable getCurrent() {
                return display.getCurrent();
            }
            public int getFontSize() {
                return options.fontSize;
            }
            public int getVisibleLines() {
                return options.visibleLines;
            }
            public CommandListener getBackHandler() {
                // A new listener on each call; any command it receives returns to the main menu.
                return new CommandListener() {
                    public void commandAction(Command command, Displayable displayable) {
                        showMainScreen();
                    }
                };
            }
        });
    }

    public Image getBackIcon() {
        return ImageCache.loadImage("/BtnBack.png");
    }

    public Image getLogo() {
        return ImageCache.loadImage("/AppLogoBig.png");
    }

    public String getLogoLabel() {
        // The MIDlet-Name attribute from the application descriptor or manifest.
        return getAppProperty("MIDlet-Name");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // The field is set first, so if the write below fails, the new password still holds for
        // this session.
        this.password = password;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            out.writeUTF(password);
            out.close();
            map.writeRecord("Password", buffer.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * How long a paused app stays unlocked, in milliseconds.
     */
    public int getPasswordTimeout() {
        // 5 * 60 * 1000 = 300,000 ms, that is five minutes.
        return 5 * 60 * 1000;
    }

    /**
     * The {{key}} variables of the help pages are app properties.
     */
    public String resolveVariable(String key) {
        return getAppProperty(key);
    }
}
