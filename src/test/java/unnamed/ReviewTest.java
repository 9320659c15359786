/*
 * Opens a node's review page with FIRE on the outline and checks its label and value texts: the
 * kind, the title, Parent: and Priority: for a goal, and Status: for an action. Next and LEFT move
 * between nodes and keep the tree selection in step. Edit returns to the same page showing the new
 * title, and Back returns to the same tree.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Job 6: the item review pages.
 */
public class ReviewTest {

    @Test
    public void fireOpensAPagePerNodeThatNextPreviousEditAndBackWorkOn() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        GoalNode goal = (GoalNode) AppHost.addChild(tree, "Goal", "review me");
        AppHost.addChild(tree, "Action", "first step");
        // LEFT returns the selection to the goal, so FIRE opens the goal's page rather than the
        // action's.
        AppHost.press(tree, Canvas.LEFT);

        AppHost.press(tree, Canvas.FIRE);
        ItemListCanvas page = AppHost.waitFor(ItemListCanvas.class);
        java.util.List<String> texts = AppHost.texts(page.itemList);
        assertEquals("Goal:", texts.get(0));
        assertEquals("review me", texts.get(1));
        assertTrue(texts.containsAll(java.util.Arrays.asList("Parent:", "My Goals and Actions", "Priority:", "1")));

        // Next moves to the node after the goal, its action "first step".
        AppHost.choose(page, "Next");
        texts = AppHost.texts(page.itemList);
        assertEquals("first step", texts.get(1));
        assertTrue(texts.containsAll(java.util.Arrays.asList("Status:", "Not done", "Parent:", "review me")));
        // LEFT steps the page back to the goal and moves the tree selection with it.
        AppHost.press(page, Canvas.LEFT);
        assertSame(goal, tree.getSelectedNode());
        assertEquals("review me", AppHost.texts(page.itemList).get(1));

        AppHost.choose(page, "Edit");
        GoalEditForm form = AppHost.waitFor(GoalEditForm.class);
        AppHost.titleField(form).setString("reviewed");
        AppHost.choose(form, "Ok");
        // Ok on the editor returns to the same page instance, which then shows the new title.
        assertSame(page, AppHost.waitFor(ItemListCanvas.class));
        assertEquals("reviewed", goal.title);
        assertEquals("reviewed", AppHost.texts(page.itemList).get(1));

        AppHost.choose(page, "Back");
        assertSame(tree, AppHost.waitFor(OutlineCanvas.class));
    }
}
