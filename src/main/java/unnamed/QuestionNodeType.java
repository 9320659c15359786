package unnamed;

public final class QuestionNodeType extends ItemBase {
    public QuestionNodeType(Navigator nav, OutlineModel view) {
        // Kind 3 matches QuestionNode.getKind.
        super(view, 3);
        super.showDelete = true;
        super.refreshOnEdit = true;
        super.allowedTypes = new int[] {
            2, 1, 3, 0, 4
        };
        super.renderer = new IconTextRenderer(ImageCache.loadImage("/QuestionIcon.png"));
        super.action = new EditNodeProvider(new QuestionEditor(nav), ImageCache.loadImage("/BtnEdit.png"));
    }
    
}
