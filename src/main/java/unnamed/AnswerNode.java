package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Answer node with a title and a text.
 */
public final class AnswerNode extends TreeNodeBase {
  
  public String text = "";
  public String title = "";
  
  // ### Accessors and Modifiers ###
  
  public final void setText(String text) {
    // A changed value sets the dirty flag; an unchanged one leaves it as it was.
    dirty |= !this.text.equals(text);
    this.text = text;
  }
  
  public final String toString() {
    return "AnswerNode{" + text + "}";
  }
  
  /**
   * Order: base header, node version 1, text, title, children; readFrom reads it back in the same
   * order.
   */
  public final void writeTo(DataOutputStream out) throws IOException {
    writeBaseHeader(out);
    out.writeInt(1);
    out.writeUTF(text);
    out.writeUTF(title);
    writeChildren(out);
  }
  
  public final void readFrom(DataInputStream in) throws IOException {
    super.readFrom(in);
    int versionId = in.readInt();
    // Versions up to 1 are accepted.
    if (versionId > 1) {
      throw new IOException("Invalid answer node version " + versionId);
    }
    
    text = in.readUTF();
    title = in.readUTF();
    readChildren(in);
  }

  /**
   * Kind 4 identifies answer nodes.
   */
  public final int getKind() {
    return NodeFactory.ANSWER_NODE;
  }

  public final void setTitle(String title) {
    dirty |= !this.title.equals(title);
    this.title = title;
  }

  public final String getTitle() {
    return title;
  }

  public final String getText() {
    return text;
  }

  public final String getTypeName() {
    return "Answer";
  }
}
