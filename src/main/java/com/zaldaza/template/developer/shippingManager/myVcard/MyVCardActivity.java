/*
 * Shows the user's stored business card image in Chinese or English mode and leads to the card
 * editor. onResume calls loadVCard, which reads the cards for the current mode from
 * VCardRepository and keeps the first, or a new empty MOAVCard. It then shows the card's picture,
 * or a prompt plus a demo image. The switch action flips chineseMode and reloads once the user
 * dismisses the dialog. The create action sets the card's type from the mode and runs
 * openVCardEditor, whose LoadingTask fetches the card and hands it to showVCard. That method opens
 * MyVCardMOAVCardActivity or shows a failure alert. The menu actions use the vcard field set by
 * loadVCard, so a resume must come before them.
 */
package com.zaldaza.template.developer.shippingManager.myVcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAVCard;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.logic.storage.VCardRepository;
import com.zaldaza.template.developer.shippingManager.network.MoaVCardCommand;

import java.sql.SQLException;
import java.util.List;

/**
* 我的名片
*/
public class MyVCardActivity extends BaseActivity {
	/**名片*/
	private MOAVCard vcard;
	/**是否为中文名片*/
	private boolean chineseMode;
	//加载名片
	private void loadVCard() {
		//获取名片
		List<MOAVCard> vcardLst = null;
		// Any exception from the repository is logged and not rethrown. vcardLst then stays null,
		// and the line below falls back to a new empty card.
		try {
			VCardRepository cardRepository = new VCardRepository();
			vcardLst = cardRepository.queryVCards(chineseMode);
		} catch (Exception e) {
			//生成logger对象
			ErrorLogger logger = new ErrorLogger();
			logger.log(e);
		}
		//没有名片的情况下，就生成一个
        this.vcard = (vcardLst == null || vcardLst.size() == 0) ? new MOAVCard() : vcardLst.get(0);
        
        //界面初始化
        ImageView iv = (ImageView) this.findViewById(R.id.imageview1_imageview);

        //有名片，绘制名片
        if (this.vcard.getPic() != null && this.vcard.getPic().length > 0) {
    		// Decodes the whole picture array, from offset 0 for its full length.
    		iv.setImageBitmap(BitmapFactory.decodeByteArray(vcard.getPic(), 0, vcard.getPic().length));
        }
        else {
        	//弹框提示
    		DialogHelper dialogHelper = new DialogHelper();
    		// Reached when the picture is null or has length 0. The user is told to create a card,
    		// and a demo image for the current mode is shown instead.
    		dialogHelper.showAlert(
    				R.string.common_title_alert,
					R.string.developer_my_vcard_create_new);
    		//显示名片的示例图片
            iv.setImageResource(
                    (chineseMode)
                            ? R.drawable.vcard_chs_demo
							: R.drawable.vcard_eng_demo
            );
        }
        
        
	}
	
	//拉取数据
	private MOAVCard fetchVCard(LoadingTask task) throws SQLException {
		//------------------------------------------------------------
		//获取名片，名片没有图片的情况下，就从平台侧拉取名片数据
		//------------------------------------------------------------
		//拉取名片数据
		if (this.vcard.getPic() == null) {
        	//用户名为空
        	String userName = "";
        	
        	//获取名片
        	MoaVCardCommand cmd = new MoaVCardCommand();
        	// Only a null picture triggers this server call. A card whose picture is a non-null
        	// empty array is returned as it is. The type sent is the one onOptionsItemSelected set
        	// from chineseMode just before openVCardEditor.
        	return cmd.GetMOAVCardInfo(userName, this.vcard.getType());
        }
		else {
			//使用当前的名片
			return this.vcard;
		}
	}
	
	//显示数据
    private void showVCard(MOAVCard card,
    		LoadingTask task) {
    	//名片存在的情况下，打开名片信息的画面
		if (card != null) {
			//通过页面之间传递数据的方式，跳转到显示名片信息的画面
			Intent intent = new Intent(this, MyVCardMOAVCardActivity.class);
			//传递名片
			intent.putExtra("Param_MOAVCard",
					card);
        	//打开页面
			startActivity(intent);
         }
         else {
         	//弹出错误提示
        	//掉网或者登录的情况下，不执行
     		if (!LoginState.suppressAlerts) {
				//弹出更新数据错误的提示信息
				DialogHelper dialogHelper = new DialogHelper();
				// The failure prompt is skipped while LoginState.suppressAlerts is set.
				dialogHelper.showAlert(
						R.string.common_title_alert,
						R.string.common_update_data_fail);
        	}
         }
    }

	/**
	 * Runs when the switch dialog's button is pressed. chineseMode was already flipped, so
	 * loadVCard now queries the other language's cards.
	 */
	private void onSwitchAcknowledged(DialogInterface dialog, int which) {
		loadVCard();
	}

	/**获取名片数据，然后打开名片信息的画面*/
	protected void openVCardEditor() {
        
        //生成信息加载任务
        LoadingTask task = new LoadingTask();
        //执行的时候，弹出progress框提示信息
        task.setMessage(R.string.common_update_data);
        //拉取数据，然后更新到画面
        task.execute(
        		//拉取数据的任务
        		(loadingTask) ->  {
        	        // The card returned here is passed as ret to the second lambda. A null result
        	        // leads showVCard to show the failure alert.
        	        return this.fetchVCard(loadingTask);
        	    },
			    //拉取数据之后的结果处理
        		(MOAVCard ret, LoadingTask loadingTask) -> {
        			//结果界面显示
            		this.showVCard(ret,
            				loadingTask);
                }
        	    ,null);
        
	}
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to contain imageview1_imageview, which loadVCard looks up. chineseMode is
		// set to true below, so the first resume loads Chinese cards.
		this.setContentView(R.layout.relative_layout_common_imageview_1);


        
    	//初始化title
         this.setTitleBar("我的名片", Boolean.TRUE);
        
        //初始化为中文名片
        this.chineseMode = true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.developer_myvcardactivity_menu,
				menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The superclass result is ignored; this method always reports the item as handled.
		super.onOptionsItemSelected(item);
		
		//id的ActionBar取得
		int id = item.getItemId();

		//id为Action_Switch的按钮的处理
		if (id == R.id.action_switch)
		{
			
    		//切换提示语
            int promtId = 0;
            // Toggles the mode and picks the notice for the new mode. For example, true becomes
            // false and the English switch message is shown.
            if (this.chineseMode) {
            	this.chineseMode = false;
            	promtId = R.string.developer_my_vcard_switch_eng;
            }
            else {
            	this.chineseMode = true;
            	promtId = R.string.developer_my_vcard_switch_chs;
            }
            
            //弹框提示切换
    		DialogHelper dialogHelper = new DialogHelper();
            // 标题 
    		AlertDialog.Builder b = dialogHelper.createBuilder(R.string.common_title_alert);
            // 信息 
            b.setMessage(promtId);
            // 按钮 
            b.setPositiveButton(R.string.common_promt_known, (dialog, which) -> {
            	onSwitchAcknowledged(dialog, which);
            }
            );

            // 显示 
            b.show();

		}
		//id为Action_Create的按钮的处理
		else if(id == R.id.action_create)
		{
			
			//设置名片类型
			if (this.chineseMode) {
				// Sets the type on the card loaded by the last loadVCard. fetchVCard sends this
				// type to the server when the card has no picture.
				this.vcard.setType(MOAVCard.TYPE_CHS);
			}
			else {
				this.vcard.setType(MOAVCard.TYPE_ENG);
			}
			//获取名片数据，然后打开名片信息的画面
			this.openVCardEditor();

		}

		return true;
	}

	@Override
	protected void onResume() {
		// Reloading here means that after the editor saves a card and goes back, the new card
		// image is shown.
		super.onResume();
		//加载名片
		this.loadVCard();
	}
}
