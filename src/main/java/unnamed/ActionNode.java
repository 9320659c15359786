/*
 * Holds one action (name, notes, start and end dates, priority, a done flag and a review flag) and
 * stores it as a versioned binary record between the base header and the children. writeTo always
 * writes version 3. readFrom accepts versions up to 3 and reads the done flag only from version 2
 * and the review flag only from version 3, so older records keep the field defaults. The name and
 * notes setters raise the inherited dirty flag only when the value changes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * This class is a single Action
 *
 */
public final class ActionNode extends TreeNodeBase {
    public String name = "";
    public String notes = "";
    /**
     * Both dates default to the moment the node is built, so a new action starts and ends now.
     */
    public Date startDate=new Date(System.currentTimeMillis());
    public Date endDate=new Date(System.currentTimeMillis());
    public int priority=1;

    public boolean done=false;
    public boolean needsReview=true;


    public ActionNode() {
        super();
    }

    public String toString() {
        return "ActionNode(" + name + ")";
    }

    public ActionNode(int id) {
        super(id);
    }

    public int getKind() {
        return NodeFactory.ACTION_NODE;
    }

    public boolean isOverdue() {
        // Overdue means the end date plus one day (86,400,000 ms) is already past and the action
        // is not done; an action ending at noon yesterday becomes overdue only after noon today.
        return ((this.endDate.getTime() + (24 * 60 * 60 * 1000) < System.currentTimeMillis()) && !this.done);

    }


    /**
     * Write the node to the stream
     */
    public void writeTo(DataOutputStream stream) throws IOException {
        super.writeBaseHeader(stream);
        // The field order below must match readFrom; a new field needs a higher version here and a
        // matching version check there.
        int version = 3;
        stream.writeInt(version);
        stream.writeUTF(name);
        stream.writeUTF(notes);
        stream.writeLong(startDate.getTime());
        stream.writeLong(endDate.getTime());
        stream.writeInt(priority);
        stream.writeBoolean(done);
        stream.writeBoolean(needsReview);
        writeChildren(stream);

    }

    /**
     * Read the node from the stream
     */
    public void readFrom(DataInputStream stream) throws IOException {
        super.readFrom(stream);
        int version = stream.readInt();

        // Newer layouts are unknown and so rejected; older ones are read, with defaults kept for
        // the flags they lack.
        if (version > 3) {
            throw new IOException("Invalid Action node version " + version);
        }

        name = stream.readUTF();
        notes = stream.readUTF();
        startDate = new Date(stream.readLong());
        endDate = new Date(stream.readLong());
        priority = stream.readInt();
        if (version >= 2) {
            done =stream.readBoolean();
        }
        if (version >= 3) {
            needsReview =stream.readBoolean();
        }

        // Children come after the node's own fields, mirroring writeTo.
        readChildren(stream);

    }


    public void setNotes(String notes) {
        // Using |= keeps the node dirty once set; a null argument counts as a change.
        dirty |= !this.notes.equals(notes);
        this.notes = notes;
    }

    public void setName(String name) {
        dirty |= !this.name.equals(name);
        this.name = name;
    }


    public String getTitle() {
        return name;
    }

    public String getText() {
        return notes;
    }

    public String getTypeName() {
        return "Action";
    }
}
