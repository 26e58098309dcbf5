/*
 * Styles this screen: it applies immersive status and navigation bar colors, wires the back
 * control to the activity's back handling and rounds the corners of two card backgrounds.
 * initActivity does all of this and then calls initData.
 */
package com.dradadex.app;

import android.os.Bundle;
import android.view.View;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityAaaBinding;
import com.dradadex.download.utils.UiUtils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

	private void onBackClicked(View view){
		/*初始返回*/
		onBackPressed();
	}

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		/*沉浸状态栏*/
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		// Bar settings are only collected on the builder and take effect at init(). The uiMode
		// check treats 33 (normal UI type plus night mode) as the one case with light navigation
		// icons.
		immersionBar.fitsSystemWindows(true);
		/*状态栏颜色*/
		immersionBar.statusBarColor(R.color.blue);
		/*虚拟键颜色*/
		immersionBar.navigationBarColor(R.color.color_background);
		/*状态栏亮色*/
		immersionBar.statusBarDarkFont(false, 0.2f);
		/*虚拟键亮色*/
		immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f);
		/*初始应用*/
		immersionBar.init();
		
		/*返回*/
		binding.back.setOnClickListener(view->onBackClicked(view));

		/*卡片列表背景*/
		UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
		/*卡片底部背景*/
		UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		
		initData();
	}
	
	private void initData(){
		
	}
}
