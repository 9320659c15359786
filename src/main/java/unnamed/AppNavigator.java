package unnamed;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * What an OutlineCanvas, its MoveController and its TreeNavigation need from the app: the
 * document and model to show, where to store the tree state, the icons and the options.
 */
public interface AppNavigator extends Navigator {

	public Image getCollapsedIcon();
	public Image getExpandedIcon();
	public Image getLeafIcon();
	public Image getMoveIcon();
	public Image getLeftIcon();
	public Image getOkIcon();
	public Image getCancelIcon();
	public Image getBackIcon();
	public Image getHelpIcon();

	public OutlineDocument getDocument();
	public OutlineModel getOutlineModel();

	/**
	 * The record the tree state is stored under, or null when it is not stored.
	 */
	public String getStateRecordName();

	public void show(Displayable displayable);
	public int getFontSize();
	public int getVisibleLines();
	public CommandListener getBackHandler();
}
