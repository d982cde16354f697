package unnamed;

/**
 * Marks the app's typed stores and type resolvers.
 */
public interface BaseStore {
}
