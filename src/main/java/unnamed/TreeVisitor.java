package unnamed;

/**
 * enter and exit get the record map, and either may throw.
 */
public interface TreeVisitor {
    void enter(RecordStoreMap map) throws Exception;
    
    void exit(RecordStoreMap map) throws Exception;
}
