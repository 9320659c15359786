/*
 * Builds a start screen with a centred column of the large logo, a title line with the version
 * string, a tagline and a loading notice, and sets the midlet's splashShown flag when first shown.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Font;

public final class SplashScreen extends ItemListCanvas
{
    private static final Font defaultFont = Font.getDefaultFont();
    private MobileGoalsMidlet midlet;

    public SplashScreen(MobileGoalsMidlet midlet)
    {
        super("");
        this.midlet = midlet;
        ItemLayout g = new ItemLayout();
        g.add(new ImageLayoutItem(ImageCache.loadImage("/AppLogoBig.png")));
        WrappedTextItem version = newItemBuilder();
        version.font = defaultFont;
        version.color = 0;
        version.text = (new StringBuffer()).append("Go-For-It!").append(MobileGoalsMidlet.getVersionString()).toString();
        g.add(version);
        version = newItemBuilder();
        version.font = defaultFont;
        version.color = 0;
        version.text = "Take control of your life! And do it now!";
        g.add(version);
        WrappedTextItem waitText = newItemBuilder();
        waitText.font = defaultFont;
        waitText.color = 0x800000;
        waitText.text = "Loading...";
        g.add(waitText);
        itemList = new CenteredItem(g);
    }

    public final void onFirstShow()
    {
        super.onFirstShow();
        // The flag is set only once the screen has actually been shown, not when it is
        // constructed.
        midlet.splashShown = true;
    }

}
