/*
 * Drives the app's background work under Robolectric by polling. waitFor idles the main looper and
 * sleeps until a condition holds or ten seconds pass. waitForDialog, nextStarted and openNext
 * build on it to find the latest real dialog or started screen. A started screen is never live:
 * openNext rebuilds the expected activity from the recorded intent and fails on any other. login
 * builds on fillLogin and should follow server(), so the session is made against freshly loaded
 * data.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.config.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import moastub.MoaStubServer;
import qrscanner.QrScannerActivity;

/**
 * Shared steps of the tests: the stand-in server, waiting for background work, and the login.
 */
public class TestSupport {

    /** The stand-in server with its sample data freshly loaded. */
    public static MoaStubServer server() throws Exception {
        // The server is reset after it starts, so each test sees the sample data whatever earlier
        // tests changed.
        MoaStubServer server = MoaStubServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds. A condition that already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs work posted to the main thread, such as results from background tasks;
            // the short sleep gives those tasks time to post.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so BooleanSupplier callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // fail throws an AssertionError, so a timeout ends the test.
        fail("Timed out waiting");
    }

    /**
     * The dialog shown last, once one is showing: a progress dialog is passed over, and so is a
     * closed one shown after it (a page that loaded late).
     */
    public static AlertDialog waitForDialog() {
        // A one-element array lets the lambda hand the found dialog back out.
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            dialog[0] = ShadowAlertDialog.getLatestAlertDialog();
            // While the candidate is a closed ProgressDialog, this walks back through the shown
            // dialogs and takes the nearest earlier AlertDialog. For example, with shown [alert,
            // closed progress] the alert is picked.
            for (int i = shown.indexOf(dialog[0]); dialog[0] instanceof ProgressDialog && !dialog[0].isShowing() && i > 0; ) {
                if (shown.get(--i) instanceof AlertDialog) dialog[0] = (AlertDialog) shown.get(i);
            }
            // A showing progress dialog is never returned; the wait goes on until it gives way to
            // a real one.
            return dialog[0] != null && dialog[0].isShowing() && !(dialog[0] instanceof ProgressDialog);
        });
        return dialog[0];
    }

    /** The message of the dialog shown last, once one is showing. */
    public static String waitForMessage() {
        return Shadows.shadowOf(waitForDialog()).getMessage().toString();
    }

    /** The next screen started, once one has been (permission requests passed over). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Intents without a component are consumed and skipped, so the loop stops at the first
            // explicit screen or when none is left.
            do {
                next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    /** The next screen started, opened. */
    public static <T extends Activity> T openNext(Class<T> screen) {
        Intent next = nextStarted();
        // The intent is consumed even when the class does not match, and the failure message shows
        // what started instead.
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            fail("Expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the entry and answers the scanner it starts with the text; screens started before it are passed over. */
    public static void scan(Activity screen, ListView menu, String entry, String text) {
        ContactsTest.tap(menu, entry);
        Intent scanner = nextStarted();
        assertEquals(QrScannerActivity.class.getName(), scanner.getComponent().getClassName());
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The scanner intent is answered with an OK result carrying the text, as if a scan had
        // succeeded.
        Shadows.shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("RESULT_TYPE", 1).putExtra("RESULT_STRING", text));
    }

    /** Fills the login screen as a user does: the company from its dialog, then name and password. */
    public static SmsLoginActivity fillLogin(String company, String mobile, String password) {
        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        // The company chooser, found among the shown dialogs (a late alert of the test before may show too).
        AlertDialog[] companies = new AlertDialog[1];
        // The predicate stores each showing alert it checks and accepts the one whose list starts
        // with the first configured company name. companies[0] therefore holds the chooser when
        // the wait ends.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AlertDialog && dialog.isShowing()
                && (companies[0] = (AlertDialog) dialog).getListView() != null
                && AppConfig.companyNames[0].equals(companies[0].getListView().getAdapter().getItem(0))));
        ListView list = companies[0].getListView();
        // The row position is the company's index in AppConfig.companyNames, so the chooser's rows
        // must follow that array's order.
        int index = Arrays.asList(AppConfig.companyNames).indexOf(company);
        list.performItemClick(list.getChildAt(index), index, index);
        // The chooser is cleared from the recorded alerts, so later waits for a dialog don't
        // return it.
        ShadowAlertDialog.reset();
        ((EditText) login.findViewById(R.id.idEditText)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        return login;
    }

    /** Logs in through the login screen and waits until the session is open. */
    public static void login(String company, String mobile, String password) {
        SmsLoginActivity login = fillLogin(company, mobile, password);
        ((Button) login.findViewById(R.id.smsloginButton)).performClick();
        // The login screen finishing marks the session as open; a refused login leaves it open and
        // the wait times out.
        waitFor(login::isFinishing);
    }
}
