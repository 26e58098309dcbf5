/*
 * Screen that sends one text input as part of a network request. initActivity styles the system
 * bars, sets the collapsing title from decoded strings, wires the back arrow and gives the input
 * area a rounded background; after that, the text field's end icon triggers onSubmitClick. A
 * submission with an empty field is rejected with an error toast, and nothing is sent while a VPN
 * is connected. Otherwise a loading dialog opens and QqPrivilegeCallback receives the response
 * together with this activity.
 */
package com.dradadex.xk.activity.tools;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityQqPrivilegeBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import toast.ToastHelper;

public class QqPrivilegeActivity extends BaseActivity<ActivityQqPrivilegeBinding> {

	/**
	 * Package-visible and never written by this class; other classes in the package can read or
	 * fill them.
	 */
	HashMap<String, Object> map = new HashMap<>();
	ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

	private void onBackClick(View _view) {
		onBackPressed();
	}

	private void onSubmitClick(View v) {
		if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
			ToastHelper.error(context, stringDecrypt("", 28)).show();
		} else {
			// While a VPN is active there is no request and no feedback, and the loading dialog
			// opens only on the path that enqueues.
			if (!UiUtils.isVpnConnected()) {
				UiUtils.showLoadingDialog(context);
				// The first argument is a decoded prefix followed by the raw field text, appended
				// without escaping.
				ActivityCallback.request(stringDecrypt("", 28) + binding.textInputEditText.getText(), null, null).enqueue(new QqPrivilegeCallback(QqPrivilegeActivity.this));
			}
		}
	}

	// Decodes a hex-encoded string with a chained XOR.
	public static String stringDecrypt(String str, int keyIv) {
	    try {
	        int length = str.length() / 2;
	        char[] chars = str.toCharArray();
	        byte[] bytes = new byte[length];
	        for (int index = 0; index < length; index++) {
	            int pos = index * 2;
	            // Each pair of characters becomes one byte: the first character's index in the
	            // lookup string gives the high nibble and the second character's index gives the
	            // low nibble.
	            int high = "".indexOf(chars[pos]) << 4;
	            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
	        }
	        // Callers here pass keyIv 28, which gives a mask of 0x1C ^ 0x60 = 0x7C.
	        byte mask = (byte) (keyIv ^ 0x60);
	        byte current = (byte) (bytes[0] ^ 0x5f);
	        bytes[0] = current;
	        // Each output byte is the previous output byte XOR the encoded byte XOR the mask, so
	        // the bytes must be decoded strictly in order from the first.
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
	@Override
	public void initActivity(Bundle _savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.titleBar(binding.toolbar);
		immersionBar.statusBarColor(android.R.color.transparent);
		immersionBar.navigationBarColor(R.color.md_theme_background);
		// Dark status-bar text and dark navigation icons are used unless uiMode is exactly 33,
		// which is night mode combined with the normal UI type.
		immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.init();
		// 顶部
		setSupportActionBar(binding.toolbar);
		binding.ctl.setTitle(stringDecrypt("", 28));
		binding.ctl.setSubtitle(stringDecrypt("", 28));
			binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onBackClick(view); }});
		// Keeps up to 9999 off-screen rows cached instead of rebinding them.
		binding.rv.setItemViewCacheSize(9999);

		MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
		materialShapeDrawable.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.md_theme_surfaceVariant)));
		materialShapeDrawable.setShapeAppearanceModel(materialShapeDrawable.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, UiUtils.dpToPx(context, 12)).build());
		ViewCompat.setBackground(binding.linear, materialShapeDrawable);
		binding.textInputLayout.setEndIconOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { onSubmitClick(view); }});
	}
}
