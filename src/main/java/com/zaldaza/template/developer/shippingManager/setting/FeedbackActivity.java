/*
 * Collects free-text feedback and sends it to the server. The upload item opens a confirmation
 * dialog; confirming calls submitFeedback, which rejects an empty field. Otherwise it formats the
 * text through ErrorLogger and sends it with CommonCommand on a LoadingTask. When the task
 * finishes, a success dialog appears, and acknowledging it closes the screen.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.network.CommonCommand;
import com.zaldaza.template.developer.base.BaseActivity;

import java.sql.SQLException;

public class FeedbackActivity extends BaseActivity {

    /**
     * Looked up in onCreate and read again inside the background task when the text is sent.
     */
    private EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_developer_setting_feedbackactivity);

        setTitleBar(getResources().getString(R.string.developer_setting_feedback), true);

        feedbackInput = (EditText) findViewById(R.id.feedbackInput);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_common_upload_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == R.id.action_upload) {
            showConfirmDialog();
        }

        return true;
    }

    private void showConfirmDialog() {

        AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_operate_confirm);
        builder.setMessage(getResources().getString(R.string.common_confirm_upload));
        builder.setPositiveButton(getResources().getString(R.string.common_promt_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitFeedback();
            }
        });
        // A null listener means cancelling only dismisses the dialog and sends nothing.
        builder.setNegativeButton(getResources().getString(R.string.common_promt_cancel), null);
        builder.show();
    }

    private void submitFeedback() {
        // Only an empty string is rejected; text made only of spaces is sent.
        if (feedbackInput.getText().toString().length() == 0) {
            new DialogHelper().showAlert(
                    R.string.common_title_alert,
                    R.string.developer_setting_feedbackactivity_no_content);
        } else {
            LoadingTask loadingTask = new LoadingTask();
            loadingTask.setMessage(R.string.common_uploading_data);
            loadingTask.execute(new TaskAction<Void>() {
                @Override
                public Void run(LoadingTask task) throws SQLException {
                    String userInput = new ErrorLogger().formatMessage(feedbackInput.getText().toString());
                    new CommonCommand().feedback(userInput);

                    return null;
                }
            }, new ResultCallback<Void>() {
                @Override
                public void onResult(Void result, LoadingTask task)  {
                    AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
                    builder.setMessage(R.string.common_upload_success);
                    builder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the feedback screen once the success message is acknowledged.
                            onBackPressed();
                        }
                    });
                    builder.show();
                }
            }, null);
        }
    }
}
