/*
 * Shows paged results for the query text given at construction. Each request address joins a
 * decoded prefix, the URI-encoded query, a decoded separator and the page number ye. Refresh
 * resets ye to 1, and load-more increments it. Responses go to VxatAppRefreshCallback or
 * VxatAppLoadMoreCallback, which reach the two result lists through the static getters.
 */
package com.dradadex.app.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
	
	/**
	 * The query text, fixed at construction and encoded into every request address.
	 */
	private final String string;
	/**
	 * Page number: 1 after refresh, then 2, 3, and so on for each load-more.
	 */
	private int ye = 1;
	private final ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
	private final ArrayList<HashMap<String, Object>> morelistmap=new ArrayList<>();
	
	public VxatAppFragment() {
		this("");
	}

	public VxatAppFragment(String string ) {
		this.string=string;
		
	}

	private void doLoadMorePage(FragmentVxatAppBinding binding, RefreshLayout refreshEvent) {
		// Incremented before the request, so the first load-more after a refresh asks for page 2.
		ye=ye+1;
		// Uri.encode turns spaces, ampersands and similar characters into percent escapes so the
		// query stays in one address part.
		ActivityCallback.request(stringDecrypt("", 84) + Uri.encode(string) + stringDecrypt("", 84) + ye, null, null).enqueue(new VxatAppLoadMoreCallback(this, binding));
	}

	private void doRefreshFirstPage(FragmentVxatAppBinding binding, RefreshLayout refreshEvent) {
		// Reset so that paging starts over from the first page.
		ye=1;
		ActivityCallback.request(stringDecrypt("", 84) + Uri.encode(string) + stringDecrypt("", 84) + ye, null, null).enqueue(new VxatAppRefreshCallback(this, binding));
	}
	
	/**
	 * Same scheme as the other stringDecrypt methods: key 84 gives 0x54 ^ 0x2B = 0x7F, and the
	 * first byte is XORed with 0x3B.
	 */
	public static String stringDecrypt(String message, int key) {
		try {
			int length = message.length() / 2;
			char[] b16hex = message.toCharArray(); 
			byte[] bytes = new byte[length];
			
			int i;
			for (i = 0; i < length; i++) {
				int firstDigit = "".indexOf(b16hex[2 * i]);
				int secondDigit = "".indexOf(b16hex[2 * i + 1]);
				bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
			}
			
			byte target = (byte) (key ^ 0x2b);
			byte start = (byte) (bytes[0] ^ 0x3b);
			bytes[0] = start;
			
			for (i = 1; i < length; i++) {
				start = (byte) (bytes[i] ^ start ^ target);
				bytes[i] = start;
			}	
			return new String(bytes, "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}
	
	public static ArrayList getListmap(VxatAppFragment vxatAppFragment) {
		return vxatAppFragment.listmap;
	}
	
	public static void refreshFirstPage(VxatAppFragment vxatAppFragment, FragmentVxatAppBinding fragmentVxatAppBinding, RefreshLayout refreshEvent) {
		vxatAppFragment.doRefreshFirstPage(fragmentVxatAppBinding, refreshEvent);
	}
	
	public static ArrayList getMorelistmap(VxatAppFragment vxatAppFragment) {
		return vxatAppFragment.morelistmap;
	}
	
	public static void loadMorePage(VxatAppFragment vxatAppFragment, FragmentVxatAppBinding fragmentVxatAppBinding, RefreshLayout refreshEvent) {
		vxatAppFragment.doLoadMorePage(fragmentVxatAppBinding, refreshEvent);
	}
	
	@Override
	public void lazyLoad() {
		// Triggers the refresh listener, which sends the page-1 request.
		binding.srl.autoRefresh();
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity activity) {
		// A cache of 9999 keeps nearly all item views bound instead of recycled.
		binding.rv.setItemViewCacheSize(9999);
		// One listener class serves both refresh and load-more.
		binding.srl.setOnRefreshListener(new VxatRefreshLoadListener(this, binding));
		binding.srl.setOnLoadMoreListener(new VxatRefreshLoadListener(this, binding));	
	}

}
