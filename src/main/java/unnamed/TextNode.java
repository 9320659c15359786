/*
 * Text note with a text and a title, read and written in a versioned stream. Setters mark the node
 * dirty only when a value changes. getKind, getTitle, getText and getTypeName are not final, so
 * subclasses can override them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Plain text note with a text and an optional title, stored as kind 0.
 */
public class TextNode extends TreeNodeBase {
    public String text = "";
    public String title = "";
    public TextNode(int id) {
        super(id);
    }
    public TextNode() {
    }
    /**
     * OR-ing keeps the node dirty once any change has been recorded.
     */
    public final void setText(String text) {
        this.dirty |= !this.text.equals(text);
        this.text = text;
    }
    public final String toString() {
        return new StringBuffer().append("TextNode{").append(this.text).append("}").toString();
    }
    public final void writeTo(DataOutputStream dos) throws IOException {
        this.writeBaseHeader(dos);
        // Version 2 adds the title after the text.
        dos.writeInt(2);
        dos.writeUTF(this.text);
        dos.writeUTF(this.title);
        this.writeChildren(dos);
    }
    /**
     * Accepts versions 1 and 2 and rejects anything higher; the fields are read in the order
     * writeTo writes them.
     */
    public final void readFrom(DataInputStream dis) throws IOException {
        super.readFrom(dis);
        int v = dis.readInt();
        if (v > 2) {
            throw new IOException(new StringBuffer().append("Invalid text node version ").append(v).toString());
        }
        this.text = dis.readUTF();
        // Version 1 streams have no title, so the title keeps its "" default.
        if (v >= 2) {
            this.title = dis.readUTF();
        }
        this.readChildren(dis);
    }
    public int getKind() {
        return NodeFactory.TEXT_NODE;
    }
    /**
     * Same dirty rule as setText.
     */
    public final void setTitle(String title) {
        this.dirty |= !this.title.equals(title);
        this.title = title;
    }
    public String getTitle() {
        return this.title;
    }
    public String getText() {
        return this.text;
    }
    public String getTypeName() {
        return "Text Note";
    }
}
