/*
 * Shows a contact's VAT details from the MOAContactor passed under "Param_MOAContactor", choosing
 * the layout by Android version. The contact's existing fields are reused for the VAT fields:
 * mobile number as taxpayer ID, name as company, room number as address, telephone as phone,
 * position as bank, and email as account.
 */
package com.zaldaza.template.developer.shippingManager.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAContactor;
import com.zaldaza.template.developer.base.BaseActivity;

/**
 *  通讯录增值税信息显示
 */
public class AddressBookAddTexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android 8.0 (API level O) and later use one layout, while older versions use the "_25"
		// variant. Both layouts must define the six view ids looked up below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			setContentView(R.layout.activity_com_developer_contact_vat);
		}
		else
		{
			setContentView(R.layout.activity_com_developer_contact_vat_25);
		}

		setTitleBar(getResources().getString(R.string.developer_contact_vat),true);

		Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        MOAContactor contactor;
        if(extras!=null){
        	contactor=(MOAContactor)extras.getSerializable("Param_MOAContactor");
        }else{
        	// Without extras, an empty contact is used, so the fields show whatever defaults
        	// MOAContactor has.
        	contactor=new MOAContactor();
        }

		TextView taxPayerID = (TextView)this.findViewById(R.id.taxPayerID);
		// The taxpayer ID is stored in the contact's mobile-number field.
		taxPayerID.setText(contactor.getMobileNumber());

		TextView company = (TextView)this.findViewById(R.id.company);
		company.setText(contactor.getName());

		TextView address = (TextView)this.findViewById(R.id.address);
		address.setText(contactor.getRoomNumber());

		TextView phone = (TextView)this.findViewById(R.id.phone);
		phone.setText(contactor.getTelephoneNumber());

		TextView bank = (TextView)this.findViewById(R.id.bank);
		// The bank is read from the contact's position field, and the account number below is read
		// from the email field.
		bank.setText(contactor.getPosition());

		TextView account = (TextView)this.findViewById(R.id.account);
		account.setText(contactor.getEmail());
	}
}
