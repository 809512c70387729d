/*
 * Starts activities from the screen MoaApplication reports as current: the QR scanner, and a
 * viewer for an attachment. The attachment is first written to app storage and then shared through
 * a FileProvider. readFile returns a bundled asset as text. Both open methods need a current
 * activity to exist.
 */
package com.zaldaza.template.common.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.tordavik.moa.shippingmanager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import qrscanner.QrScannerActivity;

/**
 * Opens files for the current screen: a downloaded attachment in the viewer app of its kind, a
 * bundled asset as text, and the QR-code scanner, whose result comes back to the screen's
 * onActivityResult with request code 0xFFFC (extras RESULT_TYPE 1 and RESULT_STRING).
 */
public class CatalogOpener {
    public static final int ScanRequestCode = 0xFFFC;

    public void open() {
        Activity activity = (Activity) MoaApplication.getInstance().getCurrentActivity();
        // Started for a result from the current activity, so the result returns to that activity.
        activity.startActivityForResult(new Intent(activity, QrScannerActivity.class), ScanRequestCode);
    }

    /**
     * Writes the attachment to the app's files (attachments/name.extension) and hands it to a viewer.
     */
    public void open(String fileName, String extension, byte[] content) {
        Context context = MoaApplication.getInstance().getCurrentActivity();
        // A file with the same name is overwritten.
        File file = new File(new File(context.getFilesDir(), "attachments"), fileName + "." + extension);
        // Creates the attachments folder on first use; mkdirs just returns false when it already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            new ErrorLogger().log(e);
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_get_attachment_fail);
            // When the write fails, the user sees an alert and no viewer starts.
            return;
        }
        // The authority is the package name plus .files and must match the provider declared for
        // the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The viewer gets read access to this one uri only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The text (UTF-8) of a file under src/main/assets.
     */
    public String readFile(String assetPath) throws IOException {
        try (InputStream in = MoaApplication.getInstance().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and the loop stops on any value not above
            // 0.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
