package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import moastub.MoaStubServer;

/**
 * Shared steps of the tests: the stand-in server, waiting for background work, and the login.
 */
public class TestSupport {

    /** The stand-in server with its sample data freshly loaded. */
    public static MoaStubServer server() throws Exception {
        MoaStubServer server = MoaStubServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("Timed out waiting");
    }

    /** The dialog shown last (a progress dialog aside), once one is showing. */
    public static AlertDialog waitForDialog() {
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the dialog shown last, once one is showing. */
    public static String waitForMessage() {
        return Shadows.shadowOf(waitForDialog()).getMessage().toString();
    }

    /** The next screen started, once one has been (permission requests passed over). */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> {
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
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            fail("Expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Fills the login screen as a user does: the company from its dialog, then name and password. */
    public static SmsLoginActivity fillLogin(String company, String mobile, String password) {
        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        AlertDialog companies = waitForDialog();
        ListView list = companies.getListView();
        int index = Arrays.asList(AppConfig.companyNames).indexOf(company);
        list.performItemClick(list.getChildAt(index), index, index);
        ShadowAlertDialog.reset();
        ((EditText) login.findViewById(R.id.idEditText)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        return login;
    }

    /** Logs in through the login screen and waits until the session is open. */
    public static void login(String company, String mobile, String password) {
        SmsLoginActivity login = fillLogin(company, mobile, password);
        ((Button) login.findViewById(R.id.smsloginButton)).performClick();
        waitFor(login::isFinishing);
    }
}
