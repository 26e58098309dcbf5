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
		com.gyf.immersionbar.ufeddu62cufeedu642 immersionBar = com.gyf.immersionbar.ufeddu62cufeedu642.ﻕﺏﺭﺎ(this);
		immersionBar.بﺙذن();
		/*状态栏颜色*/
		immersionBar.فﻍﺥﻙ(R.color.blue);
		/*虚拟键颜色*/
		immersionBar.فمضﺝ(R.color.color_background);
		/*状态栏亮色*/
		immersionBar.ﺯكعض(0.2f, false);
		/*虚拟键亮色*/
		immersionBar.ﻭﻍﺫﻉ(0.2f, (getResources().getConfiguration().uiMode != 33));
		/*初始应用*/
		immersionBar.ﺙلﺩج();
		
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
