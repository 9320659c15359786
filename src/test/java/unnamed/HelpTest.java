/*
 * Checks the help system in three ways. First, the index tree from HelpController must list
 * exactly the fourteen topic keys in order, and each topic page must render some text. Second,
 * main menu entry 6 opens a help tree whose first child opens a topic page, and Back leads back.
 * Third, every Help command on the goals tree, on each editor form, on each text editor and on the
 * options form must show the page for its own key. Expected page text always comes from building a
 * fresh HelpScreen for the key, so each check compares two renderings of the same topic.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;

/**
 * Job 8: the help index tree, the topic pages and every Help command.
 */
public class HelpTest {

    /**
     * Expected keys in the pre-order of the index tree; the order matters because the whole list
     * is compared with assertEquals.
     */
    private static final List<String> KEYS = Arrays.asList("TreeViewNavigation", "EditAction", "EditGoal",
            "EditProject", "EditQuestion", "EditAnswer", "EditNote", "EditActionTextEditScreen",
            "EditGoalTextEditScreen", "EditProjectTextEditScreen", "EditQuestionTextEditScreen",
            "EditAnswerTextEditScreen", "EditNoteTextEditScreen", "Options");

    /**
     * Builds the reference text for a topic by constructing a HelpScreen directly, outside any
     * navigation.
     */
    private static List<String> topic(String key) throws Exception {
        return AppHost.texts(new HelpScreen("Help", key, AppHost.midlet()).itemList);
    }

    /** Chooses Help on the screen, checks the topic shown and goes back to the screen. */
    private static void helpOn(Displayable screen, String key) throws Exception {
        AppHost.choose(screen, "Help");
        HelpScreen help = AppHost.waitFor(HelpScreen.class);
        // The topic key is the failure message, so a mismatch names the topic at fault.
        assertEquals(key, topic(key), AppHost.texts(help.itemList));
        AppHost.choose(help, "Back");
        // assertSame requires Back to return the very same screen instance, not just another
        // screen of the same class.
        assertSame(screen, AppHost.waitFor(screen.getClass()));
    }

    @Test
    public void theIndexListsEveryTopicAndEachPageHasItsText() throws Exception {
        OutlineDocument index = HelpController.getInstance().loadHelpIndex();
        List<String> keys = new ArrayList<String>();
        collect(index.root, keys);
        assertEquals(KEYS, keys);
        for (String key : KEYS) {
            List<String> texts = topic(key);
            assertFalse(key, texts.isEmpty());
            // Rejects a page whose joined texts contain "{{" or "null" anywhere.
            assertFalse(key, texts.toString().contains("{{") || texts.toString().contains("null"));
        }
        // Only the Options page is checked for the version string.
        assertTrue(topic("Options").toString().contains("version 1.0"));
    }

    /**
     * Pre-order walk: a node's own key is added before its children's keys, and nodes whose key is
     * empty are skipped. Every node is cast to HelpItem, so a node of any other type in the index
     * throws.
     */
    private static void collect(TreeNode node, List<String> keys) {
        String key = ((HelpItem) node).topicKey;
        if (key.length() > 0) {
            keys.add(key);
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            collect(node.getChild(i), keys);
        }
    }

    @Test
    public void theHelpTreeOpensATopicAndBackReturnsToIt() throws Exception {
        // From the root "Help", one DOWN selects the first child, "The goals tree", and FIRE on it
        // opens the TreeViewNavigation page.
        AppHost.open(6);
        OutlineCanvas tree = AppHost.waitFor(OutlineCanvas.class);
        assertEquals("Help", tree.document.root.getTitle());
        AppHost.press(tree, Canvas.DOWN);
        assertEquals("The goals tree", tree.getSelectedNode().getTitle());
        AppHost.press(tree, Canvas.FIRE);
        HelpScreen help = AppHost.waitFor(HelpScreen.class);
        assertEquals(topic("TreeViewNavigation"), AppHost.texts(help.itemList));
        AppHost.choose(help, "Back");
        assertSame(tree, AppHost.waitFor(OutlineCanvas.class));
        AppHost.choose(tree, "Back");
        AppHost.waitFor(MainMenuScreen.class);
    }

    @Test
    public void everyHelpCommandOpensItsTopic() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        helpOn(tree, "TreeViewNavigation");
        // kinds are the names passed to newEditor, and labels are the words used in command labels
        // and topic keys; they differ only for "Text Note", whose keys use "Note".
        String[] kinds = {"Action", "Goal", "Text Note", "Question", "Project", "Answer"};
        String[] labels = {"Action", "Goal", "Note", "Question", "Project", "Answer"};
        for (int i = 0; i < kinds.length; i++) {
            // An Answer is added under a Question, so a question is created first; addChild leaves
            // the new node selected, which makes it the parent of the Answer editor.
            if (kinds[i].equals("Answer")) {
                AppHost.addChild(tree, "Question", "asked");
            }
            EditForm form = AppHost.newEditor(tree, kinds[i]);
            helpOn(form, "Edit" + labels[i]);
            // The text command is the label plus " text"; for example, "Note text" is the command
            // on the Text Note editor.
            AppHost.choose(form, labels[i] + " text");
            helpOn(AppHost.waitFor(InputTextBox.class), "Edit" + labels[i] + "TextEditScreen");
            // Cancel closes the text box and then the form, returning to the tree before the next
            // kind is tried.
            AppHost.choose(AppHost.current(), "Cancel");
            AppHost.choose(AppHost.waitFor(EditForm.class), "Cancel");
            AppHost.waitFor(OutlineCanvas.class);
        }
        // Menu entry 7 opens the options form.
        AppHost.open(7);
        helpOn(AppHost.waitFor(OptionsForm.class), "Options");
    }
}
