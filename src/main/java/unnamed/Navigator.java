package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * This interface is responsible for navigating between screens.
 */
public interface Navigator {

	/**
	 * Shows the given screen.
	 *
	 * @param displayable The screen to show.
	 */
	public void setCurrent(Displayable displayable);

	/**
	 * Retrieves the screen currently shown.
	 *
	 * @return The current displayable.
	 */
	public Displayable getCurrent();
}
