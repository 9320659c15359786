package unnamed;

import javax.microedition.lcdui.TextField;

public final class AnswerEditor extends EditForm {

  private TextField titleField;

  public AnswerEditor(Navigator nav) {
    super(nav, "Answer", "EditAnswer", true);
    initCommands();
  }
  
  public final void initCommands() {
    super.initCommands();
    titleField = new TextField("Title", "", 80, TextField.ANY);
    append(titleField);
  }

  /**
   * The node's note fills the title field and its title fills the text item; saveNode writes them
   * back the same way.
   */
  public final void loadNode(TreeNode node) {
    AnswerNode answer = (AnswerNode) node;
    titleField.setString(answer.note);
    super.textItem.setText(answer.title);
  }

  public final void saveNode(TreeNode node) { 
    AnswerNode answer = (AnswerNode) node;
    answer.setNote(titleField.getString());
    answer.setTitle(super.textItem.getText());
  }
}
