package unnamed;

/**
 * Node descriptor for Text nodes
 *
 */
public final class TextNodeType extends ItemBase {


    public TextNodeType(Navigator navigator, OutlineModel context) {
        super(context, 0);
        super.showDelete = true;
        super.refreshOnEdit = true;
        super.allowedTypes = new int[]{2, 1, 3, 0};
        super.renderer = new IconTextRenderer(unnamed.ImageCache.loadImage("/TextIcon.png"));
        super.action = new EditNodeProvider(new NoteEditor(navigator), unnamed.ImageCache.loadImage("/BtnEdit.png"));

    }

}
