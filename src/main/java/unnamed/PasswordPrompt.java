package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;

/**
 * Form that asks for the password, showing the midlet's logo above the
 * password field when there is one.
 */
public final class PasswordPrompt extends Form {

	private TextField passwordField;

	public PasswordPrompt(MobileGoalsMidlet midlet) {
		super("Please give the password.");
		Image optionalLogo = midlet.getLogo();
		// The logo item is added only when the midlet has one.
		if (optionalLogo != null) {
			ImageItem imageItem = new ImageItem(midlet.getLogoLabel(), optionalLogo, ImageItem.LAYOUT_LEFT, null);
			append(imageItem);
		}
		// Twenty characters, the same limit NewPasswordForm uses when a password is set.
		passwordField = new TextField("Password:", "", 20, TextField.PASSWORD);
		append(passwordField);
	}

	/**
	 * Returns the password that was entered.
	 */
	public final String getPassword() {
		return passwordField.getString();
	}
}
