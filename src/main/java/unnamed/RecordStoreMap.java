/*
 * Maps string keys to record ids inside one named RMS store, so callers read and write byte arrays
 * by name. The key-to-id table lives in memory and is saved in record 1 as a count followed by key
 * and id pairs. open loads it, creating it in an empty store, and writeRecord saves it again
 * whenever a new key gets a record. open must come before any read or write, and close drops both
 * the store handle and the in-memory table.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Hashmap for holding a set of id to recordstore records.
 *
 */
public final class RecordStoreMap {

    private String storeName;
    private RecordStore recordStore;

    private Hashtable idMap;

    public RecordStoreMap(String newRSName) {
        idMap = new Hashtable();
        storeName = newRSName;
    }


    public void open() throws RecordStoreException {
        // Opening twice throws instead of replacing the first handle; a missing store is created.
        if (recordStore != null) {
            throw new RecordStoreException("Recordstore " + storeName + " allready open");
        }
        recordStore = RecordStore.openRecordStore(storeName, true);
        loadIndex();
    }

    public void close() throws RecordStoreException {
        if (recordStore != null) {
            recordStore.closeRecordStore();
            recordStore = null;
            idMap.clear();
        }
    }

    private void loadIndex() throws RecordStoreException {
        idMap.clear();
        // An empty store gets the empty index as its first record, so record id 1 always holds the
        // index.
        if (recordStore.getNumRecords() == 0) {
            saveIndex();
        } else {
            //the index is kept in the first record
            byte[] record = recordStore.getRecord(1);
            DataInputStream idStream = new DataInputStream(new ByteArrayInputStream(record));
            try {
                int count = idStream.readInt();
                for (int i = 0; i < count; i++) {
                    String key = idStream.readUTF();
                    int id = idStream.readInt();
                    idMap.put(key, new Integer(id));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A truncated or corrupt index surfaces as a RecordStoreException carrying the IO
                // message.
                throw new RecordStoreException(e.getMessage());
            }
        }
    }

    private void saveIndex() throws RecordStoreException {

        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(b);


        int count = idMap.size();
        try {
            out.writeInt(count);

            // Hashtable order is unspecified, so the pair order can differ between saves;
            // loadIndex does not depend on it.
            Enumeration keys = idMap.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                Integer id = (Integer) idMap.get(key);
                out.writeUTF(key);
                out.writeInt(id.intValue());
            }
            out.close();
        } catch (IOException e) {
            throw new RecordStoreException(e.getMessage());
        }
        byte[] record = b.toByteArray();

        // In a fresh store the first save adds the index, which takes id 1; later saves overwrite
        // record 1.
        if (recordStore.getNumRecords() == 0) {
            recordStore.addRecord(record, 0, record.length);

        } else {
            recordStore.setRecord(1, record, 0, record.length);
        }
    }


    public byte[] readRecord(String key) throws RecordStoreException {
        Integer id = (Integer) idMap.get(key);
        if (id == null) {
            // Unknown keys give null, which OptionData.load treats as no saved data.
            return null;
        }
        return recordStore.getRecord(id.intValue());
    }

    /**
     * Write the data to the given record.
     * If the record does not yet exits in the store .
     * It is added.
     *
     * @param key
     * @throws RecordStoreException
     */
    public void writeRecord(String key, byte[] data) throws RecordStoreException {
        Integer id = (Integer) idMap.get(key);
        if (id == null) {//if it does not yet exist, add it
            // A new key gets the id that addRecord returns, and the index is saved at once so the
            // key survives reopening the store.
            id = new Integer(recordStore.addRecord(data, 0, data.length));
            idMap.put(key, id);
            saveIndex();//save adding the new id to the map
        } else {
            // An existing key overwrites its record in place, leaving the index unchanged.
            recordStore.setRecord(id.intValue(), data, 0, data.length);
        }

    }

}
