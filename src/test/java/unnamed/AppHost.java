package unnamed;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import be.muyssoftware.mg.MobileGoalsMidlet;

/**
 * The app as the host runs it: one emulator per JVM, started through Headless with a memory
 * store, shared by every test class. Screens are driven through their own listeners and key and
 * pointer handlers, on the display's event thread.
 */
public final class AppHost {

    public static MobileGoalsMidlet midlet;
    /** The first screen after the splash of the latest start. */
    public static Displayable firstScreen;

    public static synchronized MobileGoalsMidlet midlet() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--appclassloader", "system", MobileGoalsMidlet.class.getName(),
                    "--propertiesjad", "app.jad"});
            started();
        }
        return midlet;
    }

    private static void started() throws Exception {
        midlet = (MobileGoalsMidlet) MIDletBridge.getCurrentMIDlet();
        long end = System.currentTimeMillis() + 10000;
        while ((firstScreen = current()) == null || firstScreen instanceof SplashScreen) {
            if (System.currentTimeMillis() > end) {
                fail("no screen after the splash");
            }
            Thread.sleep(20);
        }
    }

    /** The host closes the app. */
    public static void close() throws Exception {
        midlet();
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
    }

    /** Starts the app again on the same store, as a new process would: its singletons start empty. */
    public static void start() throws Exception {
        reset(GoalsModel.class, "instance");
        reset(PasswordGuard.class, "instance");
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        started();
    }

    private static void reset(Class type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until a screen of the given type is shown and, for a canvas, painted once. */
    public static <T> T waitFor(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Displayable d = current();
            if (type.isInstance(d) && (!(d instanceof BaseCanvas) || ((BaseCanvas) d).softKeys.totalHeight > 0)) {
                run(new Runnable() {
                    public void run() {
                    }
                });
                return type.cast(d);
            }
            if (System.currentTimeMillis() > end) {
                fail("expected " + type.getSimpleName() + " but " + d + " is shown");
            }
            Thread.sleep(20);
        }
    }

    /** The main menu, reached past the registration form as an unregistered user. */
    public static MainMenuScreen home() throws Exception {
        midlet();
        if (midlet.getCurrent() instanceof RegistrationForm) {
            choose(midlet.getCurrent(), "Continue unregistered");
            waitFor(TrialWaitScreen.class);
            return waitFor(MainMenuScreen.class);
        }
        run(new Runnable() {
            public void run() {
                midlet.showMainScreen();
            }
        });
        return waitFor(MainMenuScreen.class);
    }

    /** Runs on the display's event thread and waits for it. */
    public static void run(final Runnable r) throws Exception {
        final Throwable[] error = new Throwable[1];
        final Object done = new Object();
        final boolean[] finished = new boolean[1];
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } catch (Throwable t) {
                    error[0] = t;
                }
                synchronized (done) {
                    finished[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            long end = System.currentTimeMillis() + 10000;
            while (!finished[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
        if (error[0] != null) {
            throw new RuntimeException(error[0]);
        }
    }

    /** Chooses the command with this label, as the user does on the screen's soft keys. */
    public static void choose(final Displayable d, String label) throws Exception {
        final Command c = command(d, label);
        if (c == null) {
            fail("no command " + label + " on " + d);
        }
        Method m = Displayable.class.getDeclaredMethod("getCommandListener");
        m.setAccessible(true);
        final CommandListener listener = (CommandListener) m.invoke(d);
        run(new Runnable() {
            public void run() {
                listener.commandAction(c, d);
            }
        });
    }

    /** Waits for an alert, dismisses it and returns it. */
    public static Alert alert() throws Exception {
        Alert a = waitFor(Alert.class);
        choose(a, Alert.DISMISS_COMMAND.getLabel());
        return a;
    }

    public static Command command(Displayable d, String label) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        return null;
    }

    /** Presses a game key (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
    public static void press(final BaseCanvas c, final int gameAction) throws Exception {
        run(new Runnable() {
            public void run() {
                c.keyPressed(c.getKeyCode(gameAction));
            }
        });
    }

    public static void tap(final BaseCanvas c, final int x, final int y) throws Exception {
        run(new Runnable() {
            public void run() {
                c.pointerPressed(x, y);
                c.pointerReleased(x, y);
            }
        });
    }

    /** Taps a soft-key button of a canvas's bar. */
    public static void tap(BaseCanvas c, String label) throws Exception {
        ImageButton b = (ImageButton) command(c, label);
        if (b == null) {
            fail("no button " + label + " on " + c);
        }
        tap(c, b.x + b.width / 2, b.y + b.height / 2);
    }

    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Selects a main menu entry with the up and down keys and fires it. */
    public static void open(int entry) throws Exception {
        MainMenuScreen menu = home();
        int selected;
        while ((selected = ((Integer) field(menu, "selectedIndex")).intValue()) != entry) {
            press(menu, selected < entry ? Canvas.DOWN : Canvas.UP);
        }
        press(menu, Canvas.FIRE);
    }

    /** The goals tree, from the main menu's first entry. */
    public static OutlineCanvas goals() throws Exception {
        open(0);
        return waitFor(OutlineCanvas.class);
    }

    /** Adds a child of the given type under the selected node, through the type list and its editor. */
    public static TreeNode addChild(OutlineCanvas tree, String type, String title) throws Exception {
        EditForm form = newEditor(tree, type);
        titleField(form).setString(title);
        choose(form, "Ok");
        waitFor(OutlineCanvas.class);
        return tree.getSelectedNode();
    }

    /** Picks the type in the selected node's Add child list and returns the editor of the new node. */
    public static EditForm newEditor(OutlineCanvas tree, String type) throws Exception {
        choose(tree, "Add child");
        List list = waitFor(List.class);
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(type)) {
                list.setSelectedIndex(i, true);
            }
        }
        choose(list, "Add");
        return waitFor(EditForm.class);
    }

    public static TextField titleField(Form form) {
        return textField(form, "Title");
    }

    public static TextField textField(Form form, String label) {
        for (int i = 0; i < form.size(); i++) {
            if (label.equals(form.get(i).getLabel())) {
                return (TextField) form.get(i);
            }
        }
        return null;
    }

    /** The texts a canvas's item list shows, in order. */
    public static java.util.List<String> texts(Object item) throws Exception {
        java.util.List<String> found = new java.util.ArrayList<String>();
        collect(item, found);
        return found;
    }

    private static void collect(Object item, java.util.List<String> found) throws Exception {
        if (item instanceof WrappedTextItem) {
            found.add(((WrappedTextItem) item).text);
            return;
        }
        for (Class c = item.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                Object value = f.get(item);
                if (value instanceof Layoutable) {
                    collect(value, found);
                } else if (value instanceof Vector) {
                    for (Object o : (Vector) value) {
                        collect(o, found);
                    }
                }
            }
        }
    }
}
