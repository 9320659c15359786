/*
 * Drives the goals tree in the running app through keys, taps, soft-key commands, the Add child
 * list and the editors, then checks the resulting nodes. Tests share one emulator and store, so
 * each starts from atRoot, works on nodes it has just added, and steps back out with LEFT.
 * AppHost.addChild leaves the new node selected, so a following addChild nests under it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.List;

import org.junit.Test;

/**
 * Job 4: the goals tree, its type list and editors.
 */
public class GoalsTreeTest {

    /**
     * Presses LEFT until the root is selected; as the tests below show, LEFT on a child selects
     * its parent.
     */
    static OutlineCanvas atRoot() throws Exception {
        OutlineCanvas tree = AppHost.goals();
        while (tree.getSelectedNode() != tree.document.root) {
            AppHost.press(tree, Canvas.LEFT);
        }
        return tree;
    }

    @Test
    public void theRootTakesEachAllowedKindAndAQuestionTakesAnswers() throws Exception {
        OutlineCanvas tree = atRoot();
        TreeNode root = tree.document.root;
        assertEquals("My Goals and Actions", root.getTitle());
        // The root can be neither edited nor deleted, so neither command is among its soft keys.
        assertNull(AppHost.command(tree, "Edit"));
        assertNull(AppHost.command(tree, "Delete item"));

        AppHost.choose(tree, "Add child");
        List list = AppHost.waitFor(List.class);
        String[] kinds = new String[list.size()];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = list.getString(i);
        }
        // The Add child list names the kinds in this order; the loop below uses each name both as
        // a list entry and as the expected type name.
        assertEquals(Arrays.asList("Action", "Goal", "Text Note", "Question", "Project"), Arrays.asList(kinds));
        AppHost.choose(list, "Cancel");
        AppHost.waitFor(OutlineCanvas.class);

        for (int i = 0; i < kinds.length; i++) {
            int count = root.getChildCount();
            // Each new child is appended last under the root and left selected; a question also
            // gets an answer beneath it, which needs one extra LEFT to climb back to the root.
            TreeNode added = AppHost.addChild(tree, kinds[i], "new " + kinds[i]);
            assertEquals(kinds[i], count + 1, root.getChildCount());
            assertSame(added, root.getChild(count));
            assertEquals(kinds[i], added.getTypeName());
            if (kinds[i].equals("Question")) {
                TreeNode answer = AppHost.addChild(tree, "Answer", "an answer");
                assertSame(added, answer.getParent());
                AppHost.press(tree, Canvas.LEFT);
            }
            AppHost.press(tree, Canvas.LEFT);
        }
    }

    @Test
    public void cancelInTheEditorAddsNothing() throws Exception {
        OutlineCanvas tree = atRoot();
        int count = tree.document.root.getChildCount();
        AppHost.choose(tree, "Add child");
        // Add with no type picked takes the list's first entry, Action, hence the New Action
        // title.
        AppHost.choose(AppHost.waitFor(List.class), "Add");
        EditForm form = AppHost.waitFor(EditForm.class);
        assertEquals("New Action", form.getTitle());
        AppHost.choose(form, "Cancel");
        AppHost.waitFor(OutlineCanvas.class);
        assertEquals(count, tree.document.root.getChildCount());
    }

    @Test
    public void editChangesTheNodeOnOkAndTheTextBoxFillsTheText() throws Exception {
        OutlineCanvas tree = atRoot();
        ActionNode action = (ActionNode) AppHost.addChild(tree, "Action", "call");

        AppHost.choose(tree, "Edit");
        ActionEditForm form = AppHost.waitFor(ActionEditForm.class);
        assertEquals("Edit Action", form.getTitle());
        assertEquals("call", AppHost.titleField(form).getString());
        // Action text opens a text box whose Ok writes the notes and returns to the same form
        // object, so the title change is still made on that form.
        AppHost.choose(form, "Action text");
        InputTextBox box = AppHost.waitFor(InputTextBox.class);
        box.setString("ask for the plan");
        AppHost.choose(box, "Ok");
        AppHost.waitFor(ActionEditForm.class);
        AppHost.titleField(form).setString("call Ann");
        AppHost.choose(form, "Ok");
        AppHost.waitFor(OutlineCanvas.class);
        assertEquals("call Ann", action.name);
        assertEquals("ask for the plan", action.notes);

        // Cancel on an existing node's editor must leave the stored name as it was.
        AppHost.choose(tree, "Edit");
        AppHost.waitFor(ActionEditForm.class);
        AppHost.titleField(form).setString("other");
        AppHost.choose(form, "Cancel");
        AppHost.waitFor(OutlineCanvas.class);
        assertEquals("call Ann", action.name);
    }

    @Test
    public void editingOnlyTheTitleLaysTheNodeOutAgain() throws Exception {
        OutlineCanvas tree = atRoot();
        String[] kinds = {"Action", "Goal", "Text Note", "Question", "Project"};
        for (int k = 0; k < kinds.length; k++) {
            TreeNode node = AppHost.addChild(tree, kinds[k], "a");
            // A longer title must widen the node for every kind, which only shows once the tree
            // has laid it out again.
            int width = laidOutWidth(node);
            AppHost.choose(tree, "Edit");
            EditForm form = AppHost.waitFor(EditForm.class);
            AppHost.titleField(form).setString("a wider title");
            AppHost.choose(form, "Ok");
            AppHost.waitFor(OutlineCanvas.class);
            assertTrue(kinds[k], laidOutWidth(node) > width);
            AppHost.press(tree, Canvas.LEFT);
        }
    }

    /** The node's width once the tree has laid it out. */
    static int laidOutWidth(TreeNode node) throws Exception {
        // Polls up to five seconds for the node's dirty flag to clear, as it does once the tree
        // has laid the node out; on timeout the width is returned as it stands.
        long end = System.currentTimeMillis() + 5000;
        while (node.isDirty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return node.getWidth();
    }

    @Test
    public void anEmptyPriorityKeepsTheStoredOne() throws Exception {
        OutlineCanvas tree = atRoot();
        String[] kinds = {"Action", "Goal", "Project"};
        for (int k = 0; k < kinds.length; k++) {
            AppHost.addChild(tree, kinds[k], "ranked");
            AppHost.choose(tree, "Edit");
            EditForm form = AppHost.waitFor(EditForm.class);
            // An empty Priority field must not overwrite the stored value: reopening the editor
            // still shows 1, the priority a new node of these kinds starts with.
            AppHost.textField(form, "Priority").setString("");
            AppHost.choose(form, "Ok");
            AppHost.waitFor(OutlineCanvas.class);
            AppHost.choose(tree, "Edit");
            assertEquals(kinds[k], "1", AppHost.textField(AppHost.waitFor(EditForm.class), "Priority").getString());
            AppHost.choose(form, "Cancel");
            AppHost.waitFor(OutlineCanvas.class);
            AppHost.press(tree, Canvas.LEFT);
        }
    }

    @Test
    public void startAndEndDatesStayInOrder() throws Exception {
        OutlineCanvas tree = atRoot();
        String[] kinds = {"Action", "Project"};
        for (int k = 0; k < kinds.length; k++) {
            AppHost.addChild(tree, kinds[k], "dated");
            AppHost.choose(tree, "Edit");
            EditForm form = AppHost.waitFor(EditForm.class);
            // Index 3 is the start field and 4 the end field in both editors. itemStateChanged is
            // called by hand because setDate on a MIDP item does not notify its listener. With end
            // today and start set five days later, the end is pulled up to that day; setting the
            // end back to today then pulls the start back to today.
            DateField start = (DateField) form.get(3);
            DateField end = (DateField) form.get(4);
            Date day = new Date(System.currentTimeMillis());
            Date later = new Date(day.getTime() + 5L * 86400000);
            end.setDate(day);
            start.setDate(later);
            ((javax.microedition.lcdui.ItemStateListener) form).itemStateChanged(start);
            assertEquals(later, end.getDate());
            end.setDate(day);
            ((javax.microedition.lcdui.ItemStateListener) form).itemStateChanged(end);
            assertEquals(day, start.getDate());
            AppHost.choose(form, "Cancel");
            AppHost.waitFor(OutlineCanvas.class);
            AppHost.press(tree, Canvas.LEFT);
        }
    }

    @Test
    public void aNodeWithChildrenIsDeletedOnlyAfterItsChildren() throws Exception {
        OutlineCanvas tree = atRoot();
        // The second LEFT reselects the goal, so deleting it is refused with an alert while it has
        // two children.
        TreeNode goal = AppHost.addChild(tree, "Goal", "big goal");
        TreeNode first = AppHost.addChild(tree, "Action", "first");
        AppHost.press(tree, Canvas.LEFT);
        TreeNode second = AppHost.addChild(tree, "Action", "second");
        AppHost.press(tree, Canvas.LEFT);

        AppHost.choose(tree, "Delete item");
        Alert alert = AppHost.alert();
        assertEquals("Delete the sub items first !", alert.getString());
        assertEquals(2, goal.getChildCount());

        // Deleting a node selects its next sibling when there is one, otherwise its parent:
        // deleting first moves to second, deleting second returns to the now empty goal, which can
        // then be deleted.
        AppHost.press(tree, Canvas.DOWN);
        assertSame(first, tree.getSelectedNode());
        AppHost.choose(tree, "Delete item");
        assertSame(second, tree.getSelectedNode());
        AppHost.choose(tree, "Delete item");
        assertSame(goal, tree.getSelectedNode());
        assertEquals(0, goal.getChildCount());
        TreeNode root = tree.document.root;
        int count = root.getChildCount();
        AppHost.choose(tree, "Delete item");
        assertEquals(count - 1, root.getChildCount());
    }

    @Test
    public void keysAndTapsMoveTheCursorAndOpenOrCloseNodes() throws Exception {
        OutlineCanvas tree = atRoot();
        // Builds walk with children shoes and route, leaving route selected; UP and DOWN step
        // through the visible rows in order, and LEFT from route selects walk.
        TreeNode goal = AppHost.addChild(tree, "Goal", "walk");
        TreeNode a = AppHost.addChild(tree, "Action", "shoes");
        AppHost.press(tree, Canvas.LEFT);
        TreeNode b = AppHost.addChild(tree, "Action", "route");
        AppHost.press(tree, Canvas.UP);
        assertSame(a, tree.getSelectedNode());
        AppHost.press(tree, Canvas.UP);
        assertSame(goal, tree.getSelectedNode());
        AppHost.press(tree, Canvas.DOWN);
        AppHost.press(tree, Canvas.DOWN);
        assertSame(b, tree.getSelectedNode());
        AppHost.press(tree, Canvas.LEFT);
        assertSame(goal, tree.getSelectedNode());

        // RIGHT on the selected expanded goal collapses it, and a second RIGHT expands it again.
        AppHost.press(tree, Canvas.RIGHT);
        assertFalse(goal.isExpanded());
        AppHost.press(tree, Canvas.RIGHT);
        assertTrue(goal.isExpanded());

        // Tapping four pixels into a row selects that node, while tapping two pixels left of the
        // goal's x collapses it and selects it.
        AppHost.tap(tree, a.getX() + 4, y(tree, a));
        assertSame(a, tree.getSelectedNode());
        AppHost.tap(tree, goal.getX() - 2, y(tree, goal));
        assertFalse(goal.isExpanded());
        assertSame(goal, tree.getSelectedNode());

        AppHost.choose(tree, "Back");
        AppHost.waitFor(MainMenuScreen.class);
    }

    /**
     * Turns a node's tree y into a screen y for a tap: two pixels into the row, minus the scroll
     * offset, plus the soft-key bar height. For getY 40, scrollY 10 and a bar 20 high, the tap
     * lands at 52.
     */
    static int y(OutlineCanvas tree, TreeNode node) {
        return node.getY() + 2 - tree.scrollY + tree.softKeys.totalHeight;
    }
}
