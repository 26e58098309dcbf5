/*
 * Shows a web page inside AgentWeb, loading the URL passed in an intent extra. The toolbar menu
 * offers reload and a parse action that lists the APIs from the static StartActivity.movies_api.
 * The chosen API prefix is joined with the current page URL and handed to the shared VideoParser
 * instance, which is configured and then started. Back first steps through web history before
 * finishing, and onDestroy releases the parser for this activity.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityVideoParseBrowserBinding;
import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.download.utils.UiUtils;

import java.util.Objects;

import parsefilter.ParseFilter;
import videoparse.VideoParser;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {

	@Override
	public void initActivity(Bundle savedInstanceState) {

		//设置沉浸式状态栏
		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.titleBar(binding.toolbar);
		// The status bar font and navigation icons are dark unless uiMode equals exactly 33.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		binding.toolbar.setTitle(R.string.app_name);
		setSupportActionBar(binding.toolbar);
		// requireNonNull fails at once if setSupportActionBar left no action bar, before the next
		// line dereferences it again.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		binding.toolbar.setNavigationOnClickListener(v -> VideoParseBrowserActivity.forwardBackClick(VideoParseBrowserActivity.this, v));

		LinearLayoutCompat view = binding.web;
		com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(view,
				new com.google.android.material.sidesheet.u641u645u636ufe9d_2(0, view));

		// mWebChromeClient is a field initializer, so it already exists when this builder chain
		// runs. The page URL comes from an intent extra.
		mAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
				.useDefaultIndicator(ContextCompat.getColor(context,R.color.md_theme_primary))// 使用默认进度条
				.setWebView(new AgentWebView(context))
				.setWebChromeClient(mWebChromeClient)
				.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
				.interceptUnkownUrl() //拦截找不到相关页面的Scheme
				.createAgentWeb()
				.ready()
				.go(getIntent().getStringExtra(stringDecrypt("", 112)));
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);

		binding.tipHide.setOnClickListener(v -> VideoParseBrowserActivity.forwardTipHide(VideoParseBrowserActivity.this, v));

	}

	public static void forwardBackClick(VideoParseBrowserActivity videoParseBrowserActivity, View v) {
		videoParseBrowserActivity.onBackClick(v);
	}

	private void onBackClick(View v) {
		finish();
	}

	private AgentWeb mAgentWeb;

	private final WebViewClient mWebViewClient = new ParseWebViewClient(1);

	public static void forwardTipHide(VideoParseBrowserActivity tipHide, View v) {
		tipHide.onTipHideClick(v);
	}

	private void onTipHideClick(View v) {
		TransitionManager.beginDelayedTransition(binding.getRoot());
		binding.tipLayout.setVisibility(View.GONE);
	}

	/**
	 * Exposes the private AgentWeb to code outside this class.
	 */
	public static AgentWeb getAgentWeb(VideoParseBrowserActivity activity) {
		return activity.mAgentWeb;
	}

	/**
	 * This client is built with this activity and code 0 and is handed to AgentWeb in
	 * initActivity.
	 */
	private final WebChromeClient mWebChromeClient = new ParseWebChromeClient(this, 0);

	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		// back() returns true when AgentWeb consumed the press. Only otherwise does the activity
		// finish with its transition. super is never called, so the default back handling does not
		// run.
		if (mAgentWeb.back())return;
		supportFinishAfterTransition();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the parser work tied to this activity after the base teardown.
		VideoParser.release(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the values tested in onOptionsItemSelected, so ids and branches
		// must change together.
		menu.add(0, 0, 0, stringDecrypt("", 112)).setIcon(R.drawable.twotone_refresh_24)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(0, 1, 0, stringDecrypt("", 112)).setIcon(R.drawable.twotone_play_arrow_24)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == 0) {
			mAgentWeb.getWebCreator().getWebView().reload();
		}
		if (itemId == 1) {
			int i = 0;
			// Label i comes from movies_api entry i. onMovieSelected relies on that index match
			// when it maps the checked row back to an API.
			String[] apis = new String[StartActivity.movies_api.size()];
			while (i < StartActivity.movies_api.size()) {
				apis[i] = String.valueOf(StartActivity.movies_api.get(i).get(stringDecrypt("", 112)));
				i++;
			}
			// The single-choice list has no listener and preselects row 0. The choice is read only
			// when the positive button fires.
			AlertDialog builder = new MaterialAlertDialogBuilder(context)
					.setPositiveButton(stringDecrypt("", 112), (dialog, which) -> VideoParseBrowserActivity.forwardMovieSelected(VideoParseBrowserActivity.this, dialog, which))
					.setNegativeButton(stringDecrypt("", 112), null)
					.setSingleChoiceItems(apis, 0, null)
					.create();
			builder.setTitle(stringDecrypt("", 112));
			builder.show();
		}
		return super.onOptionsItemSelected(item);
	}

	public static void forwardMovieSelected(VideoParseBrowserActivity videoParseBrowserActivity, DialogInterface dialog, int which) {
		videoParseBrowserActivity.onMovieSelected(dialog, which);
	}

	private void onMovieSelected(DialogInterface dialog, int which) {
		// -1 means no row is checked, and the early return keeps it from reaching the list lookup.
		int value = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
		if (value == -1) return;
		getVideoUrl(String.valueOf(StartActivity.movies_api.get(value).get(stringDecrypt("", 112))));

	}

	private void getVideoUrl(String api) {
		UiUtils.showLoadingDialog(context);
		Toast.makeText(context, stringDecrypt("", 112), Toast.LENGTH_SHORT).show();
		Activity activity = (Activity) context;
		// VideoParser.instance is a shared static. It is replaced when it is missing or bound to
		// another activity, so a parser is reused only for this same activity.
		if (VideoParser.instance == null || VideoParser.instance.activity != activity) {
			VideoParser.instance = new VideoParser(activity);
		}
		VideoParser parser = VideoParser.instance;
		// 15000 ms gives a 15-second parse timeout.
		parser.timeout = 15000L;//解析超时时间 单位毫秒
		// userAgent is static, so it applies to every parser, not just this one.
		VideoParser.userAgent = WebSettings.getDefaultUserAgent(context);
		parser.listener = new MediaControllerHolder(5, this);//结果监听
		parser.filter = new ParseFilter(21);//过滤器
		// The API prefix is followed directly by the page URL, with no separator or encoding. A
		// prefix ending in a query parameter therefore receives the page URL raw.
		parser.url = new StringBuilder().append(api)
				.append(mAgentWeb.getWebCreator().getWebView().getUrl()).toString();//设置接口
		// start comes last so that timeout, listener, filter and url are all set before parsing
		// begins.
		parser.start();//开始解析
	}

	// Decodes a hex-encoded, XOR-chained string
	public static String stringDecrypt(final String str, final int i) {
		// Uses the same pair-of-characters and chained-XOR scheme as TaskActivity's helper, but
		// with different constants. For example, i = 112 gives the key 0x70 ^ 0x1C = 0x6C, and the
		// first byte uses 0x28.
		try {
			final int length = str.length() / 2;
			final byte[] array = new byte[length];
			final char[] charArray = str.toCharArray();
			for (int j = 0; j < length; ++j) {
				array[j] = (byte)("".indexOf(charArray[j * 2]) << 4 | "".indexOf(charArray[j * 2 + 1]));
			}
			final byte b = (byte)(i ^ 0x1C);
			array[0] = (byte)(array[0] ^ 0x28);
			for (int k = 1; k < length; ++k) {
				array[k] = (byte)(array[k] ^ array[k - 1] ^ b);
			}
			return new String(array, 0, length, "");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
}
