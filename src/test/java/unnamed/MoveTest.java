/*
 * Exercises move mode on the outline canvas. After Move, UP and DOWN swap the node with a sibling,
 * RIGHT nests it under the sibling above, and LEFT lifts it out to just after its former parent.
 * Move OK keeps the new place, while Cancel Move restores the old one. Move OK is offered only
 * where the current parent accepts the node's kind.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Job 5: moving a node with the Move button and the keys.
 */
public class MoveTest {

    @Test
    public void keysReorderNestAndLiftTheNodeAndOkKeepsIt() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        TreeNode goal = AppHost.addChild(tree, "Goal", "moves");
        TreeNode a = AppHost.addChild(tree, "Action", "a");
        // LEFT moves the selection from a back to the goal, so b is added as a's sibling rather
        // than its child.
        AppHost.press(tree, Canvas.LEFT);
        TreeNode b = AppHost.addChild(tree, "Action", "b");

        AppHost.choose(tree, "Move");
        // UP swaps b above a, turning the goal's children from [a, b] into [b, a].
        AppHost.press(tree, Canvas.UP);
        assertSame(b, goal.getChild(0));
        assertSame(a, goal.getChild(1));
        AppHost.press(tree, Canvas.DOWN);
        assertSame(b, goal.getChild(1));
        // After DOWN restored [a, b], RIGHT makes b a child of a, the sibling just above it,
        // leaving the goal with one child.
        AppHost.press(tree, Canvas.RIGHT);
        assertSame(a, b.getParent());
        assertEquals(1, goal.getChildCount());
        // LEFT lifts b out of a and places it right after a in the goal, with the selection still
        // on b.
        AppHost.press(tree, Canvas.LEFT);
        assertSame(goal, b.getParent());
        assertSame(b, goal.getChild(1));
        assertSame(b, tree.getSelectedNode());

        // UP makes b the first child again; Move OK then ends move mode at that spot, and the Move
        // command is offered again.
        AppHost.press(tree, Canvas.UP);
        AppHost.choose(tree, "Move OK");
        assertFalse(tree.mover.moving);
        assertSame(b, goal.getChild(0));
        assertNotNull(AppHost.command(tree, "Move"));
    }

    @Test
    public void okIsOfferedOnlyWhereTheParentAcceptsTheNodeAndCancelPutsItBack() throws Exception {
        OutlineCanvas tree = GoalsTreeTest.atRoot();
        TreeNode question = AppHost.addChild(tree, "Question", "why");
        // The question gets a first answer, "because"; LEFT returns the selection to the question
        // so that "never" becomes its second answer.
        AppHost.addChild(tree, "Answer", "because");
        AppHost.press(tree, Canvas.LEFT);
        TreeNode answer = AppHost.addChild(tree, "Answer", "never");

        AppHost.choose(tree, "Move");
        // LEFT lifts the answer to the root, which does not accept an Answer, so Move OK is absent
        // there.
        AppHost.press(tree, Canvas.LEFT);
        assertSame(tree.document.root, answer.getParent());
        AppHost.waitFor(OutlineCanvas.class);
        assertNull(AppHost.command(tree, "Move OK"));
        // FIRE at that refused spot ends the move, with the answer back in its old place as the
        // question's second child.
        AppHost.press(tree, Canvas.FIRE);
        assertSame(question, answer.getParent());
        assertSame(answer, question.getChild(1));

        AppHost.choose(tree, "Move");
        AppHost.press(tree, Canvas.UP);
        assertSame(answer, question.getChild(0));
        AppHost.waitFor(OutlineCanvas.class);
        assertNotNull(AppHost.command(tree, "Move OK"));
        // Cancel Move restores the answer from first to second place even though OK was offered,
        // and keeps it selected.
        AppHost.choose(tree, "Cancel Move");
        assertSame(answer, question.getChild(1));
        assertSame(answer, tree.getSelectedNode());
        assertFalse(tree.mover.moving);
    }
}
