package unnamed;

/**
 * The two ways out of a password check.
 */
public interface ViewTransition {
	public void proceed();
	public void cancel();
}
