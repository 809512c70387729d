/*
 * Drives the address book and personal card screens in Robolectric against the server from
 * TestSupport.server(), whose tables the tests read back after an upload. Every test starts logged
 * in with a gesture password stored, then moves between screens by taking the next started
 * activity through TestSupport.openNext. openContacts and tap walk the contact list by row title.
 * nextOutside reads the data URI of an intent started for another app, such as a dial or mail
 * intent. qrText decodes the bitmap a QR screen shows, so its payload can be compared as plain
 * text.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.shippingManager.contact.AddressBookAddTexActivity;
import com.zaldaza.template.developer.shippingManager.contact.AddressBookAddTexErweimaActivity;
import com.zaldaza.template.developer.shippingManager.contact.AddressBookCommonDetailActivity;
import com.zaldaza.template.developer.shippingManager.myVcard.MyVCardActivity;
import com.zaldaza.template.developer.shippingManager.myVcard.MyVCardMOAVCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import moastub.MoaStubServer;

/**
 * Native graphics mode gives drawn bitmaps real pixel data, which qrText needs to decode the QR
 * image and which the card width check reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest {
    /**
     * Kept so a test can inspect what an upload stored, as makeACardAndSeeItsImage does with the
     * vcards table.
     */
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // A stored gesture password lets the main screen open straight away after login instead of
        // first asking for a gesture.
        new AppPreferences().setGesturePassword("0124");
        TestSupport.login("散货航运集团", "13800000003", "123456");
    }

    /** The address book tab, opened at a department. */
    private ListView openContacts(String... path) {
        // After login the main screen is the next started activity, and tab 1 of its bottom bar is
        // the address book.
        MainActivity main = TestSupport.openNext(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        ListView list = main.findViewById(R.id.contact_list);
        // The adapter fills asynchronously, and tap throws "is not listed" when its row is not
        // there yet, so the first level must be loaded before any tap.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        // Each title is tapped in order and descends one level. With no arguments the list stays
        // at its top level, which lists the address books.
        for (String level : path) tap(list, level);
        return list;
    }

    @Test
    public void openAContactAndDialAndMail() {
        // Opens a contact two department levels down, then checks that each contact field starts
        // an outside intent with the matching URI scheme.
        tap(openContacts("散货航运集团", "航运部"), "赵磊");
        AddressBookCommonDetailActivity detail = TestSupport.openNext(AddressBookCommonDetailActivity.class);
        assertEquals("航运部", text(detail, R.id.addressBookDetailDept));
        detail.findViewById(R.id.addressBookDetailMobilePhone).performClick();
        // The mobile number dials at once, while the telephone field below first shows a choice
        // dialog whose rows are tapped by their text.
        assertEquals("tel:13800000004", nextOutside());
        detail.findViewById(R.id.addressBookDetailTelephone).performClick();
        tap(TestSupport.waitForDialog().getListView(), "021-60000013");
        assertEquals("tel:021-60000013", nextOutside());
        detail.findViewById(R.id.addressBookDetailEmail).performClick();
        assertEquals("mailto:zhaolei@example.com", nextOutside());
    }

    @Test
    public void theNextUserOnThePhoneGetsEachOfHisBooks() throws Exception {
        openContacts();
        // A logout without a reason is followed by a second login on the same device, as a
        // different user.
        MoaApplication.getInstance().logout(false, null);
        // Drops the intents the logout queued, so the next started activity is the main screen
        // that the new login starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The login screen keeps the company of the last login.
        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.idEditText)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("123456");
        // The login screen finishes only on success, so waiting for isFinishing is the check that
        // the second user got in.
        login.findViewById(R.id.smsloginButton).performClick();
        TestSupport.waitFor(login::isFinishing);
        // tap throws when no row matches, so this tap is itself the assertion that the new user's
        // own book is listed at the top level.
        tap(openContacts(), "连顺中海");
    }

    @Test
    public void aVatEntryShowsItsDataAndItsQrCode() throws Exception {
        ListView list = openContacts("散货航运集团", "航运部", "增值税开票信息");
        // Tapping the entry opens a dialog of actions whose rows are plain strings, matched by
        // tap's last branch.
        tap(list, "散货航运集团有限公司");
        tap(TestSupport.waitForDialog().getListView(), "增值税开票信息");
        assertEquals("91310115MA1H000001", text(TestSupport.openNext(AddressBookAddTexActivity.class), R.id.taxPayerID));

        // The list view is still the one from the contacts tab, so it is tapped again to reach the
        // second action.
        tap(list, "散货航运集团有限公司");
        tap(TestSupport.waitForDialog().getListView(), "二维码");
        ImageView image = TestSupport.openNext(AddressBookAddTexErweimaActivity.class).findViewById(R.id.contact_vat_erweima_image_view);
        // The QR bitmap is set asynchronously, and qrText would fail on a missing drawable.
        TestSupport.waitFor(() -> image.getDrawable() != null);
        // The payload is four newline-separated lines: the name, the tax number, the address with
        // its phone number, and the bank with its account number.
        assertEquals("散货航运集团有限公司\n91310115MA1H000001\n上海市浦东新区滨江大道1号 021-60000000\n工商银行上海浦东支行 1001234567890123456",
                qrText(image));
    }

    @Test
    public void makeACardAndSeeItsImage() {
        // Clears earlier intents so that the create form is the next started activity the wait
        // below sees.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<MyVCardActivity> controller = Robolectric.buildActivity(MyVCardActivity.class).setup();
        MyVCardActivity card = controller.get();
        // With no card stored yet, the screen opens with a message that prompts the user to create
        // one.
        assertEquals(card.getString(R.string.developer_my_vcard_create_new), TestSupport.waitForMessage());
        // Forgets that message, so waitForDialog below returns the upload confirmation and not the
        // prompt.
        ShadowAlertDialog.reset();
        Shadows.shadowOf(card).clickMenuItem(R.id.action_create);
        // The create action starts the form asynchronously, so openNext must not run before
        // something has been started.
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyVCardMOAVCardActivity form = TestSupport.openNext(MyVCardMOAVCardActivity.class);
        ListView rows = form.findViewById(R.id.listview1_listview);
        // Row 3 of the form is the position field, which comes filled from the logged-in user's
        // data.
        EditText position = rows.getChildAt(3).findViewById(R.id.singleclassinput_edit);
        assertEquals("主管", position.getText().toString());
        position.setText("经理");
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        AlertDialog done = TestSupport.waitForDialog();
        assertEquals(form.getString(R.string.developer_my_vcard_readme), Shadows.shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(form::isFinishing);
        // The upload reached the server, because the vcards table now holds the changed position.
        assertTrue(server.table("vcards").toString().contains("\"position\":\"经理\""));

        // Pausing and resuming makes the card screen show the stored card, and a width of 600
        // shows that a real card image was drawn rather than a placeholder.
        controller.pause().resume();
        Bitmap image = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageview1_imageview)).getDrawable()).getBitmap();
        assertEquals(600, image.getWidth());
    }

    private static String nextOutside() {
        // Removes the started intent from the queue, so each call reads the next one. If nothing
        // was started, the null intent makes the call throw.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row with this title (a contact, a department, a catalog or a text). */
    static void tap(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Rows take three shapes: a Map whose "title" key holds the label, a MOAMenuCatalog
            // whose catalog name is the label, or any other object, which is compared through
            // toString.
            Object text = row instanceof Map ? ((Map<?, ?>) row).get("title") : row instanceof MOAMenuCatalog ? ((MOAMenuCatalog) row).getCatalogName() : row;
            // The first matching row wins, so with duplicate titles only the earlier row is
            // tapped. A row with no label throws NullPointerException here.
            if (title.equals(text.toString())) {
                // No row view is passed, and the position doubles as the item id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    /** The text of the QR code an image view shows. */
    static String qrText(ImageView view) throws Exception {
        Bitmap image = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One ARGB int per pixel. For example, a 300×300 image fills 90,000 entries.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        // The stride equals the width, so rows are packed back to back with no padding.
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // HybridBinarizer thresholds the luminance locally before QRCodeReader decodes it. When no
        // code is found, the reader throws, which is why the method declares Exception.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
