package unnamed;

import be.muyssoftware.mg.MobileGoalsMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * This class is responsible for:
 * <OL>
 * <LI> Prompting for the password whenever necessary
 * <LI> Regulating the time between password checks
 * <LI> Verify if the password entered is correct.
 * <LI> Verify the password is entered 2 times on setting.
 * </OL>
 */
public final class PasswordGuard {

	/**
	 * Must be set before any other method is used; getInstance does not set it.
	 */
	public MobileGoalsMidlet midlet;

	private long lastVerifiedTime = 0;
	private boolean unlocked = false;
	private static PasswordGuard instance;
	private boolean needsRecheck = false;

	public Command okCommand = new Command("Ok", Command.OK, 1);
	public Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);


	/**
	 * Lazily created single instance; not synchronized.
	 */
	public static PasswordGuard getInstance() {
		if (instance == null) {
			instance = new PasswordGuard();
		}
		return instance;
	}

	/**
	 * Lets the user set a new password, asking for the current one first when
	 * one is set.
	 */
	public final void changePassword() {
		final Displayable current = midlet.getDisplay().getCurrent();
		String password = midlet.getPassword();
		// No password yet: go straight to setting one.
		if (password == null || password.length() == 0) {
			showSetPasswordForm(current);
		} else {
			// Cleared so authorize always prompts before the password can be changed.
			unlocked = false;
			authorize(new ViewTransition() {
				public void cancel() {
					midlet.getDisplay().setCurrent(current);
				}
				public void proceed() {
					showSetPasswordForm(current);
				}
			});
		}
	}

	public final void authorize(final ViewTransition transition) {
		String password = midlet.getPassword();
		long currTime = System.currentTimeMillis();
		long delta = (currTime - lastVerifiedTime);
		// A null or empty password means no lock: the transition always proceeds.
		if ((password != null) && (password.length() != 0)) {
			if (needsRecheck) {
				// The delta is in milliseconds and compared directly with the midlet's timeout.
				if (delta < midlet.getPasswordTimeout() && unlocked) {
					transition.proceed();
					return;
				}
				// password has expired
				unlocked = false;
			}

			// Without a recheck pending, an unlocked session stays unlocked regardless of elapsed
			// time.
			if (unlocked) {
				transition.proceed();
				return;
			}

			needsRecheck = false;

			final PasswordPrompt prompt = new PasswordPrompt(midlet);
			prompt.addCommand(okCommand);
			prompt.addCommand(cancelCommand);
			prompt.setCommandListener(new CommandListener() {
				public void commandAction(Command cmd, Displayable disp) {
					if (cmd == okCommand) {
						verifyPassword(prompt, transition);
					} else if (cmd == cancelCommand) {
						denyAccess(transition);
					}
				}
			});
			midlet.getDisplay().setCurrent(prompt);
			return;
		}
		transition.proceed();
	}

	/**
	 * Starts the password timeout: from now on an unlocked session stays
	 * unlocked only until the timeout has passed, after which the password
	 * is asked again.
	 */
	public final void startRecheck() {
		// The timeout is measured from this call, not from the last successful entry.
		needsRecheck = true;
		lastVerifiedTime = System.currentTimeMillis();
	}

	public final void verifyPassword(PasswordPrompt prompt, ViewTransition transition) {
		String password = prompt.getPassword();
		String pword = midlet.getPassword();

		if (password.equals(pword)) {
			unlocked = true;
			needsRecheck = false; // since we've just checked AGAIN
			lastVerifiedTime = System.currentTimeMillis();
			transition.proceed();
		} else {
			// The transition stays pending; the alert returns to the same prompt for another try.
			showWrongPasswordAlert(prompt);
		}
	}

	/**
	 * Locks the session and hands control back through the transition's cancel path.
	 */
	public final void denyAccess(ViewTransition transition) {
		unlocked = false;
		transition.cancel();
	}

	private void showWrongPasswordAlert(Displayable next) {
		Alert alert = new Alert("Wrong password",
				"Please give the correct password first",
				null, AlertType.ERROR);
		midlet.getDisplay().setCurrent(alert, next);
	}

	public final void showSetPasswordForm(final Displayable displayable) {
		final NewPasswordForm passwordForm = new NewPasswordForm();
		passwordForm.addCommand(okCommand);
		passwordForm.addCommand(cancelCommand);
		passwordForm.setCommandListener(new CommandListener() {
			public void commandAction(Command cmd, Displayable disp) {
				if (cmd == okCommand) {
					savePassword(passwordForm, displayable);
				} else if (cmd == cancelCommand) {
					returnTo(displayable);
				}
			}
		});
		midlet.getDisplay().setCurrent(passwordForm);
	}

	public final void savePassword(NewPasswordForm passwordForm, Displayable displayable) {
		String password = passwordForm.getNewPassword();
		String verify = passwordForm.getVerifyPassword();

		// Two empty entries match and store an empty password, which authorize treats as no
		// password.
		if (password.equals(verify)) {
			unlocked = true;
			lastVerifiedTime = System.currentTimeMillis();
			midlet.setPassword(password);
			midlet.getDisplay().setCurrent(displayable);
		} else {
			Alert alert = new Alert("Wrong password",
					"The 2 passwords are not the same",
					null, AlertType.ERROR);
			// On mismatch the alert returns to the same form with its entries.
			midlet.getDisplay().setCurrent(alert, passwordForm);
		}
	}

	public final void returnTo(Displayable displayable) {
		midlet.getDisplay().setCurrent(displayable);
	}
}
