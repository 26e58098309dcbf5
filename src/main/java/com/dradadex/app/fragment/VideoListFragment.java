/*
 * Shows a paged video list from a base address. Pull-to-refresh requests the first page, and
 * load-more increments the page counter ye and appends it to the address. Both requests are
 * skipped when a VPN is connected. Responses go to VideoListCallback or VideoListLoadCallback,
 * given this fragment and its binding, and the static getters and setters expose ye and the list
 * fields to them. lazyLoad starts the first load by triggering an automatic refresh.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentVideoListBinding;
import com.dradadex.download.utils.UiUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListFragment extends BaseFragment<FragmentVideoListBinding> {

	/**
	 * Page number, starting at 1. Load-more increments it before sending, so from 1 the next
	 * request appends 2.
	 */
	private int ye=1;
	private ArrayList<HashMap<String, Object>> listmap=new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1=new ArrayList<>();
	private String listUrl;
	private ArrayList<String> list=new ArrayList<>();
	private HashMap<String, Object> map=new HashMap<>();

	/**
	 * Fragment recreation needs a no-argument constructor. This one stores an empty address, which
	 * onInitView replaces from the saved arguments.
	 */
	public VideoListFragment() {
		this("");
	}

	// The address goes in the arguments too, which the fragment manager hands to a fragment it makes again.
	public VideoListFragment(String listUrl) {
		this.listUrl=listUrl;
		Bundle arguments=new Bundle();
		arguments.putString("listUrl", listUrl);
		setArguments(arguments);
	}

	private void doLoadNextPage(FragmentVideoListBinding binding, RefreshLayout event) {
		// finishLoadMore(false) ends the footer's loading state as failed. Returning before the
		// increment leaves ye unchanged.
		if(UiUtils.isVpnConnected()) {
			event.finishLoadMore(false);
			return;
		}
		ye=ye+1;
		ActivityCallback.request(listUrl + ye, null, null).enqueue(new VideoListLoadCallback(this, binding));
	}

	private void doReloadFirstPage(FragmentVideoListBinding binding, RefreshLayout event) {
		if(UiUtils.isVpnConnected()) return;
		// The page counter is not changed here; only setYe or doLoadNextPage alters it.
		ActivityCallback.request(listUrl + stringDecrypt("", 95), null, null).enqueue(new VideoListCallback(this, binding));
	}

	/**
	 * Same nibble-pair and chained-XOR scheme as in TwoFragment, with other constants: key 95
	 * gives 0x5F ^ 0x35 = 0x6A, and the first byte is XORed with 0x76.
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
				int val = (firstDigit << 4) | secondDigit; 
				bytes[i] = (byte) val;
			}
			
			byte target = (byte) (key ^ 0x35);
			byte start = (byte) (bytes[0] ^ 0x76);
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
	
	public static ArrayList<String> getList(VideoListFragment videoListFragment) {
		return videoListFragment.list;
	}
	
	public static ArrayList getListmap1(VideoListFragment videoListFragment) {
		return videoListFragment.listmap1;
	}
	
	public static void setMap(VideoListFragment videoListFragment, HashMap hashMap) {
		videoListFragment.map = hashMap;
	}
	
	public static HashMap getMap(VideoListFragment videoListFragment) {
		return videoListFragment.map;
	}
	
	public static void loadNextPage(VideoListFragment videoListFragment, FragmentVideoListBinding fragmentVideoListBinding, RefreshLayout refreshEvent) {
		videoListFragment.doLoadNextPage(fragmentVideoListBinding, refreshEvent);
	}
	
	public static ArrayList getListmap(VideoListFragment videoListFragment) {
		return videoListFragment.listmap;
	}
	
	public static void reloadFirstPage(VideoListFragment videoListFragment, FragmentVideoListBinding fragmentVideoListBinding, RefreshLayout refreshEvent) {
		videoListFragment.doReloadFirstPage(fragmentVideoListBinding, refreshEvent);
	}
	
	/**
	 * The setters replace the field reference, so a getter called earlier still holds the old
	 * list.
	 */
	public static void setList(VideoListFragment videoListFragment, ArrayList arrayList) {
		videoListFragment.list = arrayList;
	}
	
	public static int getYe(VideoListFragment videoListFragment) {
		return videoListFragment.ye;
	}
	
	public static void setYe(VideoListFragment videoListFragment, int ye) {
		videoListFragment.ye = ye;
	}
	
	@Override
	public void lazyLoad() {
		// autoRefresh fires the refresh listener set in onInitView, so the first request happens
		// here.
		binding.srl.autoRefresh();
	}
	
	@Override
	public void onInitView(Bundle savedInstanceState, FragmentVideoListBinding binding, FragmentActivity activity) {
		// The field set by the constructor may be empty after recreation, so it is read back from
		// the arguments.
		listUrl=requireArguments().getString("listUrl");
		// A cache of 999 keeps that many off-screen item views bound instead of recycled.
		binding.rv.setItemViewCacheSize(999);           
		// One listener class handles both refresh and load-more.
		binding.srl.setOnRefreshListener(new RefreshLoadListener(this, binding));
		binding.srl.setOnLoadMoreListener(new RefreshLoadListener(this, binding));
		
	}

}
