/*
 * Renders one crew member's profile. Name, work number, duty and an optional photo go straight
 * into fixed views. Ten further attributes are packed as labelled rows into a MOAWorkFlowInfo,
 * which WorkFlowInfoAdapter displays in a list. The crew object comes from the launching Intent;
 * when there are no extras, an empty MOAShipCrew is shown so the screen still opens.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.BitmapRounder;
import com.zaldaza.template.developer.appClass.MOAShipCrew;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.WorkFlowInfoAdapter;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.ArrayList;

/**
 * @des 船员详情
 */
public class CommonShipCrewDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_ship_crew_detail);
        setTitleBar(getString(R.string.developer_ship_crew_detail),true);

        MOAShipCrew crew;
        Bundle bundle = this.getIntent().getExtras();
        // Only the absence of an extras bundle falls back to a fresh MOAShipCrew, which gives the
        // field reads below an object to call.
        if (bundle!=null){
            crew = (MOAShipCrew) bundle.getSerializable("Param_MOAShipCrew");
        }else {
            crew = new MOAShipCrew();
        }

        ((TextView)findViewById(R.id.shipMembersDetailName)).setText(crew.getName());
        ((TextView)findViewById(R.id.shipMembersDetailTemNum)).setText(crew.getWorkNo());
        ((TextView)findViewById(R.id.shipMembersDetailPosition)).setText(crew.getDuty()!=null?crew.getDuty():"");

        ImageView crewImage = (ImageView)findViewById(R.id.shipMembersDetailImage);
        // The photo is decoded only when its byte array is non-null and non-empty; otherwise the
        // ImageView keeps whatever the layout sets.
        if (crew.getPhoto() != null && crew.getPhoto().length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(crew.getPhoto(), 0, crew.getPhoto().length);
            // The decoded bitmap is passed through BitmapRounder with a corner radius of 8.0
            // before it is shown.
            crewImage.setImageBitmap(new BitmapRounder().toRoundedCorner(bitmap,8.0f));
        }

        MOAWorkFlowInfo workFlowInfo = new MOAWorkFlowInfo();
        // The content list must exist before the rows below are added through getContentLst().add,
        // since the new info object is filled only through that getter.
        workFlowInfo.setContentLst(new ArrayList<>());

        // Each row sets a label, a value read from the crew, serial number 0 and an order number.
        // The order number rises by one per row, from 0 here to 9 for the last row, matching the
        // order in which the rows are added.
        MOAWorkFlowData MOAWorkFlowData1 = new MOAWorkFlowData();
        MOAWorkFlowData1.setKeyString("上船时间");
        MOAWorkFlowData1.setValueString(crew.getOnShipTime());
        MOAWorkFlowData1.setSerialNumber(0);
        MOAWorkFlowData1.setOrderNumber(0);
        workFlowInfo.getContentLst().add(MOAWorkFlowData1);

        MOAWorkFlowData MOAWorkFlowData2 = new MOAWorkFlowData();
        MOAWorkFlowData2.setKeyString("政治面貌");
        MOAWorkFlowData2.setValueString(crew.getPolitics());
        MOAWorkFlowData2.setSerialNumber(0);
        MOAWorkFlowData2.setOrderNumber(1);
        workFlowInfo.getContentLst().add(MOAWorkFlowData2);

        MOAWorkFlowData MOAWorkFlowData3 = new MOAWorkFlowData();
        MOAWorkFlowData3.setKeyString("出生日期");
        MOAWorkFlowData3.setValueString(crew.getBirthday());
        MOAWorkFlowData3.setSerialNumber(0);
        MOAWorkFlowData3.setOrderNumber(2);
        workFlowInfo.getContentLst().add(MOAWorkFlowData3);

        MOAWorkFlowData MOAWorkFlowData4 = new MOAWorkFlowData();
        MOAWorkFlowData4.setKeyString("籍贯");
        MOAWorkFlowData4.setValueString(crew.getJiGuan());
        MOAWorkFlowData4.setSerialNumber(0);
        MOAWorkFlowData4.setOrderNumber(3);
        workFlowInfo.getContentLst().add(MOAWorkFlowData4);

        MOAWorkFlowData MOAWorkFlowData5 = new MOAWorkFlowData();
        MOAWorkFlowData5.setKeyString("文化程度");
        MOAWorkFlowData5.setValueString(crew.getEduLevel());
        MOAWorkFlowData5.setSerialNumber(0);
        MOAWorkFlowData5.setOrderNumber(4);
        workFlowInfo.getContentLst().add(MOAWorkFlowData5);

        MOAWorkFlowData MOAWorkFlowData6 = new MOAWorkFlowData();
        MOAWorkFlowData6.setKeyString("毕业院校");
        MOAWorkFlowData6.setValueString(crew.getSchool());
        MOAWorkFlowData6.setSerialNumber(0);
        MOAWorkFlowData6.setOrderNumber(5);
        workFlowInfo.getContentLst().add(MOAWorkFlowData6);

        MOAWorkFlowData MOAWorkFlowData7 = new MOAWorkFlowData();
        MOAWorkFlowData7.setKeyString("所学专业");
        MOAWorkFlowData7.setValueString(crew.getMajor());
        MOAWorkFlowData7.setSerialNumber(0);
        MOAWorkFlowData7.setOrderNumber(6);
        workFlowInfo.getContentLst().add(MOAWorkFlowData7);

        MOAWorkFlowData MOAWorkFlowData8 = new MOAWorkFlowData();
        MOAWorkFlowData8.setKeyString("参加工作时间");
        MOAWorkFlowData8.setValueString(crew.getWorkTime());
        MOAWorkFlowData8.setSerialNumber(0);
        MOAWorkFlowData8.setOrderNumber(7);
        workFlowInfo.getContentLst().add(MOAWorkFlowData8);

        MOAWorkFlowData MOAWorkFlowData9 = new MOAWorkFlowData();
        MOAWorkFlowData9.setKeyString("联系电话");
        MOAWorkFlowData9.setValueString(crew.getMobile());
        // Only the phone row sets a value operate type and a value colour. Every other row leaves
        // both at their defaults, so whatever WorkFlowInfoAdapter does with these fields applies
        // to this row alone.
        MOAWorkFlowData9.setValueOperateType(2);
        MOAWorkFlowData9.setValueColor("#00508F");
        MOAWorkFlowData9.setSerialNumber(0);
        MOAWorkFlowData9.setOrderNumber(8);
        workFlowInfo.getContentLst().add(MOAWorkFlowData9);

        MOAWorkFlowData MOAWorkFlowData10 = new MOAWorkFlowData();
        MOAWorkFlowData10.setKeyString("现职海龄");
        MOAWorkFlowData10.setValueString(crew.getCurDutyAtSea());
        MOAWorkFlowData10.setSerialNumber(0);
        MOAWorkFlowData10.setOrderNumber(9);
        workFlowInfo.getContentLst().add(MOAWorkFlowData10);

        // The adapter is attached to the list first and then receives the whole built row list in
        // a single showInfo call; rows are never added to it one by one.
        WorkFlowInfoAdapter workFlowInfoAdapter = new WorkFlowInfoAdapter(CommonShipCrewDetailActivity.this,null);
        ListView listView = findViewById(R.id.shipCrewCommonValueListView);
        listView.setAdapter(workFlowInfoAdapter);
        workFlowInfoAdapter.showInfo(workFlowInfo,false,0,0);
    }
}
