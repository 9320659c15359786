/*
 * Covers start-up. The registration form shows the RegLine1 to RegLine3 app properties, and bad
 * keys get an "Invalid key" alert while no key is stored. Continue unregistered shows the trial
 * wait text and then the main menu. Starting with an install time 30 days and a minute in the past
 * shows the trial-expired form, while 29 days still lead to the registration form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs 1 and 2: the licence gate at start-up and the registration form.
 */
public class StartupTest {

    @Test
    public void wrongKeysShowInvalidKeyAndStayOnTheForm() throws Exception {
        AppHost.midlet();
        RegistrationForm form = (RegistrationForm) AppHost.firstScreen;
        for (int i = 1; i <= 3; i++) {
            assertEquals(AppHost.midlet.getAppProperty("RegLine" + i), ((StringItem) form.get(i + 1)).getText());
        }
        // Confirms that "zzzzzzzz" does not decode, so both keys tried below must be refused.
        assertNull(DateCodec.parseCode("zzzzzzzz"));
        String[] keys = {"abc", "zzzzzzzz"};
        for (int i = 0; i < keys.length; i++) {
            ((TextField) form.get(0)).setString(keys[i]);
            AppHost.choose(form, "Register");
            assertEquals("Invalid key", AppHost.alert().getTitle());
            AppHost.waitFor(RegistrationForm.class);
        }
        assertEquals("", AppHost.midlet.options.registrationKey);
    }

    @Test
    public void continueUnregisteredWaitsThenShowsTheMainMenu() throws Exception {
        AppHost.midlet();
        AppHost.choose(AppHost.firstScreen, "Continue unregistered");
        TrialWaitScreen wait = AppHost.waitFor(TrialWaitScreen.class);
        assertEquals(Arrays.asList("This is a 30-days TRIAL version.", AppHost.midlet.getAppProperty("WaitRegLine1"),
                AppHost.midlet.getAppProperty("WaitRegLine2")), AppHost.texts(wait.itemList));
        AppHost.waitFor(MainMenuScreen.class);
    }

    @Test
    public void theTrialEndsThirtyDaysAfterInstall() throws Exception {
        AppHost.home();
        AppHost.close();
        // 30 days is 2,592,000,000 ms; subtracting a further 60,000 ms puts the install time one
        // minute past the trial's end.
        writeOptions(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000 - 60000);
        AppHost.start();
        TrialExpiredForm expired = AppHost.waitFor(TrialExpiredForm.class);
        AppHost.choose(expired, "Exit");
        // Exit on the expired form ends this MIDlet.
        assertNotSame(AppHost.midlet, MIDletBridge.getCurrentMIDlet());

        // 29 days is still inside the trial, so the next start shows the registration form, and
        // home then goes on to the menu.
        writeOptions(System.currentTimeMillis() - 29L * 24 * 60 * 60 * 1000);
        AppHost.start();
        AppHost.waitFor(RegistrationForm.class);
        AppHost.home();
    }

    /**
     * Writes the "Options" record of the "GoalsStore" record store by hand: three bytes written as
     * 2, 0 and 0, the install time as a long, then an empty string by writeUTF.
     */
    private static void writeOptions(long installTime) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(2);
        out.writeByte(0);
        out.writeByte(0);
        out.writeLong(installTime);
        out.writeUTF("");
        RecordStoreMap map = new RecordStoreMap("GoalsStore");
        map.open();
        map.writeRecord("Options", bytes.toByteArray());
        map.close();
    }
}
