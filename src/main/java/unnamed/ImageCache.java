/*
 * Loads each resource image once and hands back the same Image for later requests with that name,
 * using a lazily created singleton and a lazily created table.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {

    private static ImageCache instance;


    public Hashtable cache;

    private static ImageCache getInstance() {

        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public static Image loadImage(String resourceName) {

        return getInstance().getImage(resourceName);

    }

    private Image getImage(String resourceName) {
        if (cache == null) {
            cache = new Hashtable();
        }


        Image ret = (Image) cache.get(resourceName);
        // A failed load prints the stack trace, caches nothing and returns null, so the next
        // request tries again.
        if (ret == null) {
            try {
                ret = Image.createImage(resourceName);
                cache.put(resourceName, ret);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;

    }
}
