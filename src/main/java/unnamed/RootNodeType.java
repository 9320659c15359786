package unnamed;

public final class RootNodeType extends ItemBase {

  public RootNodeType(OutlineModel layout) {
    // Type 6 is the root; it offers no delete and uses a non-editable action.
    super(layout, 6);
    super.showDelete = false;
    super.refreshOnEdit = false;
    super.allowedTypes = new int[] {
      2, 1, 3, 0, 7
    };
    super.renderer = new IconTextRenderer(ImageCache.loadImage("/RootIcon.png"));
    super.action = new NonEditableProvider();
  }
}
