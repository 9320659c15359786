package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Outline node holding a goal: title, description, due date, priority and
 * review flag.
 */
public final class GoalNode extends TreeNodeBase {

	public String title = "";
	public String description = "";
	/**
	 * Defaults to the creation time.
	 */
	public Date dueDate = new Date(System.currentTimeMillis());
	public int priority = 1;
	public boolean needsReview = true;

	public GoalNode() {
	}
	
	public String toString() {
	    return "GoalNode(" + this.title + ")";        
	}

	public GoalNode(int id){
		super(id);
	}
	
	public final int getKind() {
		return NodeFactory.GOAL_NODE;
	}

	public final void writeTo(DataOutputStream dos) throws IOException {
		writeBaseHeader(dos);
		// Node format version; readFrom accepts up to this value.
		dos.writeInt(2);
		dos.writeUTF(title);
		dos.writeUTF(description);
		dos.writeLong(dueDate.getTime());
		dos.writeInt(priority);
		dos.writeBoolean(needsReview);
		// Field order here must match readFrom.
		writeChildren(dos);
	}

	public final void readFrom(DataInputStream dis) throws IOException {
		super.readFrom(dis);
		int version = dis.readInt();
		if (version > 2) {
			throw new IOException("Invalid Goal node version " + version);
		}
		title = dis.readUTF();
		description = dis.readUTF();
		dueDate = new Date(dis.readLong());
		priority = dis.readInt();
		// Older data has no needsReview flag, so it keeps its default of true.
		if (version == 2) {
			needsReview = dis.readBoolean();
		}
		readChildren(dis);
	}

	public final void setDescription(String newDescription) {
		// A changed value sets dirty; an unchanged one leaves it as it was.
		dirty |= !description.equals(newDescription);
		description = newDescription;
	}

	public final void setTitle(String newTitle) {
		dirty |= !title.equals(newTitle);
		title = newTitle;
	}

	public final String getTitle() {
		return title;
	}

	public final String getText() {
		return description;
	}

	public final String getTypeName() {
		return "Goal";
	}
}
