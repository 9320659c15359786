package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Question with an answer, stored as kind 3.
 */
public final class QuestionNode extends TreeNodeBase {
    public String question = "";
    public String answer = "";
    public QuestionNode() {
    }

    public final void setQuestion(String question) {
        // The node is marked dirty only when the value changes. The current value must not be
        // null, which the "" defaults provide.
        this.dirty |= !this.question.equals(question);
        this.question = question;
    }

    public final String toString() {
        return new StringBuffer().append("QuestionNode{").append(this.question).append("}").toString();
    }

    /**
     * Stream layout: base header, version 1, question, answer, then the children.
     */
    public final void writeTo(DataOutputStream dos) throws IOException {
        this.writeBaseHeader(dos);
        dos.writeInt(1);
        dos.writeUTF(question);
        dos.writeUTF(this.answer);
        this.writeChildren(dos);
    }

    public final void readFrom(DataInputStream dis) throws IOException {
        // Must consume exactly what writeBaseHeader wrote before the version number.
        super.readFrom(dis);
        int v = dis.readInt();
        // Newer versions are rejected rather than misread.
        if (v > 1) {
            throw new IOException(new StringBuffer().append("Invalid question node version ").append(v).toString());
        }
        this.question = dis.readUTF();
        this.answer = dis.readUTF();
        this.readChildren(dis);
    }

    public final int getKind() {
        return NodeFactory.QUESTION_NODE;
    }

    public final void setAnswer(String answer) {
        this.dirty |= !this.answer.equals(answer);
        this.answer = answer;
    }

    public final String getTitle() {
        return this.answer;
    }

    public final String getText() {
        return this.question;
    }

    public final String getTypeName() {
        return "Question";
    }
}
