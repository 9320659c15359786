package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * A node representing a Project.
 * 
 */
public final class ProjectNode extends TreeNodeBase {

	public String name                = "";
	public String description         = "";
	/**
	 * Both dates start at construction time; readFrom replaces them with the stored values.
	 */
	public Date startDate             = new Date(System.currentTimeMillis());
	public Date endDate               = new Date(System.currentTimeMillis());
	public int priority               = 1;
	public boolean done               = false;

	public ProjectNode() {
	}

	public final String toString() {
		return new StringBuffer().append("ProjectNode(").append(name).append(")").toString();
	}

	public ProjectNode(int id) {
		super(id);
	}

	// ------------
	// Exported methods.
	public final int getKind() {
		return NodeFactory.PROJECT_NODE;
	}

	/**
	 * Returns true if the end date is more than 24 hours past
	 * and the project isn't done.
	 */
	public final boolean isOverdue() {
		// 86400000 ms is 24 hours. Done projects never count as overdue.
		if (endDate.getTime() + 86400000L < System.currentTimeMillis() && !done) {
			return true;
		} else {
			return false;
		}
	}

	// ------------
	// Persistence methods.
	public final void writeTo(DataOutputStream out) throws IOException {
		writeBaseHeader(out);
		out.writeInt(1);
		out.writeUTF(name);
		out.writeUTF(description);
		out.writeLong(startDate.getTime());
		out.writeLong(endDate.getTime());
		out.writeInt(priority);
		out.writeBoolean(done);
		writeChildren(out);
	}

	public final void readFrom(DataInputStream in) throws IOException {
		super.readFrom(in);
		int version = in.readInt();
		// Only versions newer than 1 are rejected; any lower value is read with the version 1
		// layout.
		if (version > 1) {
			throw new IOException(new StringBuffer().append("Invalid Project node version ").append(version).toString());
		}
		name                         = in.readUTF();
		description                  = in.readUTF();
		startDate                    = new Date(in.readLong());
		endDate                      = new Date(in.readLong());
		priority                     = in.readInt();
		done                         = in.readBoolean();
		// Children come last in the stream, after all own fields.
		readChildren(in);
	}

	// ------------
	// Accessor methods.

	/**
	 * Updates the description.
	 * @param description the new description
	 */
	public final void setDescription(String description) {
		// dirty is OR-ed, so setting an equal value leaves it as it was.
		this.dirty                  |= !this.description.equals(description);
		this.description             = description;
	}

	/**
	 * Updates the name.
	 * @param name the new name
	 */
	public final void setName(String name) {
		this.dirty                  |= !this.name.equals(name);
		this.name                    = name;
	}

	/**
	 * Returns the name.
	 * @return the name 
	 */
	public final String getTitle() {
		return name;
	}

	/**
	 * Returns the description.
	 * @return the description 
	 */
	public final String getText() {
		return description;
	}

	/**
	 * Returns a human-readable type identifier.
	 * @return type name 
	 */
	public final String getTypeName() {
		return "Project";
	}

}
