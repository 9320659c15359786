/*
 * Holds an outline's title, description, revision, timestamp and root node. It writes these in a
 * fixed versioned order, with the node tree written last through NodeFactory, and load reads them
 * back in the same order. It also hands out increasing node ids.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OutlineDocument {

  /**
   * Saved with the document, so ids keep increasing after a reload.
   */
  private int idCounter = 0;
  
  public String title = "";
  public String description = "";
  public int revision = 1;
  public long timestamp;
  public TreeNode root;
  
  // ### Persistence ###
  
  public final void save(DataOutputStream out) throws IOException {
    // The revision is raised before writing, so the stored value counts saves.
    revision++;
    final int versionId = 1;
    
    out.writeInt(versionId);
    out.writeUTF(title);
    out.writeUTF(description);
    out.writeInt(idCounter);
    out.writeInt(revision);
    out.writeLong(timestamp);
    NodeFactory.getInstance().writeNode(root, out);
  }

  public static OutlineDocument load(DataInputStream in) throws IOException {
    OutlineDocument doc = new OutlineDocument();
    
    int versionId = in.readInt();
    if (versionId != 1) {
      throw new IOException("Invalid file version " + versionId);
    }
    
    doc.title = in.readUTF();
    doc.description = in.readUTF();
    doc.idCounter = in.readInt();
    doc.revision = in.readInt();
    doc.timestamp = in.readLong();
    doc.root = NodeFactory.getInstance().readNode(in);
    
    return doc;
  }
  
  /**
   * Generates an unique ID.
   * 
   * @return an unique ID.
   */
  public final synchronized int nextId() {
    // Pre-increment makes the first id 1 when the counter starts at 0.
    return ++idCounter;
  }
}
