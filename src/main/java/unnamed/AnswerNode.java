package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Answer node with a title and a note.
 */
public final class AnswerNode extends TreeNodeBase {
  
  public String title = "";
  public String note = "";
  
  // ### Accessors and Modifiers ###
  
  public final void setTitle(String title) {
    // A changed value sets the dirty flag; an unchanged one leaves it as it was.
    dirty |= !this.title.equals(title);
    this.title = title;
  }
  
  public final String toString() {
    return "AnswerNode{" + title + "}";
  }
  
  /**
   * Order: base header, node version 1, title, note, children; readFrom reads it back in the same
   * order.
   */
  public final void writeTo(DataOutputStream out) throws IOException {
    writeBaseHeader(out);
    out.writeInt(1);
    out.writeUTF(title);
    out.writeUTF(note);
    writeChildren(out);
  }
  
  public final void readFrom(DataInputStream in) throws IOException {
    super.readFrom(in);
    int versionId = in.readInt();
    // Versions up to 1 are accepted.
    if (versionId > 1) {
      throw new IOException("Invalid answer node version " + versionId);
    }
    
    title = in.readUTF();
    note = in.readUTF();
    readChildren(in);
  }

  /**
   * Kind 4 identifies answer nodes.
   */
  public final int getKind() {
    return NodeFactory.ANSWER_NODE;
  }

  public final void setNote(String note) {
    dirty |= !this.note.equals(note);
    this.note = note;
  }

  public final String getTitle() {
    return note;
  }

  public final String getText() {
    return title;
  }

  public final String getTypeName() {
    return "Answer";
  }
}
