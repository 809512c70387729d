/*
 * Shows one contact's details, passed under "Param_MOAContactor", and makes the phone numbers and
 * email clickable. fillEmptyFields first turns null text fields into empty strings, so the trim()
 * calls that follow work on every field. The department row shows only the last "::" level, and
 * tapping it shows the full path. A number field holding several numbers separated by "/" opens a
 * chooser through showPhoneChoices, which dials the picked entry with dialSelectedNumber, using
 * type "1" for mobile and "2" for telephone.
 */
package com.zaldaza.template.developer.shippingManager.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.base.BaseActivity;

/**
 *  联系人详细信息的显示页面，用户点击一个联系人之后，显示该联系人详细信息界面，详细信息包括，头像，姓名，职位，手机号码，电话号码，邮箱地址
 */
public class AddressBookCommonDetailActivity extends BaseActivity {

   //联系人部门，不拆分显示的，全显示
    private String department;

    /**
     * Replaces each null text field with "" so that every getX().trim() in onCreate works on a
     * non-null string. The photo is not touched here; it gets its own null check when it is
     * displayed.
     */
    private void fillEmptyFields(MOAContactor contactor){
        if(contactor.getName()==null) contactor.setName("");
        if(contactor.getPosition()==null) contactor.setPosition("");
        if(contactor.getEmail()==null) contactor.setEmail("");
        if(contactor.getMobileNumber()==null) contactor.setMobileNumber("");
        if(contactor.getTelephoneNumber()==null) contactor.setTelephoneNumber("");
        if(contactor.getTelexNumber()==null) contactor.setTelexNumber("");
        if(contactor.getRoomNumber()==null) contactor.setRoomNumber("");
        if(contactor.getDepartmentLongName()==null) contactor.setDepartmentLongName("");
        if(contactor.getPinyin()==null) contactor.setPinyin("");
        if(contactor.getMenuName()==null) contactor.setMenuName("");
    }

    /**
     * 显示可选的号码选择，
     * @param phones 号码
     * @param type 号码类型
     */
    private void showPhoneChoices(String phones,String type){
        // "138 / 139" splits into "138 " and " 139". The entries are shown untrimmed in the dialog
        // and trimmed only when dialed.
        String[] numbers=phones.split("/");

        DialogHelper helper = new DialogHelper();
        AlertDialog.Builder builder = helper.createBuilderWithTitle("号码选择");
        builder.setItems(numbers, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chooser is closed before dialing starts.
                dialog.dismiss();

                // which is an index into the same "/" split, so dialSelectedNumber splits phones again
                // and picks the matching entry.
                dialSelectedNumber(which,phones,type);
            }
        });
        // A null listener means Cancel only closes the dialog, and nothing is dialed.
        builder.setNegativeButton(R.string.common_promt_cancel,null);
        builder.show();
    }
    //对联系人有可输入的多个号码，进行选择，点击选择之后开始通话
    public void dialSelectedNumber(int index,String phones,String type){
        // index must be within the "/" split of phones. Type "1" dials a mobile number and "2" a
        // telephone number; any other type does nothing.
        String[] numberList =phones.split("/");

        if("1".equals(type)){
            // trim removes the spaces around the separator, so " 139" is dialed as "139".
            new AppPreferences().dialMobile(numberList[index].trim());
        }else if("2".equals(type)){
            new AppPreferences().dialTelephone(numberList[index].trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_com_developer_contact_detail);//设置创建的View并以这个为当前View
        //设置此界面TitleBar，Actionbar
        this.setTitleBar(getResources().getString(R.string.developer_contact_contactor_detail), true);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        MOAContactor contactor;
        if(extras!=null){
            contactor = (MOAContactor)extras.getSerializable("Param_MOAContactor");
        }else{
            contactor=new MOAContactor();
        }
        // This must run before any of the trim() calls below, because they would fail on a null
        // field.
        this.fillEmptyFields(contactor);

        //填入联系人名字
        TextView addressBookDetailName=(TextView)findViewById(R.id.addressBookDetailName);
        addressBookDetailName.setText(contactor.getName().trim());

        //填入联系人部门
        TextView addressBookDetailDept=(TextView)findViewById(R.id.addressBookDetailDept);
        // The full department path is kept in a field so the click listener below can show all of
        // it.
        this.department=contactor.getDepartmentLongName().trim();
        String lastLevel;
        // An empty department shows nothing, and a department without "::" is shown whole. For
        // "A::B::C", lastIndexOf("::") returns 4, so the substring starts at 6 and gives "C". A
        // path ending in "::" gives "".
        if (this.department.length()==0){
            lastLevel ="";
        }else if(this.department.lastIndexOf("::")!=-1){
            lastLevel=this.department.substring(this.department.lastIndexOf("::")+2);
        }else{
            lastLevel =this.department;
        }
        addressBookDetailDept.setText(lastLevel);
        //点击部门，显示部门的全部内容
        addressBookDetailDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper helper = new DialogHelper();
                // Each "::" becomes a line break, so "A::B::C" is shown as three lines: A, B and
                // C.
                helper.showMessage(getString(R.string.developer_contact_department),department.replaceAll("::","\n"));
            }
        });

        //填入联系人职位
        TextView addressBookDetailPosition=(TextView)findViewById(R.id.addressBookDetailPosition);
        addressBookDetailPosition.setText(contactor.getPosition().trim());

        //填入联系人头像
        ImageView addressBookDetailImage = (ImageView)findViewById(R.id.addressBookDetailImage);
        // With no photo bytes, the image view keeps whatever the layout gives it.
        if(contactor.getPhoto()!=null && contactor.getPhoto().length>0)//有图片才显示
        {
            Bitmap avatar = BitmapFactory.decodeByteArray(contactor.getPhoto(), 0, contactor.getPhoto().length);
            addressBookDetailImage.setImageBitmap(avatar);
        }

        //填入联系人的手机号码
        TextView addressBookDetailMobilePhone = (TextView)findViewById(R.id.addressBookDetailMobilePhone);
        addressBookDetailMobilePhone.setText(contactor.getMobileNumber().trim());
        // The already-trimmed text is captured once, and the click listener below reads this
        // captured value.
        CharSequence phoneCS=addressBookDetailMobilePhone.getText();
        //单击手机号码直接打电话
        addressBookDetailMobilePhone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // A "/" means there are several numbers, so the user picks one as a mobile number
                // (type "1"). A single non-empty number is dialed directly, and an empty one does
                // nothing.
                if(phoneCS.toString().contains("/")){
                    showPhoneChoices(phoneCS.toString(),"1");
                }else if(phoneCS.toString().length()>0){
                    new AppPreferences().dialMobile(phoneCS.toString());
                }
            }
        });

        //填入联系人电话号码
        TextView addressBookDetailTelephone = (TextView)findViewById(R.id.addressBookDetailTelephone);
        addressBookDetailTelephone.setText(contactor.getTelephoneNumber().trim());
        CharSequence telCs = addressBookDetailTelephone.getText();
        //点击电话号码拨打电话
        addressBookDetailTelephone.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same rules as the mobile number, but the chooser uses type "2" and the direct
                // path dials a telephone number.
                if(telCs.toString().contains("/")){
                    showPhoneChoices(telCs.toString(),"2");
                }else if(telCs.toString().length()>0){
                    new AppPreferences().dialTelephone(telCs.toString());
                }
            }
        });

        //填入联系人邮箱地址
        TextView addressBookDetailEmail = (TextView)findViewById(R.id.addressBookDetailEmail);
        addressBookDetailEmail.setText(contactor.getEmail().trim());
        CharSequence emailCs = addressBookDetailEmail.getText();
        //点击邮箱发送邮件
        addressBookDetailEmail.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // An empty email address is ignored, and no mail is started.
                if(emailCs.toString().length()>0){
                    new AppPreferences().sendEmail(emailCs.toString());
                }
            }
        });

        //填入联系人，地址
        TextView addressBookDetailOffice = (TextView)findViewById(R.id.addressBookDetailOffice);
        // The room number is shown here as the address and has no click action.
        addressBookDetailOffice.setText(contactor.getRoomNumber().trim());
    }
}
