/*
 * Question node with a title and text that it reads and writes in a versioned stream layout.
 * Setters mark the node dirty only when a value really changes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Question with a title and a text, stored as kind 3.
 */
public final class QuestionNode extends TreeNodeBase {
    public String text = "";
    public String title = "";
    public QuestionNode() {
    }

    /**
     * The dirty flag is OR-ed, so an unchanged value never clears an earlier change.
     */
    public final void setText(String text) {
        this.dirty |= !this.text.equals(text);
        this.text = text;
    }

    public final String toString() {
        return new StringBuffer().append("QuestionNode{").append(this.text).append("}").toString();
    }

    /**
     * Stream layout: base header, version 1, text, title, then the children.
     */
    public final void writeTo(DataOutputStream dos) throws IOException {
        this.writeBaseHeader(dos);
        dos.writeInt(1);
        dos.writeUTF(text);
        dos.writeUTF(this.title);
        this.writeChildren(dos);
    }

    /**
     * Reads the fields in the order writeTo writes them. Versions above 1 are rejected before any
     * field is read.
     */
    public final void readFrom(DataInputStream dis) throws IOException {
        super.readFrom(dis);
        int v = dis.readInt();
        if (v > 1) {
            throw new IOException(new StringBuffer().append("Invalid question node version ").append(v).toString());
        }
        this.text = dis.readUTF();
        this.title = dis.readUTF();
        this.readChildren(dis);
    }

    public final int getKind() {
        return NodeFactory.QUESTION_NODE;
    }

    /**
     * Same dirty rule as setText.
     */
    public final void setTitle(String title) {
        this.dirty |= !this.title.equals(title);
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTypeName() {
        return "Question";
    }
}
