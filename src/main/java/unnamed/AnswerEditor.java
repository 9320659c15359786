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
   * The node's title fills the title field and its text fills the text item; saveNode writes them
   * back the same way.
   */
  public final void loadNode(TreeNode node) {
    AnswerNode answer = (AnswerNode) node;
    titleField.setString(answer.title);
    super.textItem.setText(answer.text);
  }

  public final void saveNode(TreeNode node) { 
    AnswerNode answer = (AnswerNode) node;
    answer.setTitle(titleField.getString());
    answer.setText(super.textItem.getText());
  }
}
