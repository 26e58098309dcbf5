/*
 * Shows a full-screen AgentWeb web view that loads a URL passed in the launching intent's extras.
 * initActivity builds the web view inside the root layout with the custom chrome client. It then
 * adjusts the created WebView's scrolling and user agent, and back presses close the activity.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.dradadex.app.BrowserChromeClient;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityGameBrowserBinding;
import com.dradadex.download.utils.UiUtils;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {
    private AgentWeb mAgentWeb;
    private WebChromeClient mWebChromeClient = new BrowserChromeClient(1);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barParams = ImmersionBar.with(this);
        barParams.fullScreen(true);
        barParams.init();
    
        UiUtils.showLoadingDialog(this);
    
        // The URL comes from a string extra of the intent, and the indicator is given a
        // transparent color so no progress bar is visible.
        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(getResources().getColor(android.R.color.transparent))
                        .setWebChromeClient(mWebChromeClient)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                        .createAgentWeb()
                        .ready()
                        .go
                                (getIntent().getStringExtra(stringDecrypt
        ("", 72)));
    
        // These settings act on the WebView that AgentWeb created after loading has started. The
        // user agent is reset to the platform default for this context.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    
        mAgentWeb.getWebCreator().getWebView().getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Closes the activity directly instead of stepping back through web history.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    // Decodes a hex string obfuscated with a rolling XOR.
    public static String stringDecrypt(String m, int k) {
        try {
            String a = "";
            int d = m.length() / 2;
            char[] s = m.toCharArray();
            byte[] r = new byte[d];
            for (int i = 0; i < d; i++) {
                r[i] = (byte) ((a.indexOf(s[i * 2]) << 4) | a.indexOf(s[i * 2 + 1]));
            }
	        // Uses the same pair-to-byte step and chained XOR as
	        // ExtractAudioActivity.stringDecrypt, with different constants for the key and the
	        // first byte.
	        byte key = (byte)(k ^ 18);
            byte temp = (byte)(r[0] ^ 62);
            r[0] = temp;
            for (int i = 1; i < d; i++) {
                temp = (byte)(temp ^ r[i] ^ key);
                r[i] = temp;
            }
            return new String(r, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
