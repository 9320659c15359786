/*
 * Tests the filtered views behind main menu entries 1 to 5 by adding actions and goals at the
 * goals tree's root through their editors, then opening a view and reading its root's children in
 * order. Every test tags its titles with a prefix, so nodes other tests left in the shared store
 * drop out of each comparison.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * Job 7: the filtered views of the main menu's entries 1 to 5.
 */
public class FilteredViewTest {

    /**
     * Truncates the current time to a whole day of 86400000 ms, then adds the offset, so day(0)
     * and day(1) are exactly one day apart whatever the time of day.
     */
    private static Date day(int days) {
        return new Date(System.currentTimeMillis() / 86400000L * 86400000L + days * 86400000L);
    }

    /** Adds an action under the root through its editor. */
    private static void action(String title, int start, int end, int priority, boolean done, boolean review)
            throws Exception {
        // The action editor's fields are reached by index: 1 done status (index 1 when done), 3
        // start, 4 end, 5 priority, 6 review (index 0 to review).
        ActionEditForm form = (ActionEditForm) AppHost.newEditor(GoalsTreeTest.atRoot(), "Action");
        AppHost.titleField(form).setString(title);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(done ? 1 : 0, true);
        ((DateField) form.get(3)).setDate(day(start));
        ((DateField) form.get(4)).setDate(day(end));
        ((TextField) form.get(5)).setString(String.valueOf(priority));
        ((ChoiceGroup) form.get(6)).setSelectedIndex(review ? 0 : 1, true);
        AppHost.choose(form, "Ok");
        AppHost.waitFor(OutlineCanvas.class);
    }

    /** The titles a view lists that start with the prefix, in its order. */
    private static List<String> view(int entry, String prefix) throws Exception {
        AppHost.open(entry);
        OutlineCanvas view = AppHost.waitFor(OutlineCanvas.class);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < view.document.root.getChildCount(); i++) {
            String title = view.document.root.getChild(i).getTitle();
            if (title.startsWith(prefix)) {
                titles.add(title);
            }
        }
        return titles;
    }

    @Test
    public void allActionsListsTheActionsToReviewByDateThenPriority() throws Exception {
        // The two soon actions share an end date, so priority 1 goes before 2; all-done sorts last
        // despite its past dates, and all-hidden, not marked for review, is left out.
        action("all-late", 0, 3, 1, false, true);
        action("all-soon-2", 0, 1, 2, false, true);
        action("all-soon-1", 0, 1, 1, false, true);
        action("all-done", -9, -5, 1, true, true);
        action("all-hidden", 0, 1, 1, false, false);
        assertEquals(Arrays.asList("all-soon-1", "all-soon-2", "all-late", "all-done"), view(3, "all-"));
    }

    @Test
    public void activeActionsAreOpenOrOverdueAndTodaysHaveStarted() throws Exception {
        // Entry 2 keeps open actions, including the overdue one and the one starting in two days,
        // but drops the done one; entry 1 also drops act-future.
        action("act-overdue", -9, -5, 1, false, true);
        action("act-old-done", -9, -5, 1, true, true);
        action("act-future", 2, 3, 1, false, true);
        action("act-now", 0, 0, 1, false, true);
        assertEquals(Arrays.asList("act-overdue", "act-now", "act-future"), view(2, "act-"));
        assertEquals(Arrays.asList("act-overdue", "act-now"), view(1, "act-"));
    }

    @Test
    public void activeGoalsAreStillDueAndAllGoalsAreThoseToReview() throws Exception {
        // Form index 2 takes the due date and index 4 the review choice; goal-hidden alone gets
        // index 1 and is absent from both views, and goal-past, two days overdue, shows only in
        // entry 5.
        String[] titles = {"goal-past", "goal-future", "goal-hidden"};
        int[] due = {-2, 2, 2};
        for (int i = 0; i < titles.length; i++) {
            GoalEditForm form = (GoalEditForm) AppHost.newEditor(GoalsTreeTest.atRoot(), "Goal");
            AppHost.titleField(form).setString(titles[i]);
            ((DateField) form.get(2)).setDate(day(due[i]));
            ((ChoiceGroup) form.get(4)).setSelectedIndex(i == 2 ? 1 : 0, true);
            AppHost.choose(form, "Ok");
            AppHost.waitFor(OutlineCanvas.class);
        }
        assertEquals(Arrays.asList("goal-future"), view(4, "goal-"));
        assertEquals(Arrays.asList("goal-past", "goal-future"), view(5, "goal-"));
    }

    @Test
    public void editingAndReviewingAListedNodeReachTheRealNode() throws Exception {
        action("edit-me", 0, 1, 1, false, true);
        ActionNode real = (ActionNode) AppHost.waitFor(OutlineCanvas.class).getSelectedNode();
        assertEquals("edit-me", real.name);

        // The view lists its own nodes, so the edit is checked on the real node taken from the
        // tree, and both Ok and Back must return to the same view object.
        AppHost.open(3);
        OutlineCanvas view = AppHost.waitFor(OutlineCanvas.class);
        while (!view.getSelectedNode().getTitle().equals("edit-me")) {
            AppHost.press(view, Canvas.DOWN);
        }
        AppHost.choose(view, "Edit");
        ActionEditForm form = AppHost.waitFor(ActionEditForm.class);
        AppHost.titleField(form).setString("edited");
        AppHost.choose(form, "Ok");
        assertSame(view, AppHost.waitFor(OutlineCanvas.class));
        assertEquals("edited", real.name);

        AppHost.press(view, Canvas.FIRE);
        ItemListCanvas page = AppHost.waitFor(ItemListCanvas.class);
        assertEquals(Arrays.asList("Action:", "edited", "Parent:", "My Goals and Actions"),
                AppHost.texts(page.itemList).subList(0, 4));
        AppHost.choose(page, "Back");
        assertSame(view, AppHost.waitFor(OutlineCanvas.class));
    }
}
