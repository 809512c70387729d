/*
 * Edit form for a business card, built on SingleClassInputActivity. onCreate takes the MOAVCard
 * from the "Param_MOAVCard" extra, keeps its id and type, and converts it into workFlowDataList
 * rows. On submit, uploadData converts the rows back into a card and puts the kept id and type
 * back on it. It then asks MoaVCardCommand.GenerateVCard for the card picture. Only a non-null,
 * non-empty picture leads to a local save through VCardRepository. Success shows a notice whose
 * button returns to the previous screen. Failure shows an alert unless LoginState.suppressAlerts
 * is set.
 */
package com.zaldaza.template.developer.shippingManager.myVcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAVCard;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.logic.storage.VCardRepository;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import java.sql.SQLException;

/**
* 我的名片的编辑画面
*/
public class MyVCardMOAVCardActivity extends SingleClassInputActivity {
	/**
	 * Replaced in uploadData by the card converted from the form. That is why the passed card's id
	 * and type are kept in the fields below.
	 */
	private MOAVCard vcard;
	//保存需要的参数
    private Long vcardId;
    /**
     * Set once in onCreate and copied onto each card that uploadData builds from the form.
     */
    private String vcardType;


	/**
	* 提交按钮的处理。
	* 生成名片，并保存到本地。
	*/
	@Override
	protected void uploadData()  {
		
		//根据用户输入画面的controller上的数据，把其显示转换为MOAVCardForAddNew数据结构
		this.vcard = MOAVCard.MOAWorkFlowDataListToMOAVCardForAddNew(
				this.workFlowDataList);
		
		// The form data could not be converted, so an error alert is shown and no upload task is
		// started.
		if (this.vcard == null)
		{
			//弹框提示
			DialogHelper dialogHelper = new DialogHelper();
			// 通知错误 
			dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_error);
	        
	        return;
		}

        //初始化加载任务
        LoadingTask loadingTask = new LoadingTask();
        //正在执行提交
        loadingTask.setMessage(R.string.common_uploading_data);
    	// The first lambda does the work and returns a Boolean. That value arrives as result in
    	// the second lambda, which only treats a non-null true as success.
    	loadingTask.execute(
                //提交
                (finalTask) -> {
                	
                	//生成名片
                	MoaVCardCommand cmd = new MoaVCardCommand();
                	
        			//需要保存的名片的以下属性，Id，Type，Picture会变
        			//其中，Id和Type是画面，Picture是后台生成
                	this.vcard.setId(this.vcardId);
                	this.vcard.setType(this.vcardType);
                	// The picture comes from the server. The card is only saved when this array is
                	// non-null and has at least one byte.
                	this.vcard.setPic(cmd.GenerateVCard(this.vcard));
            		
                	//判断是否生成成功
                	if (this.vcard.getPic() != null && this.vcard.getPic().length > 0) {
                		//把生成的名片保存到本地
                		VCardRepository cardRepository = new VCardRepository();
                		// Saving with the picture set lets MyVCardActivity.loadVCard find a
                		// drawable card when it reloads on resume.
                		cardRepository.saveVCard(this.vcard);
                		return true;
                	}
                	else {
                		// Nothing is saved locally on this path; the callback then shows the
                		// upload-failure alert unless LoginState.suppressAlerts is set.
                		return false;
                	}

                }
                ,
                //提交成功之后的回调
                (Boolean result, LoadingTask finalTask) -> {
                	
                	//保存成功后的处理
                	if (result != null && result == true) {
                		//弹框提示
                		DialogHelper dialogHelper = new DialogHelper();
                		// 标题 
                		AlertDialog.Builder b = dialogHelper.createBuilder(R.string.common_title_alert);
                		// 信息 
                		b.setMessage(R.string.developer_my_vcard_readme);
                		// 按钮 
                		b.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener()  {
                            // Going back returns to the previous screen. If that screen is
                            // MyVCardActivity, its onResume reloads the saved card.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	//返回上一个画面
                            	onBackPressed();
                            }
        		        });

                		// 显示 
                		b.show();

                	}
                	else {
                		//更新数据错误的时候，又登录，就没有必要提示
                		if (!LoginState.suppressAlerts) {
                			//弹框提示
                			DialogHelper dialogHelper = new DialogHelper();
                			// 通知错误 
                			dialogHelper.showAlert(R.string.common_title_alert, R.string.common_upload_fail);
                		}
                	}
                },null);
	}
	
	/**
	* 转换数据的逻辑
	* 把名片转换为画面显示的数据结构
	*/
    protected void convertToWorkFlowData()  {
		// Builds the form rows from the passed card. uploadData reads workFlowDataList back into a
		// MOAVCard.
		this.workFlowDataList = MOAVCard.MOAVCardToMOAWorkFlowDataList(this.vcard, MOAVCard.FLAG_SETTING_VCARD_ADD);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The card, its id and type, and the form rows are all set up here, after the title.
		super.onCreate(savedInstanceState);
		//标题
        this.setTitleBar("我的名片",
        		Boolean.TRUE);
        
      	//利用Activity之间传递数据的方式，获得数据
          //获取传递过来的参数
          final Bundle bundle = this.getIntent().getExtras();
          if (bundle != null) {
          	//获取名片
              this.vcard = (MOAVCard) bundle.getSerializable("Param_MOAVCard");
          }
          
    	//保存需要的参数，以便后面的生成名片使用
          this.vcardId = vcard.getId();
          // Both values are read from the passed card before convertToWorkFlowData builds the
          // rows.
          this.vcardType = vcard.getType();

          //生成画面的数据结构
          this.convertToWorkFlowData();
	}

}
