package unnamed;

/**
 * A piece of work that ThreadHelper hands to the main thread.
 */
public abstract class Task implements Runnable {
}
