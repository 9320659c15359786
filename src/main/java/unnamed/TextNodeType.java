/*
 * Describes text note nodes: deletable and movable, accepting actions, goals, questions and text
 * notes as children but not projects or answers, drawn with the text icon and edited in the note
 * editor.
 */
package unnamed;

/**
 * Node descriptor for Text nodes
 *
 */
public final class TextNodeType extends ItemBase {


    public TextNodeType(Navigator navigator, OutlineModel context) {
        super(context, NodeFactory.TEXT_NODE);
        super.showDelete = true;
        super.showMove = true;
        super.allowedTypes = new int[]{NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE,
            NodeFactory.QUESTION_NODE, NodeFactory.TEXT_NODE};
        super.renderer = new IconTextRenderer(unnamed.ImageCache.loadImage("/TextIcon.png"));
        super.action = new EditNodeProvider(new NoteEditor(navigator), unnamed.ImageCache.loadImage("/BtnEdit.png"));

    }

}
