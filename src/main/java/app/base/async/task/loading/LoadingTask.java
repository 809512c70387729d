/*
 * Runs caller-supplied work on a shared cached thread pool while a progress dialog covers the
 * current activity, then posts back to the main looper to dismiss the dialog and pick one
 * callback. execute shows the dialog on the calling thread, and Android needs dialogs shown on the
 * UI thread, so execute belongs there too. The worker keeps its outcome in final copies that the
 * posted lambda reads. The dialog field is the only state the two halves share: showDialog sets it
 * before the work starts and dismissDialog clears it afterwards. The setters only matter if called
 * before execute.
 */
package app.base.async.task.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a piece of work off the UI thread behind a progress dialog on the current activity, then
 * hands its result to a callback on the UI thread. When the work throws, the error callback gets
 * the exception if one is given; otherwise the result callback gets null. A checked exception
 * from a callback is logged.
 */
public class LoadingTask {
    /**
     * Shared by every task; a cached pool reuses idle threads and starts a new one when none is
     * free, so concurrent tasks never wait in a queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private String message;
    /**
     * A string resource id, where 0 means none; a non-null message wins when both are set.
     */
    private int messageResId;
    private boolean showProgress = true;
    private boolean cancelable = false;
    /**
     * Non-null only between showDialog and finish, and only when a dialog was actually shown.
     */
    private ProgressDialog dialog;

    public void setMessage(int messageResId) {
        this.messageResId = messageResId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * False runs the work without a progress dialog.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public <T> void execute(TaskAction<T> work, ResultCallback<T> onDone, ResultCallback<Throwable> onError) {
        showDialog();
        executor.execute(() -> {
            T result = null;
            Throwable error = null;
            try {
                // Any Throwable, Errors included, is caught, so finish always runs and the dialog
                // is always dismissed.
                result = work.run(this);
            } catch (Throwable e) {
                new ErrorLogger().log(e);
                error = e;
            }
            // Lambdas may only capture effectively final locals, hence these copies.
            final T finalResult = result;
            final Throwable finalError = error;
            // Posting to the main looper runs finish on the UI thread, where the dialog can be
            // dismissed and callbacks can touch views.
            new Handler(Looper.getMainLooper()).post(() -> finish(onDone, onError, finalResult, finalError));
        });
    }

    /**
     * Calls exactly one callback. With an error and onError given, onError gets it; otherwise
     * onDone runs, and after a failure result is still null. Example: the work throws and onError
     * is null, so onDone(null, task) runs.
     */
    private <T> void finish(ResultCallback<T> onDone, ResultCallback<Throwable> onError, T result, Throwable error) {
        dismissDialog();
        try {
            if (error != null && onError != null) {
                onError.onResult(error, this);
            } else if (onDone != null) {
                onDone.onResult(result, this);
            }
        } catch (RuntimeException e) {
            // Runtime exceptions propagate on the main thread; only checked ones reach the log
            // below.
            throw e;
        } catch (Exception e) {
            new ErrorLogger().log(e);
        }
    }

    private void showDialog() {
        Context context = MoaApplication.getInstance().getCurrentActivity();
        // No dialog when progress is off, when the current context is not an activity (null
        // included), or when that activity is finishing and cannot host a window.
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        dialog = new ProgressDialog(context);
        if (message != null) {
            dialog.setMessage(message);
        } else if (messageResId != 0) {
            dialog.setMessage(context.getString(messageResId));
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void dismissDialog() {
        // isShowing skips a dialog the user has already cancelled, which is possible when
        // cancelable is true.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The activity that showed it is gone.
            }
        }
        // Cleared in every case, so a later execute never sees a stale dialog.
        dialog = null;
    }
}
