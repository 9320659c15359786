package unnamed;

/**
 * Told when an editor closes: true for OK, false for Cancel.
 */
public interface EditCallback {
	public void onEditDone(boolean accepted);
}
