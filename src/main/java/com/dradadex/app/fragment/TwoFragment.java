/*
 * Builds a tabbed app-list screen from the entries in StartActivity.lanzou. onInitView restores
 * the list/grid choice, fills the header, and runs the tab loading on a new background thread.
 * doLoadTabFragments creates one AppListFragment and one title per entry, then posts back to the
 * UI thread. doSetupViewPager wires the ViewPager2, tabs and page listener from those lists, so
 * they must be filled first. Tab badges are set from onBadgeUpdate and cleared when a tab is
 * viewed, and the static helpers forward to the private methods for the handler, callback and
 * listener classes.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dradadex.app.DownActivity;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentTwoBinding;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.google.android.material.badge.BadgeDrawable;
import callbacks.BadgeUpdateListener;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> implements BadgeUpdateListener {

	/**
	 * Static, so every instance and each AppListFragment built later shares it. It is restored
	 * from shared preferences in onInitView and flipped by the layout toggle.
	 */
	public static boolean isLinear = false;
	/**
	 * Parallel with titles: index i of both comes from lanzou entry i, and doSetTabTitle reads
	 * titles by tab position.
	 */
	private List<Fragment> mFragments = new ArrayList<>();
	private List<String> titles = new ArrayList<>();
	private ViewPager2Adapter mAdapter;
	private void doLoadTabFragments(FragmentTwoBinding binding) {
		// Both lists are cleared first so a repeat load rebuilds the tabs instead of appending
		// duplicates.
		mFragments.clear();
		titles.clear();
		for (int i = 0; i < StartActivity.lanzou.size(); i++) {
			String tabIdBase = String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 19)));
			// The same value as tabIdBase, but serialized by Gson, so a nested list or map arrives
			// as JSON text rather than as its toString form.
			String actionListJson = new Gson().toJson(StartActivity.lanzou.get(i).get(stringDecrypt("", 19)));
			
			mFragments.add(AppListFragment.newInstance(tabIdBase, i, isLinear, actionListJson));
			titles.add(String.valueOf(StartActivity.lanzou.get(i).get(stringDecrypt("", 19))));
		}
		// View work has to run on the UI thread, so the next step is posted there rather than run
		// on the calling thread.
		context.runOnUiThread(new HandlerTask(this, binding, 0));
	}

	private void doSetupViewPager(FragmentTwoBinding binding) {
		mAdapter = new ViewPager2Adapter(this, mFragments);
		binding.viewpager.setAdapter(mAdapter);
		// Setting the limit to the page count keeps every page created once reached, so the
		// child-fragment loops in the layout toggle and clearBadgeAndMarkViewed can find them.
		binding.viewpager.setOffscreenPageLimit(mFragments.size());
		// TabLayoutMediator reads the adapter when attached, so this must follow setAdapter.
		new TabLayoutMediator(binding.tabs, binding.viewpager, new ToolsDispatchCallback(29, this)).attach();
		binding.viewpager.registerOnPageChangeCallback(new TwoFragmentPageListener(this));
		// Posting to the tabs view defers the step until the tabs have been laid out.
		binding.tabs.post(new HandlerTask(this, binding, 1));
	}

	private void doSetTabTitle(TabLayout.Tab tab, int position) {
		tab.setText(titles.get(position));
	}

	private void doMarkCurrentTabViewed(FragmentTwoBinding binding) {
		clearBadgeAndMarkViewed(binding.viewpager.getCurrentItem());
	}

	@Override
	public void onBadgeUpdate(int tabIndex, int count) {
		String tag = stringDecrypt("", 19);
		Log.d(tag, stringDecrypt("", 19) + tabIndex + stringDecrypt("", 19) + count);
		if (binding == null || binding.tabs == null) {
			Log.w(tag, stringDecrypt("", 19));
			return;
		}
		requireActivity().runOnUiThread(() -> {
			TabLayout.Tab tab = binding.tabs.getTabAt(tabIndex);
			Log.d(tag, stringDecrypt("", 19) + tabIndex + stringDecrypt("", 19) + stringDecrypt(tab != null ? "" : "", 19));
			// An index outside the current tab range yields no tab, and the update is dropped.
			if (tab == null) {
				return;
			}
			if (count > 0) {
				BadgeDrawable badge = tab.getOrCreateBadge();
				badge.setText(stringDecrypt("", 19) + count);
				badge.setVisible(true);
				Log.d(tag, stringDecrypt("", 19) + tabIndex + stringDecrypt("", 19) + count);
			} else {
				// remove the tab's badge
				tab.removeBadge();
				Log.d(tag, stringDecrypt("", 19) + tabIndex);
			}
		});
	}

	/**
	 * Removes the badge at position, then marks the matching page viewed. Only added
	 * AppListFragments whose int argument equals position are considered, and the loop stops at
	 * the first match.
	 */
	private void clearBadgeAndMarkViewed(int position) {
		if (binding == null) {
			return;
		}
		TabLayout tabLayout = binding.tabs;
		if (tabLayout == null) {
			return;
		}
		TabLayout.Tab tab = tabLayout.getTabAt(position);
		if (tab != null) {
			// remove the tab's badge
			tab.removeBadge();
			Log.d(stringDecrypt("", 19), stringDecrypt("", 19) + position + stringDecrypt("", 19));
		}
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		for (Fragment f : fragments) {
			if (f instanceof AppListFragment && f.isAdded()) {
				AppListFragment appListFragment = (AppListFragment) f;
				if (appListFragment.getArguments() != null && appListFragment.getArguments().getInt(stringDecrypt("", 19)) == position) {
					appListFragment.markAsViewed();
					break;
				}
			}
		}
	}

	private void doOpenDownloads(View view) {
		startActivity(new Intent(context, DownActivity.class));
	}

	private void doOpenSearch(View view) {
		startActivity(new Intent(context, SearchAppActivity.class));
	}

	@Override
	public void lazyLoad() {

	}

	@Override
	public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {

		boolean isLinearSaved = Application.sharedPreferences.getBoolean(stringDecrypt("", 19), false);
		// Restored before any tabs load, so the first AppListFragments get the saved layout.
		isLinear = isLinearSaved;
		binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 19))));
		binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 19))));

		UiUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
		UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
		// A fresh single-thread executor keeps the tab building off the UI thread.
		Executors.newSingleThreadExecutor().execute(new HandlerTask(this, binding, 2));
		binding.iconCard.setOnClickListener(new TwoFragmentClickListener(this, 0));
		binding.searchCard.setOnClickListener(new TwoFragmentClickListener(this, 1));
		binding.layoutType.setOnClickListener(v -> {
			// The icon, the stored preference and every added list page are updated together. The
			// preference write uses apply, which returns without waiting for the disk.
			isLinear = !isLinear;
			int iconRes = isLinear ? R.drawable.icon_list : R.drawable.icon_grid;
			binding.layout.setImageDrawable(AppCompatResources.getDrawable(requireContext(), iconRes));
			Application.sharedPreferences.edit().putBoolean(stringDecrypt("", 19), isLinear).apply();
			// Before the pager is set up there are no list pages to notify.
			if (mAdapter != null) {
				List<Fragment> fragments = getChildFragmentManager().getFragments();
				for (Fragment f : fragments) {
					if (f instanceof AppListFragment && f.isAdded()) {
						AppListFragment appListFragment = (AppListFragment) f;
						appListFragment.onLayoutTypeChanged(isLinear);
					}
				}
			}
		});
	}

	/**
	 * Reads the input two characters at a time, takes each character's index in a lookup string as
	 * a high and low nibble, and joins them into a byte.
	 */
	public static String stringDecrypt(String value, int key) {
		try {
			int length = value.length() / 2;
			char[] hexChars = value.toCharArray();
			byte[] bytes = new byte[length];

			for (int i = 0; i < length; i++) {
				int firstDigit = "".indexOf(hexChars[2 * i]);
				int secondDigit = "".indexOf(hexChars[2 * i + 1]);
				bytes[i] = (byte) ((firstDigit << 4) | secondDigit);
			}

			// For key 19 this gives 0x13 ^ 0x3D = 0x2E.
			byte secretKey = (byte) (key ^ 0x3d);
			byte last = (byte) (bytes[0] ^ 0x2b);
			bytes[0] = last;

			// Each byte is XORed with the previous decoded byte and the derived key, so bytes must
			// be decoded in order.
			for (int i = 1; i < length; i++) {
				last = (byte) (bytes[i] ^ last ^ secretKey);
				bytes[i] = last;
			}

			return new String(bytes, "");

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Static forwarders take the fragment as a parameter so other classes can reach the private
	 * methods.
	 */
	public static void loadTabFragments(TwoFragment fragment, FragmentTwoBinding binding) {
		fragment.doLoadTabFragments(binding);
	}

	public static void markCurrentTabViewed(TwoFragment fragment, FragmentTwoBinding binding) {
		fragment.doMarkCurrentTabViewed(binding);
	}

	public static void setTabTitle(TwoFragment fragment, TabLayout.Tab tab, int position) {
		fragment.doSetTabTitle(tab, position);
	}

	public static void setupViewPager(TwoFragment fragment, FragmentTwoBinding binding) {
		fragment.doSetupViewPager(binding);
	}

	public static void openSearch(TwoFragment fragment, View view) {
		fragment.doOpenSearch(view);
	}

	public static void openDownloads(TwoFragment fragment, View view) {
		fragment.doOpenDownloads(view);
	}

	public static void clearTabBadge(TwoFragment fragment, int position) {
		fragment.clearBadgeAndMarkViewed(position);
	}

}
