/*
 * Builds a scrollable help page from a text resource under /help/ named by the given name. The
 * file is read into one string with whitespace normalised, then scanned for tagged blocks. Each
 * tag becomes a wrapped text item whose font depends on the tag letter. The finished layout
 * becomes the canvas item list. Text outside tags is ignored, and an unknown or mismatched tag
 * stops construction with a RuntimeException.
 */
package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

public final class HelpScreen extends ItemListCanvas {
  
  private MobileGoalsMidlet midlet;
  /**
   * Proportional face throughout; the heading is bold underlined and medium sized.
   */
  public static final Font headingFont = Font.getFont(Font.FACE_PROPORTIONAL,
      Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
  public static final Font bodyFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static final Font boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  public static final Font captionFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

  public HelpScreen(String title, String name, MobileGoalsMidlet midlet) throws IOException {
    super(title);
    this.midlet = midlet;
    
    // Read the file
    InputStream is = getClass().getResourceAsStream("/help/" + name + ".txt");
    // Tabs and newlines become spaces and carriage returns are dropped, so line breaks in the file
    // never split a paragraph; wrapping is left to the text items.
    StringBuffer buf = new StringBuffer(1000);
    try {
      int j;
      while ((j = is.read()) != -1) {
        if (j == '\t') {
          j = 32;
        }
        
        if (j == '\r') {
          continue;
        }
        
        if (j == '\n') {
          j = 32;
        }
        buf.append((char) j);
      }
    } finally {
      is.close();
    }
    
    // Parse the file
    ItemLayout layout = ItemListCanvas.newItemDocument();
    String file = buf.toString();
    int end;
    // A block looks like "<@P some text P@>": the letter after "<@" must reappear just before
    // "@>". The content between them is trimmed, so "<@T Welcome T@>" yields the heading
    // "Welcome". Scanning resumes two characters past the end marker.
    for (int offset = 0; (offset = file.indexOf("<@", offset)) != -1; offset = end + 2) {
      char ch = file.charAt(offset + 2);
      end = file.indexOf("@>", offset + 2);
      if (end == -1) {
        throw new RuntimeException("Can't find end tag " + ch);
      }
      
      char type = file.charAt(end - 1);
      if (type != ch) {
        throw new RuntimeException("Wrong end type " + type + " for type " + ch);
      }

      // Read tag content
      String content = file.substring(offset + 3, end - 1).trim();
      // Each "{{key}}" is replaced in place by the midlet's value for key. The next search starts
      // at the same index, so it runs from where the substituted text begins.
      int first = content.indexOf("{{");
      for (int open = first; open >= 0; open = content.indexOf("{{", open)) {
        int close = content.indexOf("}}", open + 2);
        String key = content.substring(open + 2, close);
        content = (new StringBuffer())
          .append(content.substring(0, open))
          .append(this.midlet.resolveVariable(key))
          .append(content.substring(close + 2, content.length())).toString();
      }
      
      Layoutable item = null;
      switch (ch) {
        case 'T':
          item = makeHeading(content);
          break;

        case 'L':
          item = makeBold(content);
          break;

        case 'I':
          item = makeListItem(content);
          break;

        case 'P':
          item = makeBody(content);
          break;

        default:
          throw new RuntimeException("Invalid type " + ch);
      }
      
      layout.add(item);
    }
    
    super.itemList = layout;
  }

  /**
   * Heading, bold line and body differ only in font. Each gets a fresh wrapped text item with the
   * text set as given.
   */
  private Layoutable makeHeading(String s) {
    WrappedTextItem item = ItemListCanvas.newItemBuilder();
    item.font = headingFont;
    item.text = s;
    return item;
  }
  
  private Layoutable makeBody(String s) {
    WrappedTextItem item = ItemListCanvas.newItemBuilder();
    item.font = bodyFont;
    item.text = s;
    return item;
  }
  
  private Layoutable makeBold(String s) {
    WrappedTextItem item = ItemListCanvas.newItemBuilder();
    item.font = boldFont;
    item.text = s;
    return item;
  }
  
  /**
   * List items use the small caption font and are wrapped in a view from createItemView instead of
   * being returned directly.
   */
  private Layoutable makeListItem(String s) {
    WrappedTextItem item = ItemListCanvas.newItemBuilder();
    item.font = captionFont;
    item.text = s;
    return ItemListCanvas.createItemView(4, item);
  }
}
