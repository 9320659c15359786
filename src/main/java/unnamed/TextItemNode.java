package unnamed;

/**
 * Node descriptor for Text nodes
 *
 */
public final class TextItemNode extends ItemBase {


    public TextItemNode(Navigator appTexted, OutlineModel context1) {
        super(context1, 0);
        super.showDelete = true;
        super.refreshOnEdit = true;
        super.allowedTypes = new int[]{2, 1, 3, 0};
        super.icon = new NodeRenderer3(unnamed.ImageCache.loadImage("/TextIcon.png"));
        super.action = new EditNodeProvider(new NoteEditor(appTexted), unnamed.ImageCache.loadImage("/BtnEdit.png"));

    }

}
