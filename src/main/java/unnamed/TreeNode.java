package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A node in the outline tree.
 */
public interface TreeNode {
    
    /**
     * Type code. 0 is a text note, 3 a question and 100 a help item; screens match it against
     * their allowed types.
     */
    int getKind();
    
    void setPosition(int index);
    
    boolean isExpanded();
    
    void setExpanded(boolean value);
    
    int getChildCount();
    
    TreeNode getChild(int index);
    
    void addChild(TreeNode node);
    
    void insertChild(int index, TreeNode node);
    
    void removeChild(int index);
    
    boolean isSelected();
    
    void setSelected(boolean value);
    
    void clearChildren();
    
    /**
     * Passing null detaches a node, as done for the help index root.
     */
    void setParent(TreeNode node);
    
    TreeNode getParent();
    
    void moveChild(int fromIndex, int toIndex);
    
    int getIndex();
    
    int getDepth();
    
    void setSpan(int start, int length);
    
    int getStart();
    
    int getEnd();
    
    int getLevel();
    
    void setLevel(int value);
    
    int getCount();
    
    void setCount(int i);
    
    /**
     * Must write the fields in the same order that readFrom reads them.
     */
    void writeTo(DataOutputStream dos) throws IOException;
    
    void readFrom(DataInputStream dis) throws IOException;
    
    String getSubtitle();
    
    String getText();
    
    String getTypeName();
    
}
