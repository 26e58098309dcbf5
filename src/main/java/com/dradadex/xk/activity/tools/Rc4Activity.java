/*
 * Tool screen that runs RC4 over the first input, using the second input as the key. button1 shows
 * the result of Rc4Utils.cryptText directly. button2 encodes the input into bytes, runs
 * Rc4Utils.cryptBytes and shows the output as lowercase hex. copy puts whatever the result view
 * holds onto the clipboard. Both crypt actions check the text field and then the key field,
 * showing an error toast for the first empty one, and they hide the keyboard before working. If
 * the work throws, the result view shows a fixed decoded message instead.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityRc4Binding;

import crypto.Rc4Utils;
import toast.ToastHelper;

public class Rc4Activity extends BaseActivity<ActivityRc4Binding> {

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
	        // keyIv 100 gives a mask of 0x64 ^ 0x21 = 0x45, and the first encoded byte is XORed
	        // with 0x13 on its own.
	        byte mask = (byte) (keyIv ^ 0x21);
	        byte current = (byte) (bytes[0] ^ 0x13);
	        bytes[0] = current;
	        for (int index = 1; index < length; index++) {
	            current = (byte) (current ^ bytes[index] ^ mask);
	            bytes[index] = current;
	        }
	        return new String(bytes, "");
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
	
	private void onRc4Click(View _view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastHelper.error(context, stringDecrypt("", 100)).show();
		} else {
			if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
				ToastHelper.error(context, stringDecrypt("", 100)).show();
			} else {
				// The keyboard is hidden only after both fields pass their checks.
				ActivityCallback.hideKeyboard(binding.getRoot());
				try {
					// cryptText takes the text and then the key, while cryptBytes below takes the
					// key and then the bytes.
					binding.textview.setText(Rc4Utils.cryptText(String.valueOf(binding.textInputEditText.getText()), String.valueOf(binding.textInputEditText2.getText()),stringDecrypt("", 100)));
				} catch (Exception e) {
								e.printStackTrace();
						binding.textview.setText(stringDecrypt("", 100));
				}
			}
		}
	}
	
	
	private void onRc4HexClick(View _view) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
		    ToastHelper.error(context, stringDecrypt("", 100)).show();
			} else {
			    if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
				  ToastHelper.error(context, stringDecrypt("", 100)).show();
				} else {
	          ActivityCallback.hideKeyboard(binding.getRoot());
				try {
				    TextView textview = binding.textview;

				    String s = String.valueOf(binding.textInputEditText.getText());
				    String k = String.valueOf(binding.textInputEditText2.getText());
				    String cc = stringDecrypt("", 100);
				    
				    byte[] crypted;
					    // A null or empty charset name encodes the input with the platform default
					    // charset; any other name is used as given and throws for an unknown
					    // charset, which the catch turns into the fixed message.
					    if (cc == null || cc.isEmpty()) {
					        crypted = Rc4Utils.cryptBytes(k, s.getBytes());
					    } else {
					        crypted = Rc4Utils.cryptBytes(k, s.getBytes(cc));
					    }
					    //hex
					    StringBuffer sb = new StringBuffer();
					    for (int i = 0; i < crypted.length; i++) {
					        // Masking with 0xFF maps a signed byte into 0..255, and the padding
					        // keeps every byte at exactly two digits, so 0xFA gives "fa" and 5
					        // gives "05".
					        String hex = Integer.toHexString(crypted[i] & 0xFF);
					        if (hex.length() < 2) {
					            sb.append(0);
					        }
					        sb.append(hex);
					    }
					    String result = sb.toString();
							textview.setText(result);
				} catch (Exception e) {
								e.printStackTrace();
						binding.textview.setText(stringDecrypt("", 100));
				}
				
		}
		}
	}
	
	
	private void onCopyClick(View v) {
	    // The cast relies on the decoded service name returning a ClipboardManager; the clip label
	    // is also a decoded string.
	    ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 100));
	    ClipData cdata = ClipData.newPlainText(stringDecrypt("", 100), binding.textview.getText().toString());
	    cm.setPrimaryClip(cdata);
		ToastHelper.success(Rc4Activity.this, stringDecrypt("", 100)).show();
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
		// 顶部
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 100));
		binding.ctl.setSubtitle(stringDecrypt("", 100));
			binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onBackClick(view); }});
		binding.button1.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onRc4Click(view); }});
		binding.button2.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onRc4HexClick(view); }});
		binding.copy.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onCopyClick(view); }});
	}
}
