/*
 * Configures the root node's item type: its icon-text renderer and which node kinds may be added
 * beneath it.
 */
package unnamed;

public final class RootNodeType extends ItemBase {

  public RootNodeType(OutlineModel layout) {
    // The root offers no delete and uses a non-editable action.
    super(layout, NodeFactory.ROOT_NODE);
    super.showDelete = false;
    // Move is hidden too, so the root cannot be relocated.
    super.showMove = false;
    // Only these five kinds may be children of the root.
    super.allowedTypes = new int[] {
      NodeFactory.ACTION_NODE, NodeFactory.GOAL_NODE, NodeFactory.QUESTION_NODE,
          NodeFactory.TEXT_NODE, NodeFactory.PROJECT_NODE
    };
    super.renderer = new IconTextRenderer(ImageCache.loadImage("/RootIcon.png"));
    super.action = new NonEditableProvider();
  }
}
