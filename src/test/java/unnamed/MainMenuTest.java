/*
 * Drives the main menu by keys and by a pointer tap, reading its private selectedIndex and
 * menuItems through AppHost.field. The key test starts from entry 7 by opening and then cancelling
 * the options form. It checks that UP steps down to 0 and then wraps to 9, DOWN wraps back to 0,
 * and FIRE opens an outline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Job 3: the main menu's keys and taps.
 */
public class MainMenuTest {

    private static int selected(MainMenuScreen menu) throws Exception {
        return ((Integer) AppHost.field(menu, "selectedIndex")).intValue();
    }

    @Test
    public void upAndDownWrapAroundAndFireOpensTheEntry() throws Exception {
        AppHost.open(7);
        OptionsForm options = AppHost.waitFor(OptionsForm.class);
        AppHost.choose(options, "Cancel");
        MainMenuScreen menu = AppHost.waitFor(MainMenuScreen.class);
        for (int i = 7; i >= 0; i--) {
            assertEquals(i, selected(menu));
            AppHost.press(menu, Canvas.UP);
        }
        // From 0, one more UP wraps around to the last of the ten entries, 9.
        assertEquals(9, selected(menu));
        AppHost.press(menu, Canvas.DOWN);
        assertEquals(0, selected(menu));
        AppHost.press(menu, Canvas.FIRE);
        AppHost.waitFor(OutlineCanvas.class);
    }

    @Test
    public void aTapSelectsAndOpensTheEntryUnderIt() throws Exception {
        MainMenuScreen menu = AppHost.home();
        OffsetWrapper entry = ((OffsetWrapper[]) AppHost.field(menu, "menuItems"))[1];
        // The list is laid out as its ten entries stacked, each with one pixel below it.
        assertEquals(10 * (entry.getHeight() + 1), menu.getContentHeight());
        // The tap point is 2 pixels inside entry 1's content offset, minus the current scroll,
        // plus the soft-key height that is added to reach screen coordinates.
        AppHost.tap(menu, 20, entry.getOffsetY() + 2 - menu.scrollY + menu.softKeys.totalHeight);
        assertEquals(1, selected(menu));
        OutlineCanvas view = AppHost.waitFor(OutlineCanvas.class);
        // Entry 1 opens the outline titled "My Actions for today".
        assertEquals("My Actions for today", view.document.title);
    }
}
