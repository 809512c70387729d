/*
 * Shows the CommonKeyValue entries passed in the Intent under "Param_CommonKeyValue", one entry
 * per ListView row, through an IndexDataAdapter. onCreate reads the list and attaches the adapter.
 * onResume then hands the list to that adapter.
 */
package com.zaldaza.template.developer.shippingManager.commonActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.List;

/**
 * ListView显示"CommonKeyValue"类的内容，每一个"CommonKeyValue"类的值和名字显示在ListView的一个列表项中
 */
public class CommonKeyValueActivity extends BaseActivity {
	
	//显示内容的ListView
    private IndexDataAdapter adapter;

    //"CommonKeyValue"信息的List
	private List<CommonKeyValue> keyValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.relative_layout_common_listview_1);//设置创建的View并以这个为当前View
		//设置此界面TitleBar，Actionbar
		this.setTitleBar(getResources().getString(R.string.developer_common_activity_result),true);

		Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if(extras!=null){
            keyValues=(List<CommonKeyValue>)extras.getSerializable("Param_CommonKeyValue");
        }

        adapter = new IndexDataAdapter();
        ListView listview = (ListView)this.findViewById(R.id.listview1_listview);
        listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume follows onCreate, so the adapter is already attached when it receives the
		// stored list. This repeats on each return to the foreground.
		adapter.setData(keyValues);
	}
}
