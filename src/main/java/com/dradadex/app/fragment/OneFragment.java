/*
 * Builds a home screen from data held in static fields of StartActivity: a banner carousel, a
 * recommendation list, a tools list, header texts from the config map, and a recently updated
 * strip. lazyLoad binds each section in turn, hiding any whose data is null or empty, and then
 * calls initRecentlyUpdated, which sends one HTTP request per configured URL. Those requests share
 * two counters and one list; handleRecentlyUpdatedResult posts work to the UI thread only when the
 * count reaches the total, and refreshRecentlyUpdatedView draws the gathered items. Public static
 * methods forward to the private handlers so code outside the class can call them. All keys and
 * fixed texts come from stringDecrypt.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.BrowserActivity;
import com.dradadex.app.FourClickListener;
import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.StartActivity;
import com.dradadex.xk.adapter.BannerAdapter;
import com.dradadex.xk.adapter.HomeAppListAdapter;
import com.dradadex.xk.adapter.HomeRecommendListAdapter;
import com.dradadex.xk.adapter.HomeToolsAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentOneBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.BannerItem;

public class OneFragment extends BaseFragment<FragmentOneBinding> {
/**
 * Binds the sections in order: banner, recommendations, recently updated, then tools. Everything
 * sits in one try, so an exception in an early section, such as a null StartActivity.config inside
 * initRecentlyUpdated, skips every later section and is only printed.
 */
@Override
public void lazyLoad() {
try {
TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
//轮播图
if (StartActivity.banner == null) {
// A null list shows a toast and hides the section, while an empty list hides it without a toast;
// the same pattern repeats for the other two lists.
Toast.makeText(context, stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
binding.bannerContainer.setVisibility(View.GONE);
} else {
if (StartActivity.banner.isEmpty()) {
binding.bannerContainer.setVisibility(View.GONE);
} else {
binding.bannerContainer.setVisibility(View.VISIBLE);
List<BannerItem> list = new ArrayList<>();
for (int i = 0; i < StartActivity.banner.size(); i++) {
BannerItem wallBean = new BannerItem();
// String.valueOf turns a missing key into the text "null", so a banner entry never holds a null
// field.
wallBean.image = String.valueOf(StartActivity.banner.get(i).get(stringDecrypt("", 45)));
wallBean.url = String.valueOf(StartActivity.banner.get(i).get(stringDecrypt("", 45)));
wallBean.title = String.valueOf(StartActivity.banner.get(i).get(stringDecrypt("", 45)));
wallBean.type = String.valueOf(StartActivity.banner.get(i).get(stringDecrypt("", 45)));
list.add(wallBean);
}
// The banner is given this fragment's lifecycle along with the item list built above.
binding.banner.setAdapter(new BannerAdapter()).setLifecycleRegistry(getLifecycle()).create(list);
}
}
//首页应用推荐
if (StartActivity.homeRecommend == null) {
Toast.makeText(context, stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
binding.rvHomeRecommend.setVisibility(View.GONE);
} else {
if (StartActivity.homeRecommend.isEmpty()) {
binding.rvHomeRecommend.setVisibility(View.GONE);
} else {
binding.rvHomeRecommend.setVisibility(View.VISIBLE);
BaseAdapter<HashMap<String, Object>> adapter = new HomeRecommendListAdapter(StartActivity.homeRecommend);
adapter.setOnItemClickListener(new OneFragmentItemClickListener(this, 0));
binding.rvHomeRecommend.setAdapter(adapter);
}
}
// Runs between the recommendation and tools sections; it only starts requests, so the strip fills
// in later.
initRecentlyUpdated();
//功能卡片RecyclerView
if (StartActivity.homeTools == null) {
Toast.makeText(context, stringDecrypt("", 45), Toast.LENGTH_SHORT).show();
binding.noticeContainer.setVisibility(View.GONE);
} else {
if (StartActivity.homeTools.isEmpty()) {
binding.noticeContainer.setVisibility(View.GONE);
} else {
binding.noticeContainer.setVisibility(View.VISIBLE);
BaseAdapter<HashMap<String, Object>> adapter = new HomeToolsAdapter(StartActivity.homeTools);
adapter.setOnItemClickListener(new OneFragmentItemClickListener(this, 1));
binding.rv.setAdapter(adapter);
}
}
} catch (Exception e) {
e.printStackTrace();
}
}

// true when the text holds nothing but whitespace code points
private static boolean isBlank(String text) {
// Steps by Character.charCount so that a surrogate pair is checked as one code point. An empty
// string has no code points and counts as blank.
int length = text.length();
int codePoint;
for (int i = 0; i < length; i += Character.charCount(codePoint)) {
codePoint = text.codePointAt(i);
if (!Character.isWhitespace(codePoint)) {
return false;
}
}
return true;
}

/**
 * Reads one config entry that may be a single value or a list, keeps the usable URLs, and starts
 * one request per URL. The card is hidden at once if the entry is missing or yields no URL.
 */
private void initRecentlyUpdated() {
Object rawUrls = StartActivity.config.get(stringDecrypt("", 45));
if (rawUrls == null) {
binding.cardRecently.setVisibility(View.GONE);
return;
}
ArrayList<String> urls = new ArrayList<>();
if (rawUrls instanceof List) {
for (Object obj : (List<?>) rawUrls) {
if (obj != null) {
String url = String.valueOf(obj).trim();
// trim() only drops characters up to U+0020, so isBlank also catches other whitespace: a value
// made only of U+2003 em spaces survives trim() but is rejected here. A URL equal to one fixed
// decoded text is skipped as well.
if (!isBlank(url) && !stringDecrypt("", 45).equals(url)) {
urls.add(url);
}
}
}
} else {
String url = String.valueOf(rawUrls).trim();
if (!isBlank(url) && !stringDecrypt("", 45).equals(url)) {
urls.add(url);
}
}
if (urls.isEmpty()) {
binding.cardRecently.setVisibility(View.GONE);
return;
}
ArrayList<HashMap<String, Object>> allList = new ArrayList<>();
// The synchronized wrapper writes through to allList, so items added via syncedList appear in the
// same list later handed to the UI step.
List<HashMap<String, Object>> syncedList = Collections.synchronizedList(allList);
// callbackCount counts finished requests and successCount counts successful ones; both, plus the
// URL list, are shared by every callback created in this loop.
AtomicInteger callbackCount = new AtomicInteger();
AtomicInteger successCount = new AtomicInteger();
for (String url : urls) {
HttpRequests.RequestBuilder builder = new HttpRequests.RequestBuilder();
builder.url = url;
// Each request sends the WebView default user agent in a header, which needs an attached context
// because requireContext throws otherwise.
builder.header(stringDecrypt("", 45), WebSettings.getDefaultUserAgent(requireContext()));
builder.execute()
.enqueue(new OneFragmentLoadCallback(this, urls, callbackCount, successCount, allList, url, syncedList));
}
}

/**
 * With no success or no items, the list is hidden and the title count is set to 0; cardRecently
 * keeps whatever visibility it already had. Otherwise the card and list are shown and the items
 * are laid out in a horizontal row.
 */
private void refreshRecentlyUpdatedView(AtomicInteger successCount, ArrayList<HashMap<String, Object>> newList) {
if (successCount.get() == 0 || newList.isEmpty()) {
binding.rvRecentlyUpdatedList.setVisibility(View.GONE);
TextViewHelper.CountTitle.bind(context, binding.tvRecentlyUpdatedTitle, 0);
return;
}
binding.cardRecently.setVisibility(View.VISIBLE);
binding.rvRecentlyUpdatedList.setVisibility(View.VISIBLE);
TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
TextViewHelper.CountTitle.bind(context, binding.tvRecentlyUpdatedTitle, newList.size());
BaseAdapter<HashMap<String, Object>> adapter = new HomeAppListAdapter(newList);
adapter.setOnItemClickListener(new WallItemListener(this, newList, 1));
LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
binding.rvRecentlyUpdatedList.setLayoutManager(layoutManager);
binding.rvRecentlyUpdatedList.setAdapter(adapter);
}

/**
 * Only the call that brings the counter exactly to totalRequests continues. With 3 requests, calls
 * one and two return here and the third posts to the UI thread. Every request, whether it succeeds
 * or fails, must call this exactly once, or the count never reaches the total and nothing is
 * shown.
 */
private void handleRecentlyUpdatedResult(int totalRequests, AtomicInteger callbackCount, AtomicInteger successCount, ArrayList<HashMap<String, Object>> allList) {
if (callbackCount.incrementAndGet() != totalRequests) {
return;
}
context.runOnUiThread(new FourClickListener(this, successCount, allList, 7));
}

/**
 * Opens the details screen for one item. Its extras are built from the map's values: one has two
 * substrings removed, one gets a prefix, and one joins a substringBetween result with another
 * value.
 */
private void openAppDetails(ArrayList<HashMap<String, Object>> param, View view, HashMap<String, Object> map, int position) {
Intent intent = new Intent(requireContext(), AppDetailsActivity.class);
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))).replace(stringDecrypt("", 45), "").replace(stringDecrypt("", 45), ""));
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
intent.putExtra(stringDecrypt("", 45), stringDecrypt("", 45) + map.get(stringDecrypt("", 45)));
intent.putExtra(stringDecrypt("", 45), stringDecrypt("", 45) + UiUtils.substringBetween(String.valueOf(map.get(stringDecrypt("", 45))), stringDecrypt("", 45), stringDecrypt("", 45)) + stringDecrypt("", 45) + map.get(stringDecrypt("", 45)));
// The whole list is sent as JSON, so the details screen receives every item and not just the
// tapped one.
intent.putExtra(stringDecrypt("", 45), new Gson().toJson(param));
startActivity(intent);
}

/**
 * If one map value equals a fixed text, the item opens in BrowserActivity with two extras.
 * Otherwise another value is parsed as a Uri and sent in an implicit intent. Only that second
 * branch is guarded, so a failure there, such as having no matching activity, is printed instead
 * of thrown.
 */
private void openBanner(View view, HashMap<String, Object> map, int position) {
if (String.valueOf(map.get(stringDecrypt("", 45))).equals(stringDecrypt("", 45))) {
Intent intent = new Intent(context, BrowserActivity.class);
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
startActivity(intent);
} else {
try {
Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 45))));
Intent intent = new Intent();
intent.setAction(stringDecrypt("", 45));
intent.setData(uri);
startActivity(intent);
} catch (Exception e) {
e.printStackTrace();
}
}
}

/**
 * Same branching as openBanner, but the browser intent is built from the tapped view's context
 * instead of the fragment's context field.
 */
private void openBannerFromView(View view, HashMap<String, Object> map, int position) {
if (String.valueOf(map.get(stringDecrypt("", 45))).equals(stringDecrypt("", 45))) {
Intent intent = new Intent(view.getContext(), BrowserActivity.class);
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
intent.putExtra(stringDecrypt("", 45), String.valueOf(map.get(stringDecrypt("", 45))));
startActivity(intent);
} else {
try {
Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 45))));
Intent intent = new Intent();
intent.setAction(stringDecrypt("", 45));
intent.setData(uri);
startActivity(intent);
} catch (Exception e) {
e.printStackTrace();
}
}
}

/**
 * Shares one config value as text through a system chooser, so the user picks the app that
 * receives it.
 */
private void shareConfig(View view) {
Intent intent = new Intent();
intent.setAction(stringDecrypt("", 45));
intent.putExtra(stringDecrypt("", 45), String.valueOf(StartActivity.config.get(stringDecrypt("", 45))));
intent.setType(stringDecrypt("", 45));
startActivity(Intent.createChooser(intent, stringDecrypt("", 45)));
}

private void openSearch(View view) {
Intent intent = new Intent(context, SearchAppActivity.class);
startActivity(intent);
}

/**
 * Each pair of input characters becomes one byte: the first character's position in a lookup
 * alphabet gives the high four bits and the second's the low four. An odd trailing character is
 * ignored. Any exception, such as a bad charset name, is printed and an empty string is returned.
 */
public static String stringDecrypt(String str, int seed) {
try {
int len = str.length() / 2;
char[] chars = str.toCharArray();
byte[] data = new byte[len];
for (int i = 0; i < len; i++)
data[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | ("").indexOf(chars[i * 2 + 1]));

// For seed 45 the key is 0x2D ^ 0x4C = 0x61.
byte key = (byte) (seed ^ 0x4C);
data[0] = (byte) (data[0] ^ 0x7E);
// Each byte is XORed with the byte already decoded before it and with the key, so a change to one
// input byte alters every byte after it.
for (int i = 1; i < len; i++) {
data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
}
return new String(data, "");
} catch (Exception e) {
e.printStackTrace();
return "";
}
}

/**
 * Raw ArrayList and HashMap parameters are passed on unchecked to the typed private methods.
 */
public static void showRecentlyUpdated(OneFragment fragment, AtomicInteger successCount, ArrayList list) {
fragment.refreshRecentlyUpdatedView(successCount, list);
}

public static void onToolItemClick(OneFragment fragment, View view, HashMap map, int position) {
fragment.openBannerFromView(view, map, position);
}

public static void onRecommendItemClick(OneFragment fragment, View view, HashMap map, int position) {
fragment.openBanner(view, map, position);
}

public static void onSearchClick(OneFragment fragment, View view) {
fragment.openSearch(view);
}

public static void onShareClick(OneFragment fragment, View view) {
fragment.shareConfig(view);
}

public static void onRecentlyUpdatedItemClick(OneFragment fragment, ArrayList list, View view, HashMap map, int position) {
fragment.openAppDetails(list, view, map, position);
}

public static void dispatchRecentlyUpdatedResult(OneFragment fragment, int totalRequests, AtomicInteger callbackCount, AtomicInteger successCount, ArrayList list) {
fragment.handleRecentlyUpdatedResult(totalRequests, callbackCount, successCount, list);
}


/**
 * Fills the header texts from config. Missing keys show "null" through String.valueOf, and there
 * is no try here, so a null config throws. It then rounds the two cards and attaches the icon and
 * search click handlers.
 */
@Override
public void onInitView(Bundle b, FragmentOneBinding binding, FragmentActivity activity) {
binding.title.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 45))));
binding.subtitle.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 45))));
binding.text.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 45))));
binding.gdtz.setContent(String.valueOf(StartActivity.config.get(stringDecrypt("", 45))));
//cornerRadii
UiUtils.setCornerRadii(context, binding.cardOne, 12, 12, 0, 0);
UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 0, 0);
binding.iconCard.setOnClickListener(new ViewClickDispatcher(this, 0));
binding.searchCard.setOnClickListener(new ViewClickDispatcher(this, 1));
}
}
