/*
 * Shows a text passed by the launching Intent and offers a floating action button that starts
 * another activity. That activity is picked by an action and a URI built from decoded constants. A
 * DebugClickListener created with code 0 or 1 routes toolbar navigation and button clicks to the
 * private handlers through the static dispatch methods.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDebugBinding;

public class DebugActivity extends BaseActivity<ActivityDebugBinding> {

  private void onNavigationClick(View view) {
    onBackPressed();
  }
  /** Decodes a hex-encoded, XOR-chained string constant. **/
  public static String stringDecrypt(String s, int key) {
    try {
    int byteArrLen = s.length() / 2;
    char[] charArr = s.toCharArray();
      byte[] byteArr = new byte[byteArrLen];
      // The caller's key is mixed with a fixed value before it is used in the chaining loop.
      key = key ^ 93;
      for (int i = 0; i < byteArrLen; i++) {
        int loc = i * 2;
        byteArr[i] = (byte) ((((("").indexOf(charArr[loc]) << 4)) | ("").indexOf(charArr[loc + 1])));
      }
      byteArr[0] ^= 54;
      for (int i = 1; i < byteArrLen; i++) {
        // Each byte depends on the already transformed byte before it, so the order of this loop
        // matters.
        byteArr[i] ^= byteArr[i - 1] ^ key;
      }
      return new String(byteArr, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  private void onFabClick(View view) {
    // The URI is three decoded pieces joined in order. If no installed activity handles the
    // Intent, startActivity throws ActivityNotFoundException, which is not caught here.
    Intent intent = new Intent(stringDecrypt("",109),
        Uri.parse(stringDecrypt("",109) +
            stringDecrypt("",109) +
            stringDecrypt("",109)));
    startActivity(intent);
  }

  // Static entry points used by the listener class
  public static void dispatchFabClick(DebugActivity activity, View view) {
    activity.onFabClick(view);
  }

  public static void dispatchNavigationClick(DebugActivity activity, View view) {
    activity.onNavigationClick(view);
  }

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar statusBar = ImmersionBar.with(this);
    statusBar.titleBar(binding.toolbar);
    statusBar.statusBarColor(android.R.color.transparent);
    statusBar.navigationBarColor(R.color.md_theme_background);
    statusBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
    statusBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2f);
    statusBar.init();

    setSupportActionBar(binding.toolbar);
    binding.ctl.setTitle(stringDecrypt("",109));
    binding.ctl.setSubtitle(stringDecrypt("",109));
    binding.toolbar.setNavigationOnClickListener(new DebugClickListener(this,0));
    // If the launching Intent lacks this extra, getStringExtra returns null and the view shows no
    // text.
    binding.text.setText(getIntent().getStringExtra(stringDecrypt("",109)));
    binding.fab.setOnClickListener(new DebugClickListener(this, 1));
  }

}
