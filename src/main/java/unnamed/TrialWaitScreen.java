/*
 * Shows a notice screen with text lines, two read from the application properties, and the large
 * logo, then switches the display to the given next screen after the wait. The constructor starts
 * the waiting thread itself, so the countdown begins at construction rather than when the screen
 * appears.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

public final class TrialWaitScreen extends ItemListCanvas implements Runnable
{

	private static final Font defaultFont = Font.getDefaultFont();
	private Displayable nextScreen;
	private int waitMillis;
	private MobileGoalsMidlet midlet;

	public TrialWaitScreen(MobileGoalsMidlet midlet, int waitMillis, Displayable nextScreen)
	{
		// Integer division truncates: 2500 ms shows as 2 sec.
		super("Waiting " + (waitMillis / 1000) + " sec.");
		this.nextScreen = nextScreen;
		this.waitMillis = waitMillis;
		this.midlet = midlet;

		ItemLayout g = new ItemLayout();
		WrappedTextItem version = newItemBuilder();
		version.font = defaultFont;
		version.color = 0;
		version.text = "This is a 30-days TRIAL version.";
		g.add(version);

		version = newItemBuilder();
		version.font = defaultFont;
		version.color = 0;
		version.text = midlet.getAppProperty("WaitRegLine1");
		g.add(version);

		WrappedTextItem line2 = newItemBuilder();
		line2.font = defaultFont;
		line2.color = 0;
		line2.text = midlet.getAppProperty("WaitRegLine2");
		g.add(line2);

		g.add(new ImageLayoutItem(ImageCache.loadImage("/AppLogoBig.png")));

		itemList = new CenteredItem(g);
		new Thread(this).start();
	}

	public final void run()
	{
		long startTime = System.currentTimeMillis();
		// Elapsed time is rechecked every 100 ms, so an interrupted sleep does not end the wait
		// early.
		while (System.currentTimeMillis() - startTime < waitMillis)
		{
			try
			{
				Thread.sleep(100L);
			}
			catch(InterruptedException interruptedexception)
			{
				interruptedexception.printStackTrace();
			}
		}
		midlet.setCurrent(nextScreen);
	}

}
