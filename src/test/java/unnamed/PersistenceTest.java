/*
 * Checks that state survives the app closing. After AppHost.close and start, the options, the last
 * menu entry and the goals tree cursor come back as they were. Menu entry 9 ends the MIDlet, and a
 * note added just before is still the root's last child after restart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 11: what Exit and the host closing the app store for the next start.
 */
public class PersistenceTest {

    @Test
    public void closingKeepsTheTreeItsCursorTheMenuEntryAndTheOptions() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        AppHost.addChild(tree, "Goal", "kept goal");
        AppHost.addChild(tree, "Action", "kept action");
        OptionsTest.setOptions("3", 1, "Ok");

        AppHost.close();
        AppHost.start();
        MainMenuScreen menu = AppHost.home();
        // The menu reopens on the last entry used, 7 from setOptions, so FIRE goes straight to the
        // options form.
        AppHost.press(menu, Canvas.FIRE);
        assertEquals("3", ((TextField) AppHost.waitFor(OptionsForm.class).get(0)).getString());
        assertEquals(1, AppHost.midlet.options.fontSize);
        // Puts the options back to 0 and 0 for later tests.
        OptionsTest.setOptions("0", 0, "Ok");

        // The remembered cursor is the last node added, the action under the goal.
        TreeNode cursor = AppHost.goals().getSelectedNode();
        assertEquals("kept action", cursor.getTitle());
        assertEquals("kept goal", cursor.getParent().getTitle());
    }

    @Test
    public void theExitEntryEndsTheAppAndKeepsTheDocument() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        AppHost.addChild(tree, "Text Note", "noted before exit");
        AppHost.open(9);
        // The short sleep gives Exit time to take effect before the current MIDlet is compared.
        Thread.sleep(300);
        assertNotSame(AppHost.midlet, MIDletBridge.getCurrentMIDlet());

        AppHost.start();
        TreeNode root = GoalsTreeTest.atRoot().document.root;
        // addChild appended the note as the root's last child, so that is where it must reappear.
        assertEquals("noted before exit", root.getChild(root.getChildCount() - 1).getTitle());
    }
}
