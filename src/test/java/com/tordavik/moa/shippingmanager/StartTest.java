/*
 * Checks the cold start path. The package's launcher intent must name LoginActivity; with no
 * session, that screen starts SmsLoginActivity; and the SMS login screen must show every input and
 * button a user needs. No server or login is set up, so the test depends only on the manifest and
 * the screens' own startup.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zaldaza.template.common.login.LoginActivity;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this follows the manifest's
        // launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class, launch).setup();
        // With no session, building LoginActivity is expected to start the SMS login as its next
        // screen.
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SmsLoginActivity.class.getName(), next.getComponent().getClassName());

        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class, next).setup().get();
        // Each of these views must be visible, not just present.
        for (int id : new int[]{R.id.companyEditText, R.id.idCountyrCode, R.id.idEditText, R.id.passwordEditText,
                R.id.smsRandomButton, R.id.smsloginButton, R.id.logintechsupport}) {
            assertTrue(login.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
