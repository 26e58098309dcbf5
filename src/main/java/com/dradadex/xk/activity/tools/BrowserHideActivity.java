/*
 * Opens the address from the launching intent in an AgentWeb-hosted WebView, with a toolbar menu
 * to reload the page, copy its address or hand it to another app through an intent. Downloads the
 * page starts go through BrowserDownloadListener, and onDownloadStart forwards them to
 * showDownloadDialog. That dialog either enqueues the file in the system DownloadManager or copies
 * the link. Long-pressing an image queues it with Aria under a folder named after the app and
 * opens DownActivity. Back steps through web history before closing. Strings come from this
 * class's own stringDecrypt.
 */
package com.dradadex.xk.activity.tools;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.FileHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.app.BrowserDownloadListener;
import com.dradadex.app.BrowserWebChromeClient;
import com.dradadex.app.BrowserWebViewClient;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityBrowserHideBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import toast.ToastHelper;

public class BrowserHideActivity extends BaseActivity<ActivityBrowserHideBinding> {

    /**
     * Created in initActivity. onBackPressed and the menu handlers dereference it, so they rely on
     * initActivity having run first.
     */
    private AgentWeb mAgentWeb;

    private String imagePath = null;

    /**
     * Both clients are built when the activity is constructed and handed to the AgentWeb builder
     * in initActivity.
     */
    private WebViewClient mWebViewClient = new BrowserWebViewClient(2);

    private WebChromeClient mWebChromeClient = new BrowserWebChromeClient(this, 1);

    /**
     * Handler for the dialog's negative button: it dismisses the dialog and puts response (the
     * download address) on the clipboard under a fixed label.
     */
    public static void onDialogItemClick(BrowserHideActivity activity, AlertDialog dialog, String response, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(stringDecrypt("", 47));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 47), response);
        clipboard.setPrimaryClip(clip);
    }

    private void showDownloadDialog(String response, String url, String contentDisposition, String mimetype, long contentLength) {

        // The buttons are created with null listeners and given real ones in onShow, because
        // getButton returns null before the dialog is shown. Setting the click listener directly
        // on the button also stops the dialog from dismissing itself, which is why each handler
        // calls dismiss explicitly.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(stringDecrypt("", 47), null)
                .setNegativeButton(stringDecrypt("", 47), null)
                .create();
        dialog.setTitle(stringDecrypt("", 47));
        dialog.setMessage(response);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                        v -> {
                            try {
                                dialog.dismiss();
                                ToastHelper.info(BrowserHideActivity.this, stringDecrypt("", 47)).show();
                                try {
                                    // The download is fetched from response, the same address
                                    // shown as the dialog message. The url parameter is not read.
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response));
                                    request.allowScanningByMediaScanner();
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    request.setAllowedOverMetered(true);
                                    request.setVisibleInDownloadsUi(true);
                                    request.setAllowedOverRoaming(true);
                                    // The file name is guessed from the address, the
                                    // Content-Disposition header and the MIME type, and the file
                                    // is saved under the public Downloads directory.
                                    String filename = URLUtil.guessFileName(response, contentDisposition, mimetype);
                                    {
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                                    }
                                    DownloadManager dm = (DownloadManager) getSystemService(stringDecrypt("", 47));
                                    dm.enqueue(request);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                dialog.dismiss();
                            }
                        }
                );
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                        v -> onDialogItemClick(BrowserHideActivity.this, dialog, response, v)
                );
            }
        });
        // requestWindowFeature has to precede show, because the window features are fixed once the
        // dialog's content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // The attributes are read after show so that the window exists and its layout can be
        // resized.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen, computed in integer steps: 1085 px gives 1085/10 = 108,
        // times 9 = 972 px.
        params.width = (dm.widthPixels / 10) * 9;
        ActivityCallback.applyWindowStyle(dialog, params, R.style.MyDialogScale);
    }

    /**
     * Arguments are passed by position: the download address becomes response and the user agent
     * becomes url, which showDownloadDialog does not read.
     */
    public static void onDownloadStart(BrowserHideActivity activity, String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.showDownloadDialog(url, userAgent, contentDisposition, mimetype, contentLength);
    }

    // 解码十六进制并按异或链还原字符串
    public static String stringDecrypt(String res, int method) {
        try {
            int len = res.length();
            len = len / 2;
            char[] chs = res.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                int n = ("".indexOf(chs[i * 2]) << 4);
                int m = ("".indexOf(chs[i * 2 + 1]));
                bs[i] = (byte) (n | m);
            }
            // The same pair-to-byte and XOR chain scheme as elsewhere, but with key 45 XOR method
            // and first-byte mask 33. For method 47 the key is 2.
            byte b = (byte) (45 ^ method);
            byte c = (byte) (33 ^ bs[0]);
            bs[0] = c;
            for (int i = 1; i < len; i++) {
                c = (byte) (c ^ bs[i] ^ b);
                bs[i] = c;
            }
            String result =
                    new String(bs, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.md_theme_background);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        immersionBar.autoStatusBarDarkModeEnable(true, 0.2f);
        immersionBar.autoNavigationBarDarkModeEnable(true, 0.2f);

        immersionBar.init();

        binding.toolBar.setTitle("");
        setSupportActionBar(binding.toolBar);
        // requireNonNull throws if setSupportActionBar did not install an action bar, which makes
        // the next unchecked call safe from a null dereference.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolBar.setNavigationOnClickListener(v -> finish());

        // The WebView fills binding.root, shows a progress indicator in the theme's primary
        // colour, and opens further links in the same view (DERECT). It intercepts unknown URL
        // schemes and loads the address stored in the intent extra.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.md_theme_primary))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 47)));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new BrowserDownloadListener(this, 2));
        // Only image hits are handled: returning true consumes the long press, while false leaves
        // other content to the WebView's default handling.
        mAgentWeb.getWebCreator().getWebView().setOnLongClickListener((View.OnLongClickListener) view1 -> {
                    WebView.HitTestResult result = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
                    int type = result.getType();
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) // 如果是图片格式
                    {
                        // 获取图片地址
                        String picturlUrl = result.getExtra();
                        // The file name is a fixed prefix, the current time formatted by the
                        // decoded pattern, and a fixed suffix. It is stored under the storage root
                        // in a folder named after app_name.
                        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 47));
                        Date date = new Date(System.currentTimeMillis());
                        String fileName = stringDecrypt("", 47) + sdf.format(date) + stringDecrypt("", 47);
                        Aria.download(context)
                                .load(picturlUrl) // 读取下载地址
                                .ignoreCheckPermissions()
                                .ignoreFilePathOccupy()
                                .setExtendField(picturlUrl) // 设置扩展字段
                                .setFilePath(FileHelpers.getStorageRoot() + stringDecrypt("", 47) +
                                        getString(R.string.app_name) + stringDecrypt("", 47) + fileName)
                                .create();
                        // DownActivity is opened right after the Aria task is created, without
                        // waiting for the download to finish.
                        startActivity(new Intent(context, DownActivity.class));
                        return true;
                    }
                    return false;
                }
        );

    }

    @Override
    public void onBackPressed() {
        // AgentWeb.back returns true when it stepped back in page history. The activity closes
        // only when there is no history left.
        if (!mAgentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items onOptionsItemSelected handles: 0 reload, 1 copy the address, 2 open it elsewhere.
        for (int id = 0; id < 3; id++) {
            // Each item's id equals its position, and onOptionsItemSelected dispatches on those
            // ids. All three titles come from stringDecrypt.
            menu.add(Menu.NONE, id, id, stringDecrypt("", 47));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String title = (String) item.getTitle();
        // The ids are checked independently, and any other id falls through to the superclass
        // unchanged.
        if (id == 0) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
        if (id == 1) {
            ClipboardManager cm = (ClipboardManager) getSystemService(stringDecrypt("", 47));
            // The clipboard gets the WebView's current address, which may differ from the intent's
            // address after redirects or navigation.
            ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 47), mAgentWeb.getWebCreator().getWebView().getUrl());
            cm.setPrimaryClip(mClipData);
            ToastHelper.success(this, stringDecrypt("", 47)).show();
        }
        if (id == 2) {
            Uri uri = Uri.parse(mAgentWeb.getWebCreator().getWebView().getUrl());
            Intent intent = new Intent();
            // The view intent's action string comes from stringDecrypt, and the current page
            // address is set as its data.
            intent.setAction(stringDecrypt("", 47));
            intent.setData(uri);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    public static void onViewClick(BrowserHideActivity activity, View view) {
        activity.finish();
    }
}
