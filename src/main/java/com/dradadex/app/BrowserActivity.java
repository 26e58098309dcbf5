/*
 * Hosts a web page loaded from an intent URL and turns page downloads into a choice dialog.
 * initActivity styles the bars, builds an AgentWeb view inside binding.scroll, routes WebView
 * downloads to showDownloadDialog and fills a three-item switch panel. showSwitchPanel and
 * hideSwitchPanel open and close that panel with a view transition. The dialog's buttons are wired
 * once it is shown; they send the URL to an Aria download followed by DownActivity, to an external
 * viewer, or to the clipboard. Back presses walk the WebView history before the activity finishes.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBrowserBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

	private void onBackClicked(View view){
		/*初始返回*/
		onBackPressed();
	}

	/*web*/
	public com.just.agentweb.AgentWeb mAgentWeb;
	/*web客户端*/
	private com.just.agentweb.WebViewClient mWebViewClient = new BrowserWebViewClient();
	/*web调用*/
	private com.just.agentweb.WebChromeClient mWebChromeClient = new BrowserChromeClient();

	@Override
	public void initActivity(Bundle _savedInstanceState) {
		/*沉浸状态栏*/
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		// Settings take effect at init(). A uiMode of 33 (normal type plus night) is the one case
		// with light navigation icons.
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

		/*标题*/
		binding.title.setText(getIntent().getStringExtra(stringDecrypt("", 9)));
		/*web*/
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(getResources().getColor(R.color.color_primary))
				.setWebChromeClient(mWebChromeClient)
				.setWebViewClient(mWebViewClient)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)//直接打开其他应用
				.interceptUnkownUrl() //拦截找不到相关页面的Scheme
				.createAgentWeb()
				.ready()
				.go(getIntent().getStringExtra(stringDecrypt("", 9)));
		/*禁用过度滚动*/
		mAgentWeb.getWebCreator().getWebView()
				.setOverScrollMode(View.OVER_SCROLL_NEVER);
		/*web下载*/
		mAgentWeb.getWebCreator().getWebView()
				.setDownloadListener(new DownloadListener() {
					@Override
					public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
						// All five download values are forwarded, but the dialog uses only url.
						showDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
					}
				});
		/*视屏列表*/
		String[] video_name = {stringDecrypt("", 9), stringDecrypt("", 9), stringDecrypt("", 9)};
		// video_name and video_url are parallel arrays read by the same index in the loop below,
		// so each needs three entries to match the loop bound.
		String[] video_url = {"", "", ""};
		/*item列表*/
		final java.util.ArrayList<HashMap<String, Object>> listmap = new java.util.ArrayList<>();
		/*item添加*/
		for(int i = 0; i < 3; i++){
			HashMap<String, Object> _item = new HashMap<>();
			// Each item map gets two entries, under keys returned by stringDecrypt.
			_item.put(stringDecrypt("", 9), video_name[i]);
			_item.put(stringDecrypt("", 9), video_url[i]);
			listmap.add(_item);
		}

		/*点击事件*/
		SwitchListAdapter switchListAdapter = new SwitchListAdapter(listmap);
		// The listener captures video_name so the click handler can compare the tapped item
		// against the fixed titles.
		switchListAdapter.setOnItemClickListener((view, item, position) -> onSwitchItemClicked(video_name, view, item, position));
		binding.switchRv.setAdapter(switchListAdapter);

		/*切换界面*/
		binding.switchLayout.setOnClickListener(view->hideSwitchPanel(view));
		// iconCard opens the panel and a tap on switchLayout closes it. The two handlers pass the
		// cards to transitionView in opposite order.
		binding.iconCard.setOnClickListener(view->showSwitchPanel(view));

		initData();
	}
	
	private void initData(){
		
	}

	/*切换界面*/
	private void showSwitchPanel(View view) {
		binding.switchLayout.setVisibility(View.VISIBLE);
		UiUtils.transitionView(binding.getRoot(), binding.iconCard, binding.switchCard);
	}
	private void hideSwitchPanel(View view) {
		// INVISIBLE rather than GONE keeps the panel's layout space.
		binding.switchLayout.setVisibility(View.INVISIBLE);
		UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
	}
	/**
	 * Static entry point that forwards to the instance handler.
	 */
	public static void onListItemClick(BrowserActivity activity, String[] title, View view, HashMap item, int position) {
		activity.onSwitchItemClicked(title, view, item, position);
	}

	private void onSwitchItemClicked(String[] title, View view, HashMap<String, Object> item, int position) {
		// Selecting an item closes the panel the same way hideSwitchPanel does, before the name
		// comparisons run.
		binding.switchLayout.setVisibility(View.INVISIBLE);
		UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
		// item.get returns an Object, so equals compares the String title with whatever is stored
		// under that key. A null value gives false.
		if (title[0].equals(item.get(stringDecrypt("", 9)))) {

		}
		if (title[1].equals(item.get(stringDecrypt("", 9)))) {

		}
	}

	/*返回*/
	@Override
	public void onBackPressed() {
		/*能否后退*/
		if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
			// Goes back one page and returns without finishing, so the activity closes only when
			// the WebView has no history left. The toolbar back button takes the same path through
			// onBackClicked.
			mAgentWeb.getWebCreator().getWebView().goBack();
			return;
		}
		finish();
	}

	/*下载弹窗*/
	private void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
		// Buttons get null listeners here because getButton returns them only after the dialog is
		// shown. setupDialogButtons replaces those listeners from the show listener. Listeners set
		// directly on the buttons skip the dialog's auto-dismiss, so each handler calls
		// d.dismiss() itself.
		AlertDialog d = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("", 9), null)
				.setNegativeButton(stringDecrypt("", 9), null)
				.setNeutralButton(stringDecrypt("", 9), null)
				.create();
		d.setTitle(stringDecrypt("", 9));
		d.setMessage(stringDecrypt("", 9));
		d.setOnShowListener(dialog -> setupDialogButtons(d, url, dialog));
		d.show();
		WindowManager.LayoutParams lp = d.getWindow().getAttributes();                            //获取对话框当前的参数值
		// Integer math divides before it multiplies: a 1080-pixel width gives 108 * 9 = 972, and
		// 1085 also gives 972. Attributes are changed after show() so they apply to the created
		// window.
		lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;                        //宽度设置为屏幕的0.9
		d.getWindow().setAttributes(lp);
	}

	/**
	 * Uses the same pair-to-byte conversion and chained XOR as AtlasActivity's version, but XORs
	 * the first byte with 77 and sets pass to password ^ 73. With password 9, pass is 64.
	 */
	public static String stringDecrypt(String data, int password) {
		try {
			int len = data.length() / 2;
			int pass = password ^ 73;
			byte[] cipherText = new byte[len];
			char[] chars = data.toCharArray();

			// 将十六进制字符串转换为字节数组
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				cipherText[i] = (byte) (("".indexOf(chars[pos]) << 4)
						| ( "".indexOf(chars[pos + 1])));
			}

			// 解密逻辑
			byte idx = (byte) (cipherText[0] ^ 77);
			cipherText[0] = idx;
			for (int i = 1; i < len; i++) {
				// Each decoded byte feeds the next step, so one wrong input byte corrupts every
				// character after it.
				idx = (byte) (cipherText[i] ^ pass ^ idx);
				cipherText[i] = idx;
			}

			// 将字节数组转换为字符串
			return new String(cipherText, "");
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are printed and produce an empty string, which callers here use directly as
			// text, keys or path pieces.
			return "";
		}
	}

	/*下载链接*/
	private void startDownload(final AlertDialog d, String url, View v) {
		// The dialog is closed here because the custom button listeners skip auto-dismiss.
		d.dismiss();
        // Creates an Aria task for the URL without Aria's permission and path-occupied checks. The
        // file path joins the storage root, decoded segments, the app name and an intent extra,
        // and an intent extra is also kept as the task's extend field.
        Aria.download(context)
                .load(url)//设置下载地址
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(getIntent().getStringExtra(stringDecrypt("", 9))) /*设置扩展字段*/
                .setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + stringDecrypt("", 9) + getString(R.string.app_name) + stringDecrypt("", 9) + getIntent().getStringExtra(stringDecrypt("", 9)) + stringDecrypt("", 9))
                .create();
        // DownActivity opens as soon as the task is created, without waiting for the download.
        startActivity(new Intent(context, DownActivity.class));
	}
	/*浏览器打开*/
	private void openExternalUrl(final AlertDialog d, String url, View v) {
		d.dismiss();
		// Parsing and launching are wrapped, so a failure such as no activity matching the intent
		// is printed rather than crashing.
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent();
			intent.setAction(stringDecrypt("", 9));
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*复制链接*/
	private void copyLink(final AlertDialog d, String url, View v) {
		d.dismiss();
		((ClipboardManager) context.getSystemService(stringDecrypt("", 9)))
				.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 9), url));
		// A short toast confirms the copy once the clip is set.
		Toast.makeText(context, stringDecrypt("", 9), Toast.LENGTH_SHORT).show();
	}

	/*弹窗按钮*/
	public static void setupDialogButtons(BrowserActivity activity, AlertDialog d, String url, DialogInterface dialog) {
		activity.setupDialogButtons(d, url, dialog);
	}

	/**
	 * Runs from the show listener, once the buttons exist. Positive starts the download, negative
	 * opens the URL externally and neutral copies it.
	 */
	private void setupDialogButtons(final AlertDialog d, final String url, DialogInterface dialog) {
		Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
		Button negativeButton = d.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button neutralButton = d.getButton(AlertDialog.BUTTON_NEUTRAL);
		neutralButton.setOnClickListener(v -> copyLink(d, url, v));
		positiveButton.setOnClickListener(v -> startDownload(d, url, v));
		negativeButton.setOnClickListener(v -> openExternalUrl(d, url, v));
	}

	/**
	 * Adds no overrides, so AgentWeb's base page-client behavior applies.
	 */
	public static class BrowserWebViewClient extends com.just.agentweb.WebViewClient {

	}

	/**
	 * Likewise adds no overrides, so the base chrome client behavior applies.
	 */
	public static class BrowserChromeClient extends com.just.agentweb.WebChromeClient {

	}
}
