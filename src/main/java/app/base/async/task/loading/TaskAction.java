/*
 * Work that LoadingTask runs off the UI thread; its return value goes to the callback.
 */
package app.base.async.task.loading;

/**
 * The work of a LoadingTask; it runs off the UI thread.
 */
public interface TaskAction<T> {
    T run(LoadingTask task) throws Exception;
}
