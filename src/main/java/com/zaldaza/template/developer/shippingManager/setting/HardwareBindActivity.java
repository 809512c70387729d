/*
 * Binds this device to the logged-in user in two steps: one button requests a random code for the
 * user name, and the other sends the user name, the application's client device id and the typed
 * code. Each step runs on a LoadingTask whose background lambda returns a Boolean, and only a
 * non-null true counts as success. A successful bind shows an alert whose button stores the bound
 * flag in AppPreferences and leaves the screen. Failures show an alert unless
 * LoginState.suppressAlerts is set. The class keeps no fields; each call creates its own command
 * and session.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.UserSession;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaHardwareBindCommand;
import app.base.async.task.loading.LoadingTask;

public class HardwareBindActivity extends BaseActivity {

    /**
     * Runs the bind call in the background with the current user name and device id, then reports
     * success or failure on the callback.
     */
    private void bindHardware(final String randomCode){
        LoadingTask task=new LoadingTask();
        task.setMessage( R.string.common_uploading_data);
        task.execute( backgroundTask -> {
            MoaHardwareBindCommand bindCommand=new MoaHardwareBindCommand();

            UserSession userSession=new UserSession();
            String userName=userSession.getUserName();
            // The device id comes from the application singleton, not from user input.
            String gpsID= MoaApplication.getInstance().getClientDeviceId();
            Boolean result=bindCommand.BindHardware(userName,gpsID,randomCode);
            return result;

        }, (o, e) -> {
            // The null check must come first: comparing a Boolean with true unboxes it, so a null
            // result would throw NullPointerException.
            if(o!=null&&o==true){
                DialogHelper helper=new DialogHelper();
                AlertDialog.Builder alertDialogBuilder = helper.createBuilder(R.string.common_title_alert);
                alertDialogBuilder.setMessage(R.string.developer_setting_settinghardwarebindactivity_bind_success);
                alertDialogBuilder.setPositiveButton(R.string.common_promt_known, (alertDialog, id) -> {
                    // The flag is saved only when the positive button is pressed, so closing the
                    // dialog any other way leaves it unset.
                    AppPreferences store=new AppPreferences();
                    store.setHardwareBound(true);
                    onBackPressed();
                });
                alertDialogBuilder.show();
                return;
            }
            // Reached for both a false and a null result.
            if(!LoginState.suppressAlerts){
                DialogHelper helper=new DialogHelper();
                helper.showAlert(R.string.common_title_alert,R.string.developer_setting_settinghardwarebindactivity_bind_fail);
            }
        },null);
    }

    /**
     * Asks the server for a random bind code for the current user; the result is only a Boolean,
     * so no code is shown here and the user types the received code into the input field.
     */
    private void requestRandomCode(){
        LoadingTask task=new LoadingTask();
        task.setMessage( R.string.common_uploading_data);
        task.execute( backgroundTask -> {
            MoaHardwareBindCommand bindCommand=new MoaHardwareBindCommand();

            UserSession userSession=new UserSession();
            String userName=userSession.getUserName();
            Boolean result=bindCommand.GetHardwareBindRandom(userName);
            return result;

        }, (o, e) -> {
            if(o!=null&&o==true){
                DialogHelper helper=new DialogHelper();
                helper.showAlert(R.string.common_title_alert,R.string.developer_setting_settinghardwarebindactivity_random_success);
                return;
            }
            // Only the failure alert honours suppressAlerts; the success alert always shows.
            if(!LoginState.suppressAlerts){
                DialogHelper helper=new DialogHelper();
                helper.showAlert(R.string.common_title_alert,R.string.developer_setting_settinghardwarebindactivity_random_fail);
            }
        },null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_setting_hardwarebindactivity);
        setTitleBar(getResources().getString(R.string.developer_setting_hardware_bind), true);

        Button getRandomButton=(Button)findViewById(R.id.getRandomButton);
        getRandomButton.setOnClickListener(v->{
            requestRandomCode();
        });

        Button bindHardwareButton=(Button)findViewById(R.id.bindHardwareButton);
        bindHardwareButton.setOnClickListener((v)->{

            // The field is looked up and read on each click, so the latest typed text is sent.
            EditText randomEditText=(EditText)findViewById(R.id.randomInput);
            String randomNumber=randomEditText.getText().toString();
            // Only length is checked: empty input stops before any network call, but
            // whitespace-only text is sent on.
            if(randomNumber.length()==0){
                DialogHelper helper=new DialogHelper();
                helper.showAlert(R.string.common_title_alert,R.string.developer_setting_settinghardwarebindactivity_hardware_bind_fail);
            } else {
                bindHardware(randomNumber);
            }

        });
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
