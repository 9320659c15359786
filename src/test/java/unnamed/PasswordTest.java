/*
 * Sets a password through menu entry 8, which asks for it twice, then checks when the app asks for
 * it again. One pause and resume soon after setting it still lets the goals view open. After
 * PasswordGuard's private lastVerifiedTime is backdated past the timeout, opening a menu entry
 * brings up a PasswordPrompt. The prompt refuses a wrong password, allows Cancel, and opens the
 * entry after the right one. Entering two empty fields through entry 8 clears the password.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/**
 * Job 10: setting the password and being asked for it.
 */
public class PasswordTest {

    /**
     * The two password fields are the form's last two items; a null second leaves the last field
     * untouched.
     */
    private static void enter(javax.microedition.lcdui.Form form, String first, String second) throws Exception {
        ((TextField) form.get(form.size() - 2)).setString(first);
        if (second != null) {
            ((TextField) form.get(form.size() - 1)).setString(second);
        }
        AppHost.choose(form, "Ok");
    }

    /**
     * Uses MicroEmulator's MIDletAccess to run the pauseApp and startApp lifecycle calls that the
     * host would make.
     */
    private static void pause() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess(AppHost.midlet);
        access.pauseApp();
        access.startApp();
    }

    @Test
    public void thePasswordIsSetTwiceAndAskedForAfterThePauseTimeout() throws Exception {
        AppHost.open(8);
        NewPasswordForm form = AppHost.waitFor(NewPasswordForm.class);
        // Two different entries raise the mismatch alert and then return to a new password form.
        enter(form, "secret", "other");
        assertEquals("The 2 passwords are not the same", AppHost.alert().getString());
        enter(AppHost.waitFor(NewPasswordForm.class), "secret", "secret");
        AppHost.waitFor(MainMenuScreen.class);
        assertEquals("secret", AppHost.midlet.getPassword());

        pause();
        AppHost.goals();

        pause();
        PasswordGuard guard = PasswordGuard.getInstance();
        java.lang.reflect.Field verified = PasswordGuard.class.getDeclaredField("lastVerifiedTime");
        verified.setAccessible(true);
        // Backdated by one millisecond more than the timeout, so the elapsed time is just over the
        // limit whatever the timeout is.
        verified.setLong(guard, System.currentTimeMillis() - AppHost.midlet.getPasswordTimeout() - 1);
        AppHost.open(0);
        PasswordPrompt prompt = AppHost.waitFor(PasswordPrompt.class);
        ((TextField) prompt.get(prompt.size() - 1)).setString("nope");
        AppHost.choose(prompt, "Ok");
        assertEquals("Please give the correct password first", AppHost.alert().getString());
        AppHost.choose(AppHost.waitFor(PasswordPrompt.class), "Cancel");
        AppHost.waitFor(MainMenuScreen.class);

        // After Cancel the password is still demanded, here for entry 2, which opens "My active
        // Actions".
        AppHost.open(2);
        prompt = AppHost.waitFor(PasswordPrompt.class);
        ((TextField) prompt.get(prompt.size() - 1)).setString("secret");
        AppHost.choose(prompt, "Ok");
        assertEquals("My active Actions", AppHost.waitFor(OutlineCanvas.class).document.title);

        // Changing the password also requires the current one first.
        AppHost.open(8);
        prompt = AppHost.waitFor(PasswordPrompt.class);
        ((TextField) prompt.get(prompt.size() - 1)).setString("secret");
        AppHost.choose(prompt, "Ok");
        enter(AppHost.waitFor(NewPasswordForm.class), "", "");
        AppHost.waitFor(MainMenuScreen.class);
        assertEquals("", AppHost.midlet.getPassword());
    }
}
