package unnamed;

/**
 * Pseudo class to create the editor for the Answer nodes.
 */
public final class AnswerNodeType extends ItemBase {

	public AnswerNodeType(Navigator appNavigator, OutlineModel model) {
		super(model, 4);
		showDelete = true;
		refreshOnEdit = true;

		// Types passed to ItemBase unchanged; the order of this list is kept as given.
		allowedTypes = new int[]{ 2, 1, 3, 0, 4 };

		renderer = new IconTextRenderer(ImageCache.loadImage("/AnswerIcon.png"));

		// Editing opens an AnswerEditor on the app navigator, shown with the edit button image.
		action = new EditNodeProvider(new AnswerEditor(appNavigator), ImageCache.loadImage("/BtnEdit.png"));

	}
}
