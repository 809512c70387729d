/*
 * Tests adding, changing and deleting a daily reminder through the menu screen that setUp builds.
 * The menu's catalog list has three entries: add at 0, update at 1 and delete at 2. Results are
 * read from the server's dailyReminders items, and myReminders filters these to the logged-in
 * account. That account already owns one reminder, and another account owns one too. open, upload
 * and value carry out the form steps shared by the tests.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaldaza.template.developer.shippingManager.dailyReminder.DailyReminderActivity;
import com.zaldaza.template.developer.shippingManager.dailyReminder.DailyReminderMOADailyReminderActivity;
import com.zaldaza.template.developer.shippingManager.dailyReminder.DailyReminderShowAllDailyReminderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    private MoaStubServer server;
    /**
     * Stays open for the whole test, and open taps its catalog list again for each step.
     */
    private DailyReminderActivity menu;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
        // Clears the intents left by login, so openNext later returns the screens this menu
        // starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu = Robolectric.buildActivity(DailyReminderActivity.class).setup().get();
        // The catalog entries load asynchronously, and the tests tap them by position, so all
        // three must be present.
        TestSupport.waitFor(() -> list(menu, R.id.catalog_listview).getCount() == 3);
    }

    @Test
    public void addSeeChangeAndDeleteAReminder() {
        // Entry 0 opens an empty add form, whose row 3 comes filled with the user's mail address.
        DailyReminderMOADailyReminderActivity form = open(0, null);
        assertEquals("zhangwei@sanhuo-shipping.example", value(form, 3).getText().toString());
        value(form, 0).setText("2027-01-15");
        value(form, 1).setText("08:45");
        // The surrounding spaces are trimmed before saving, as the assertion on remindText below
        // shows.
        value(form, 2).setText("  检查锚链  ");
        upload(form);
        // Index 1 because the account already had one reminder, and myReminders keeps the server's
        // order.
        JsonObject added = myReminders().get(1).getAsJsonObject();
        assertEquals("检查锚链", added.get("remindText").getAsString());
        // The date row and time row are joined with a space, and ":00" seconds are appended.
        assertEquals("2027-01-15 08:45:00", added.get("remindTime").getAsString());

        // The update entry first lists this user's reminders by time, and open picks the one with
        // this time.
        form = open(1, "2027-01-15 08:45");
        value(form, 2).setText("检查锚链和缆绳");
        upload(form);
        assertEquals("检查锚链和缆绳", myReminders().get(1).getAsJsonObject().get("remindText").getAsString());
        // Updating replaced the text in place, so the count stays at 2.
        assertEquals(2, myReminders().size());

        // The delete entry opens the same form, filled with the stored text, and submitting it
        // removes the reminder.
        form = open(2, "2027-01-15 08:45");
        assertEquals("检查锚链和缆绳", value(form, 2).getText().toString());
        upload(form);
        assertEquals(1, myReminders().size());
        // The other account's reminder is untouched, so the whole list still holds 2 items.
        assertEquals(2, server.data().getAsJsonObject("dailyReminders").getAsJsonArray("items").size());
    }

    @Test
    public void aReminderWithoutTextGetsTheDataErrorAlert() {
        DailyReminderMOADailyReminderActivity form = open(0, null);
        // Text of only spaces counts as empty, so the form refuses it with the data error and
        // nothing is added.
        value(form, 2).setText("   ");
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        assertEquals(form.getString(R.string.common_data_error), TestSupport.waitForMessage());
        assertEquals(1, myReminders().size());
    }

    /** Taps a menu entry; for update and delete, then the listed reminder shown as that time. */
    private DailyReminderMOADailyReminderActivity open(int entry, String time) {
        tap(list(menu, R.id.catalog_listview), entry);
        // A null time means the add entry, which opens the form directly with no list in between.
        if (time != null) {
            DailyReminderShowAllDailyReminderActivity all = TestSupport.openNext(DailyReminderShowAllDailyReminderActivity.class);
            ListView times = list(all, R.id.listview1_listview);
            // The list shows both of this user's reminders, one from before and one just added,
            // and loads asynchronously.
            TestSupport.waitFor(() -> times.getCount() == 2);
            // The order is not assumed: row 0 is used if it matches, otherwise row 1, and the
            // assertion then fails when neither holds this time.
            int index = time.equals(times.getAdapter().getItem(0)) ? 0 : 1;
            assertEquals(time, times.getAdapter().getItem(index));
            tap(times, index);
        }
        // The form is started asynchronously after the tap.
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestSupport.openNext(DailyReminderMOADailyReminderActivity.class);
    }

    /** Submits the form and acknowledges the success message, which closes it. */
    private void upload(DailyReminderMOADailyReminderActivity form) {
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        AlertDialog done = TestSupport.waitForDialog();
        // A reached server is shown by the success message, and its positive button closes the
        // form.
        assertEquals(form.getString(R.string.common_upload_success), Shadows.shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(form::isFinishing);
        // Forgets the acknowledged dialog, so the next waitForDialog does not return it again.
        ShadowAlertDialog.reset();
    }

    private JsonArray myReminders() {
        JsonArray mine = new JsonArray();
        for (var item : server.data().getAsJsonObject("dailyReminders").getAsJsonArray("items")) {
            // Keeps only items of the logged-in account, in server order. Other accounts'
            // reminders are skipped.
            if (item.getAsJsonObject().get("accountValue").getAsString().equals("ZSJT_+86::13800000001")) mine.add(item);
        }
        return mine;
    }

    /** The value view of a form row: its editor, or its text when it has none. */
    private static TextView value(Activity form, int row) {
        EditText edit = list(form, R.id.listview1_listview).getChildAt(row).findViewById(R.id.singleclassinput_edit);
        // A row shows either its editor or a plain text view, depending on the form. Visibility
        // picks the one in use, so fields that cannot be edited can still be read.
        return edit.getVisibility() == android.view.View.VISIBLE ? edit
                : list(form, R.id.listview1_listview).getChildAt(row).findViewById(R.id.singleclassinput_text);
    }

    private static ListView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static void tap(ListView list, int position) {
        // Unlike the null view used elsewhere, a row view built by the adapter is handed to the
        // click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
