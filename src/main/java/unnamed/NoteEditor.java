package unnamed;

import javax.microedition.lcdui.TextField;

public final class NoteEditor extends EditForm {

  private TextField titleField;
  
  public NoteEditor(Navigator nav) {
    super(nav, "Note", "EditNote", true);
    initCommands();
  }
  
  public final void initCommands() {
    super.initCommands();
    titleField = new TextField("Title", "", 80, TextField.ANY);
    append(titleField);
  }
  
  /**
   * The node's title fills the title field and its text fills the shared text item.
   */
  public final void loadNode(TreeNode node) {
    TextNode n = (TextNode) node;
    titleField.setString(n.title);
    super.textItem.setText(n.text);
  }
  
  /**
   * Copies the form back into the node, mirroring loadNode field for field.
   */
  public final void saveNode(TreeNode node) { 
    TextNode n = (TextNode) node;
    n.setTitle(titleField.getString());
    n.setText(super.textItem.getText());
  }
}
