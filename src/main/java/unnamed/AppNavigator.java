package unnamed;

/**
 * Adds no members; it only gives Navigator a second type name.
 */
public interface AppNavigator extends Navigator {

}
