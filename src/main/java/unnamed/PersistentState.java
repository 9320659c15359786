package unnamed;

/**
 * storeState and restoreState get the record map, and either may throw.
 */
public interface PersistentState {
    void storeState(RecordStoreMap map) throws Exception;
    
    void restoreState(RecordStoreMap map) throws Exception;
}
