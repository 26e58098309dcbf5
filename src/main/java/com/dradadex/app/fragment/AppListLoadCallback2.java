/*
 * Handles the reply to an app list request and sends a follow-up request built from values found
 * in that reply. In mode 0 it cuts values out of the returned text with UiUtils.substringBetween
 * and stores them on the AppListFragment through its static setters. It also gathers folder
 * entries into the fragment's folder list and list map, then posts a request whose reply goes to
 * AppListLoadCallback. Any other mode skips the scraping, reuses the values the fragment already
 * holds, and passes the reply to AppListLoadMoreCallback.
 */
package com.dradadex.app.fragment;

import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.databinding.FragmentAppListBinding;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

import network.HttpRequest;

public final class AppListLoadCallback2 extends ResponseConverter {
  /**
   * Selects the branch in both onSuccess and onFailure: 0 takes the scraping path, and every other
   * value takes the load-more path.
   */
  public final int mode;
  public final AppListFragment fragment;
  public final FragmentAppListBinding binding;

  public AppListLoadCallback2(AppListFragment fragment, FragmentAppListBinding binding, int mode) {
    super(1);
    this.mode = mode;
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final void onSuccess(Object obj) {
    switch (this.mode) {
      case 0:
        String result = (String) obj;
        AppListFragment fragment = this.fragment;
        try {
          fragment.requireContext();
          // Narrows the response to the block between two markers. The setters below, and the
          // names used to find page, tag and keyword, read from this block.
          String substringBetween = UiUtils.substringBetween(result, AppListLoadCallback2.decode("6c1f17011b110a0d424a030905410d5e"), AppListLoadCallback2.decode("e37f06747314"));
          fragment.requireContext();
          AppListFragment.setListType(fragment, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d47185311"), AppListLoadCallback2.decode("26")));
          fragment.requireContext();
          AppListFragment.setFolderId(fragment, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d4d03014f11"), AppListLoadCallback2.decode("26")));
          fragment.requireContext();
          AppListFragment.setUserId(fragment, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d5e10014f1111"), AppListLoadCallback2.decode("2d07")));
          fragment.requireContext();
          fragment.requireContext();
          // Two-step lookup: a name is read from the block and a fixed suffix is appended. That
          // combined string then becomes the start marker for a search over the whole response, so
          // the value may lie outside the block.
          AppListFragment.setPage(fragment, UiUtils.substringBetween(
                  result,
                  UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d5b1b4c11"), AppListLoadCallback2.decode("26")) + AppListLoadCallback2.decode("2a11"),
                  AppListLoadCallback2.decode("31")));

          fragment.requireContext();
          AppListFragment.setReply(fragment, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d591b195b1111"), AppListLoadCallback2.decode("2d07")));
          fragment.requireContext();
          fragment.requireContext();
          AppListFragment.setTag(fragment, UiUtils.substringBetween(result, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d5f5f11"), AppListLoadCallback2.decode("26")) + AppListLoadCallback2.decode("2a11110b"), AppListLoadCallback2.decode("2d")));
          fragment.requireContext();
          fragment.requireContext();
          AppListFragment.setKeyword(fragment, UiUtils.substringBetween(result, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d404011"), AppListLoadCallback2.decode("26")) + AppListLoadCallback2.decode("2a11110b"), AppListLoadCallback2.decode("2d")));
          fragment.requireContext();
          AppListFragment.setUpUrl(fragment, UiUtils.substringBetween(substringBetween, AppListLoadCallback2.decode("2d5e095b11"), AppListLoadCallback2.decode("26")));
          // This inner try keeps a malformed folder section from stopping the follow-up request.
          // An exception here is only printed, and execution goes on to build the request.
          try {
            if (result.contains(AppListLoadCallback2.decode("365401135a4f03011e0c42134303165441031612050f040d1b5c10"))) {
              FragmentActivity context2 = fragment.context;
              // Each piece between repeated occurrences of the same marker is treated as one
              // folder entry.
              String[] split = UiUtils.substringBetween(result, AppListLoadCallback2.decode("365401135a4f03011e0c42134303165441031612050f040d1b5c10"), "").split(AppListLoadCallback2.decode("365401135a4f03011e0c42134303165441031612050f040d1b5c10"));
              if (split.length != 0) {
                for (String str : split) {
                  // Each folder entry becomes a map of three scraped values plus a fourth key that
                  // holds the same constant for every entry.
                  HashMap hashMap = new HashMap<>();
                  String decode = AppListLoadCallback2.decode("630600");
                  FragmentActivity context22 = fragment.context;
                  hashMap.put(decode, UiUtils.substringBetween(str, AppListLoadCallback2.decode("680f0e0400191116170652430b1248"), AppListLoadCallback2.decode("23")));
                  String decode2 = AppListLoadCallback2.decode("640300043632010c");
                  FragmentActivity context23 = fragment.context;
                  hashMap.put(decode2, UiUtils.substringBetween(str, AppListLoadCallback2.decode("365401135a4f03011e0c421348030905070300044b10"), AppListLoadCallback2.decode("36540113")));
                  String decode3 = AppListLoadCallback2.decode("6301");
                  FragmentActivity context24 = fragment.context;
                  hashMap.put(decode3, UiUtils.substringBetween(str, AppListLoadCallback2.decode("36514d44161b0f5713"), AppListLoadCallback2.decode("28")));
                  hashMap.put(AppListLoadCallback2.decode("7e110804"), AppListLoadCallback2.decode("ed6937506e305175364e771b617c1d6f53015f4d115d4b054c690a"));
                  AppListFragment.getFolder(fragment).add(hashMap);
                }
                // Folder entries are appended to the list map in one step after the loop, so they
                // follow whatever the list map already held.
                AppListFragment.getListmap(fragment).addAll(AppListFragment.getFolder(fragment));
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          HttpRequest makeRequest = new HttpRequest();
          String decode4 = AppListLoadCallback2.decode("62100c08");
          FragmentActivity context25 = fragment.context;
          // Rebuilt from the fragment's stored string: the prefix, then the text between that
          // prefix and a second marker, then a path whose hex begins with that same marker. The
          // XOR chain depends only on earlier bytes, so equal leading hex decodes to equal leading
          // text.
          makeRequest.url = decode4 + UiUtils.substringBetween(AppListFragment.getStr(fragment), AppListLoadCallback2.decode("62100c08"), AppListLoadCallback2.decode("2441000e4e")) + AppListLoadCallback2.decode("2441000e4e45030905040e111b080707155a521414");
          // Sends the default WebView user agent of the fragment's activity.
          makeRequest.addHeader(AppListLoadCallback2.decode("5f2a1a1b53602a0e0716"), WebSettings.getDefaultUserAgent(fragment.context));
          // The eight parameters carry the values stored by the setters above, so changing a
          // setter's source changes what is sent here.
          makeRequest.addParam(AppListLoadCallback2.decode("6618"), AppListFragment.getListType(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("6c0301"), AppListFragment.getFolderId(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("7f1001"), AppListFragment.getUserId(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("7a1b"), AppListFragment.getPage(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("781b19"), AppListFragment.getReply(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("7e"), AppListFragment.getTag(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("61"), AppListFragment.getKeyword(fragment));
          makeRequest.addParam(AppListLoadCallback2.decode("7f09"), AppListFragment.getUpUrl(fragment));
          // The chained reply is handled by AppListLoadCallback, which receives this instance.
          makeRequest.build().enqueue(new AppListLoadCallback(this));
          return;
        } catch (Exception e2) {
          e2.printStackTrace();
          return;
        }

      // Load-more branch: nothing is re-scraped, so the parameters are whatever values the
      // fragment currently holds, such as those stored by an earlier mode-0 reply.
      default:
        String result2 = (String) obj;
        AppListFragment fragment2 = this.fragment;
        try {
          fragment2.requireContext();
          String substringBetween2 = UiUtils.substringBetween(result2, decodeXorKey111("5c7c74627872696e2129606a66226e3d"), decodeXorKey111("d31c65171077"));
          HttpRequest makeRequest2 = new HttpRequest();
          String decodeXorKey111 = decodeXorKey111("52736f6b");
          FragmentActivity context26 = fragment2.context;
          // Builds the URL the same way as mode 0, using the other decoder's literals.
          makeRequest2.url = decodeXorKey111 + UiUtils.substringBetween(AppListFragment.getStr(fragment2), decodeXorKey111("52736f6b"), decodeXorKey111("1422636d2d")) + decodeXorKey111("1422636d2d26606a66676d72786b64647639317777");
          makeRequest2.addHeader(decodeXorKey111("6f4979783003496d6475"), WebSettings.getDefaultUserAgent(fragment2.context));
          makeRequest2.addParam(decodeXorKey111("567b"), AppListFragment.getListType(fragment2));
          makeRequest2.addParam(decodeXorKey111("5c6062"), AppListFragment.getFolderId(fragment2));
          makeRequest2.addParam(decodeXorKey111("4f7362"), AppListFragment.getUserId(fragment2));
          makeRequest2.addParam(decodeXorKey111("4a78"), AppListFragment.getPage(fragment2));
          makeRequest2.addParam(decodeXorKey111("48787a"), AppListFragment.getReply(fragment2));
          makeRequest2.addParam(decodeXorKey111("4e"), AppListFragment.getTag(fragment2));
          makeRequest2.addParam(decodeXorKey111("51"), AppListFragment.getKeyword(fragment2));
          makeRequest2.addParam(decodeXorKey111("4f6a"), AppListFragment.getUpUrl(fragment2));
          makeRequest2.build().enqueue(new AppListLoadMoreCallback(this));
          return;
        } catch (Exception e3) {
          e3.printStackTrace();
          return;
        }
    }
  }

  private void logError(Exception e) {
  }

  @Override
  public final void onFailure(Exception exc) {
    // Only mode 0 reports failure. It switches to the UI thread with runOnUiThread before
    // ErrorUiRunnable touches the binding. Other modes return silently.
    switch (this.mode) {
      case 0:
        this.fragment.context.runOnUiThread(new ErrorUiRunnable(this.binding, 0));
        return;

      default:
        return;
    }
  }

  /**
   * Reads lowercase hex pairs into bytes, then undoes a chained XOR: the first byte is XORed with
   * 0x3A, and each later byte with the already decoded previous byte and 111. Example with bytes
   * 0x40 0x41: 0x40^0x3A=0x7A, then 0x41^0x7A^0x6F=0x54. A trailing odd digit is ignored, and any
   * exception returns an empty string.
   */
  public static String decodeXorKey111(String hexInput) {
    try {
      int len = hexInput.length() / 2;
      char[] hexChars = hexInput.toCharArray();
      byte[] decodedBytes = new byte[len];

      // 基础解码
      for (int i = 0; i < len; i++) {
        // Characters outside 0-9a-f, including uppercase hex, give -1 here.
        int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
        int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
        decodedBytes[i] = (byte) ((high << 4) | low);
      }

      // 双重异或解密（混淆特征）
      byte key = (byte) 111;
      for (int i = 0; i < decodedBytes.length; i++) {
        // decodedBytes[i - 1] has already been overwritten, so the chain uses decoded bytes, not
        // raw ones. Reversing the loop would change every byte after the first.
        decodedBytes[i] = (i == 0) ?
                (byte) (decodedBytes[i] ^ 0x3A) :
                (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ key);
      }

      return new String(decodedBytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Same scheme as decodeXorKey111, but with 0x0A for the first byte and 12 for the rest. Example:
   * 0x40 0x41 gives 0x40^0x0A=0x4A, then 0x41^0x4A^0x0C=0x07.
   */
  public static String decode(String hexInput) {
    try {
      int len = hexInput.length() / 2;
      char[] hexChars = hexInput.toCharArray();
      byte[] decodedBytes = new byte[len];

      // 基础解码
      for (int i = 0; i < len; i++) {
        int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
        int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
        decodedBytes[i] = (byte) ((high << 4) | low);
      }

      // 双重异或解密（混淆特征）
      byte key = (byte) 12;
      for (int i = 0; i < decodedBytes.length; i++) {
        decodedBytes[i] = (i == 0) ?
                (byte) (decodedBytes[i] ^ 0xA) :
                (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ key);
      }

      // Bytes are read as UTF-8, so multibyte sequences can leave fewer characters than bytes.
      return new String(decodedBytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
