/*
 * Shows a list of work-flow key/value entries, passed in the launching Intent, as one scrollable
 * block of text. onCreate reads the serializable list stored under "Param_MOAWorkFlowData", joins
 * each entry's key string and value string, and places the result in a single TextView.
 */
package com.zaldaza.template.developer.common.commonActivity.singleClassInput;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.List;

/**
 * 通用类的输入框内容检查，显示Activity，通过Serializable参数(Key为Param_MOAWorkFlowData)，传入MOAWorkFlowData列表，显示相应的信息（内容为KeyString、ValueString）
 */
public class CommonSingleInputCheckActivity extends BaseActivity {

    private List<MOAWorkFlowData> workFlowDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_textview_1);//设置创建的View并以这个为当前View
        //设置此界面TitleBar，Actionbar
        this.setTitleBar(getResources().getString(R.string.common_data_check), true);

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            workFlowDataList = (List<MOAWorkFlowData>) extras.getSerializable("Param_MOAWorkFlowData");
        }

        StringBuilder message = new StringBuilder();
        for (MOAWorkFlowData data : workFlowDataList) {
            // Each entry adds "\n" + key + "\n" + value + "\n". For example, key "A" with value
            // "1" followed by key "B" with value "2" gives "\nA\n1\n\nB\n2\n", so a blank line
            // separates the entries.
            message.append("\n").append(data.getKeyString()).append("\n").append(data.getValueString()).append("\n");
        }

        TextView common_data_check_textview = (TextView)this.findViewById(R.id.textview1_text_view);
        //滚动显示
        common_data_check_textview.setMovementMethod(new ScrollingMovementMethod());
        common_data_check_textview.setText(message);
    }
}
