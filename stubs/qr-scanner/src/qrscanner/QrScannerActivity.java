/*
 * Stand-in for the QR-code scanner, a camera device that can't be had here: instead of scanning,
 * the user types or pastes the code's text. Like the scanner it answers its caller with RESULT_OK
 * and the extras RESULT_TYPE = 1 (int) and RESULT_STRING = the text.
 */
package qrscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class QrScannerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText codeText = new EditText(this);
        codeText.setHint("二维码内容");
        Button doneButton = new Button(this);
        doneButton.setText("确定");
        doneButton.setOnClickListener(view -> {
            Intent result = new Intent();
            result.putExtra("RESULT_TYPE", 1);
            result.putExtra("RESULT_STRING", codeText.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(codeText);
        layout.addView(doneButton);
        setContentView(layout);
    }
}
