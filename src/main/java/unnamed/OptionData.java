/*
 * Keeps display options, the install time and a registration key, and stores them as one record
 * named "Options" in a RecordStoreMap. The record holds a format byte (2 when written), the two
 * options as single bytes, the install time and, from format 2 on, the key. load writes the
 * defaults when no record exists, so the first run fixes the install time from which the 30-day
 * trial is counted.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Persistent application options and registration data
 */
public final class OptionData {

    public int visibleLines;
    public int fontSize;

    public String registrationKey = "";
    private long installTime;

    public OptionData() {
        // The install time defaults to construction; load replaces it with the stored value.
        installTime = System.currentTimeMillis();

    }

    public final void save(RecordStoreMap store) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bout);
        out.writeByte(2);
        // Each option keeps only its low byte and is read back signed, so 200 returns as -56.
        out.writeByte((byte) visibleLines);
        out.writeByte((byte) fontSize);
        out.writeLong(installTime);
        out.writeUTF(registrationKey);
        out.close();
        store.writeRecord("Options", bout.toByteArray());
    }

    public final void load(RecordStoreMap store) throws Exception {

        byte[] record = store.readRecord("Options");
        if (record == null) {
            save(store);
        } else {
            ByteArrayInputStream bin = new ByteArrayInputStream(record);
            DataInputStream in = new DataInputStream(bin);
            byte n = in.readByte();
            new StringBuffer().append("OptionData.loadData version = ").append(n).toString();
            visibleLines = in.readByte();
            fontSize = in.readByte();
            installTime = in.readLong();
            if (n >= 2) {
                registrationKey = in.readUTF();
                new StringBuffer().append("OptionData.loadData version = ").append(n).toString();
            }
            in.close();
        }
    }

    private int daysSinceInstall() {
        long ms = System.currentTimeMillis() - installTime;

        // Whole days, rounded down: 47 hours after install counts as 1 day.
        return (int) (ms / (1000 * 60 * 60 * 24));
    }

    /**
     * True if no registration key is stored and trial days are left.
     */
    public boolean needsRegistration() {
        new StringBuffer().append("needRegistration for number ").append(registrationKey).toString();

        // Any non-empty key counts as registered; with no key, it asks only while trial days
        // remain, so day 30 gives 0 trial days and false.
        if (registrationKey.length() != 0) {
            return false;
        } else if (getTrialDays() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getTrialDays() {

        // Goes negative after day 30.
        return 30 - daysSinceInstall();
    }
}
