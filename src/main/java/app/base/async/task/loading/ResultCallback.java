/*
 * Callback type for a LoadingTask's outcome, always invoked on the UI thread.
 */
package app.base.async.task.loading;

/**
 * Receives what a LoadingTask's work returned (or threw), on the UI thread. What it throws is
 * logged.
 */
public interface ResultCallback<T> {
    void onResult(T result, LoadingTask task) throws Exception;
}
