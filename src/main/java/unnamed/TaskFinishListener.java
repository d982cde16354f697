/*
 * Told once a task is finished, with no details about it.
 */
package unnamed;

public interface TaskFinishListener {
    void onTaskFinished();
}
