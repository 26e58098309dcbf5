/*
 * Shows content fetched from a fixed decoded address. initActivity styles the bars, sets the title
 * and back arrow, then calls get() right away, and choosing the menu item whose title matches a
 * decoded string calls get() again. get() does nothing while a VPN is connected. Otherwise it
 * shows a loading dialog and enqueues a request whose response goes to ResultCallback with the
 * code 7 and this activity.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRandomArticleBinding;
import com.dradadex.download.utils.UiUtils;

import http.RequestBuilder;

public class RandomArticleActivity extends BaseActivity<ActivityRandomArticleBinding> {

	private void get() {
		if (!UiUtils.isVpnConnected()) {
		    UiUtils.showLoadingDialog(this);
		    RequestBuilder builder = new RequestBuilder();
		    builder.url = stringDecrypt("", 42);
		    // The header value is the system WebView's default user agent string.
		    builder.addHeader(stringDecrypt("", 42), WebSettings.getDefaultUserAgent(context));

		    builder.build().enqueue(new ResultCallback(7, this));
		}
	}

	private void onBackClick(View _view) {
		onBackPressed();
	}

	// Decodes a hex-encoded string with a chained XOR.
	public static String stringDecrypt(String str, int keyIv) {
	    try {
	        int length = str.length() / 2;
	        char[] chars = str.toCharArray();
	        byte[] bytes = new byte[length];
	        for (int index = 0; index < length; index++) {
	            int pos = index * 2;
	            int high = "".indexOf(chars[pos]) << 4;
	            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
	        }
	        // Same chained scheme as the other screens' decoders but with its own constants: keyIv
	        // 42 gives a mask of 0x2A ^ 0x37 = 0x1D, and the first byte is XORed with 0x77 on its
	        // own.
	        byte mask = (byte) (keyIv ^ 0x37);
	        byte current = (byte) (bytes[0] ^ 0x77);
	        bytes[0] = current;
	        for (int index = 1; index < length; index++) {
	            current = (byte) (current ^ bytes[index] ^ mask);
	            bytes[index] = current;
	        }
	        // Any failure, such as an unknown charset name, prints the stack trace and returns an
	        // empty string instead of throwing.
	        return new String(bytes, "");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.md_theme_background);
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 42));
		binding.ctl.setSubtitle(stringDecrypt("", 42));
			binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onBackClick(view); }});
			get();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_random_article, menu);
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text, not by its id, and super is called either way.
		if (((String) item.getTitle()).equals(stringDecrypt("", 42))) {
		    get();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static entry point that lets other classes trigger this activity's private back handler.
	 */
	public static void onViewClick(RandomArticleActivity a, View view) {
		a.onBackClick(view);
	}
}
