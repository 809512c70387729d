/*
 * Shows the catalog entries of one menu as a list and opens the tapped entry. onCreate reads the
 * menu name from the "Param_MenuName" extra, looks up the menu with DeveloperInitializer, sets the
 * title from it and wires the adapter to WorkFlowOpener.open. onResume refills the adapter from
 * DeveloperInitializer.menuCatalogMap, keyed by the menu's name. onCreate must run first, because
 * onResume reads the menuEntry and adapter fields that onCreate sets.
 */
package com.zaldaza.template.developer.shippingManager.multCompany;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;
import com.zaldaza.template.developer.util.common.DeveloperHelper;

/**
* 多公司菜单的Activity类
*/
public class MultCompanyActivity extends BaseActivity {
    /**当前菜单*/
    private DeveloperHelper menuEntry;
    /**事件的回调逻辑*/
    private WorkFlowOpener itemHandler;
	/**
	 * Created in onCreate and filled in onResume; the click listener reads from this same adapter,
	 * so a tapped position maps onto the items set most recently.
	 */
	private CompanyListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.relative_layout_common_listview_1);
        
		//获取传递过来的参数
		String menuName = "";
		// When the intent has no extras, menuName keeps its initial value and getMenuByName is
		// called with it.
		final Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
            menuName = (String) bundle.getSerializable("Param_MenuName");
		}

    	//初始化界面显示的内容
		this.menuEntry = DeveloperInitializer.getMenuByName(menuName);
    	
        //初始化事件的回调逻辑
        this.itemHandler = new WorkFlowOpener();
        
    	//设置标题
        this.setTitleBar(this.menuEntry.getTitle(),
        		Boolean.TRUE);

		adapter = new CompanyListAdapter();
		ListView lv = (ListView) findViewById(R.id.listview1_listview);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the items last set in onResume.
				DeveloperHelper item = adapter.getItem(position);
				itemHandler.open(item);
			}
		});
	}

	@Override
	protected void onResume() {
		// The items are reloaded on every resume, so catalog changes made in menuCatalogMap show
		// when the screen comes back to the front.
		super.onResume();

		//获取当前菜单下的动态Catalog
		adapter.setItems(
				DeveloperInitializer.menuCatalogMap.get(this.menuEntry.getMenuName()));

	}
}
