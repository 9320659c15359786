package unnamed;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * This Displayable is for entering a new password. The user must enter the
 * password 2 times.
 */
public final class NewPasswordForm extends Form {

	private TextField newPassword;
	private TextField verifyPassword;

	/**
	 * Both fields are masked and capped at 20 characters; PasswordGuard.savePassword compares the
	 * two.
	 */
	public NewPasswordForm() {
		super("Set a new password");
		this.newPassword = new TextField("New Password:", "", 20, TextField.PASSWORD);
		this.verifyPassword = new TextField("Verify Password:", "", 20, TextField.PASSWORD);
		append(newPassword);
		append(verifyPassword);
	}

	/**
	 * Returns the first entered password.
	 *
	 * @return the first entered password
	 */
	public final String getNewPassword() {
		return newPassword.getString();
	}

	/**
	 * Returns the second entered password.
	 *
	 * @return the second entered password
	 */
	public final String getVerifyPassword() {
		return verifyPassword.getString();
	}
}
