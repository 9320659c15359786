/*
 * Contract for every outline node: kind and id, expanded state, ordered children with parent
 * links, a dirty flag, laid-out position and size plus wrap size, stream writing and reading, and
 * the title, text and type name used for display.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface TreeNode {
    
    int getKind();
    
    void setId(int id);
    
    boolean isExpanded();
    
    void setExpanded(boolean value);
    
    int getChildCount();
    
    TreeNode getChild(int index);
    
    void addChild(TreeNode node);
    
    void insertChild(int index, TreeNode node);
    
    void removeChild(int index);
    
    boolean isDirty();
    
    void setDirty(boolean value);
    
    void markSubtreeDirty();
    
    void setParent(TreeNode node);
    
    TreeNode getParent();
    
    void setLocation(int x, int y);
    
    int getX();
    
    int getY();
    
    void setSize(int width, int height);
    
    int getWidth();
    
    int getHeight();
    
    int getWrapWidth();
    
    void setWrapWidth(int width);
    
    int getWrapHeight();
    
    void setWrapHeight(int height);
    
    /**
     * readFrom must read exactly what writeTo writes, in the same order; the node classes shown
     * write a base header, a version, their fields and then their children.
     */
    void writeTo(DataOutputStream dos) throws IOException;
    
    void readFrom(DataInputStream dis) throws IOException;
    
    String getTitle();
    
    String getText();
    
    String getTypeName();
    
}
