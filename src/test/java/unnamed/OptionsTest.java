/*
 * Checks the options form. setOptions opens menu entry 7, fills the visible-lines field and the
 * font-size choice, picks a command and waits for the main menu. Cancel must leave the stored
 * options unchanged. Ok must store them, and a goals view opened afterwards must use them. An
 * empty line count keeps the previous number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Job 9: the options form.
 */
public class OptionsTest {

    /**
     * Item 0 is the visible-lines text field and item 1 the font-size choice; the method is
     * package-visible because PersistenceTest reuses it.
     */
    static void setOptions(String lines, int fontSize, String command) throws Exception {
        AppHost.open(7);
        OptionsForm form = AppHost.waitFor(OptionsForm.class);
        ((TextField) form.get(0)).setString(lines);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(fontSize, true);
        AppHost.choose(form, command);
        AppHost.waitFor(MainMenuScreen.class);
    }

    @Test
    public void okStoresAndAppliesTheOptionsAndCancelLeavesThem() throws Exception {
        setOptions("0", 0, "Ok");
        OutlineCanvas before = AppHost.goals();
        setOptions("3", 2, "Cancel");
        assertEquals(0, AppHost.midlet.options.visibleLines);
        assertEquals(0, AppHost.midlet.options.fontSize);

        setOptions("3", 2, "Ok");
        OutlineCanvas after = AppHost.goals();
        // After Ok the goals view is a new canvas, not the one opened under the old options.
        assertNotSame(before, after);
        assertEquals(3, after.midlet.getVisibleLines());
        assertEquals(2, after.midlet.getFontSize());
        AppHost.open(7);
        assertEquals("3", ((TextField) AppHost.waitFor(OptionsForm.class).get(0)).getString());
        // An empty line count with Ok leaves visibleLines at 3.
        setOptions("", 2, "Ok");
        assertEquals(3, AppHost.midlet.options.visibleLines);
        // Puts back the values set at the start so later tests see them.
        setOptions("0", 0, "Ok");
    }
}
