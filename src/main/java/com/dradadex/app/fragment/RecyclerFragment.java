/*
 * Shows a list of web entries given to the constructor. lazyLoad binds them to an
 * InformListAdapter, and openWebItem opens a tapped entry either in BrowserActivity or through an
 * implicit intent. stringDecrypt uses the same scheme as in OneFragment, but with different
 * constants.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.app.BrowserActivity;
import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.InformListAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerFragment extends BaseFragment<FragmentRecyclerBinding> {

/**
 * Holds the caller's list itself, not a copy, so later changes the caller makes to it reach the
 * adapter.
 */
private ArrayList<HashMap<String, Object>> webs;

public RecyclerFragment(ArrayList<HashMap<String, Object>> webs) {
this.webs = webs;
}

/**
 * Any exception while binding is printed, and the list stays unbound.
 */
@Override
public void lazyLoad() {
try {
TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
BaseAdapter<HashMap<String, Object>> adapter = new InformListAdapter(webs);
adapter.setOnItemClickListener(new ToolsDispatchCallback(27, this));
binding.rv.setAdapter(adapter);

} catch (Exception e) {
e.printStackTrace();
}
}

@Override
public void onInitView(Bundle b, FragmentRecyclerBinding binding, FragmentActivity activity) {

}

/**
 * If one map value equals a fixed text, the entry opens in BrowserActivity with two extras.
 * Otherwise another value is parsed as a Uri and started as an implicit intent, and a failure in
 * that branch is only printed.
 */
private void openWebItem(View view, HashMap<String, Object> map, int position) {
if (String.valueOf(map.get(stringDecrypt("", 109))).equals(stringDecrypt("", 109))) {
Intent intent = new Intent(view.getContext(), BrowserActivity.class);
intent.putExtra(stringDecrypt("", 109), String.valueOf(map.get(stringDecrypt("", 109))));
intent.putExtra(stringDecrypt("", 109), String.valueOf(map.get(stringDecrypt("", 109))));
startActivity(intent);
} else {
try {
Uri uri = Uri.parse(String.valueOf(map.get(stringDecrypt("", 109))));
Intent intent = new Intent();
intent.setAction(stringDecrypt("", 109));
intent.setData(uri);
startActivity(intent);
} catch (Exception e) {
e.printStackTrace();
}
}
}

/**
 * Pairs of characters become bytes through a lookup alphabet, and each byte is chained by XOR with
 * the previous decoded byte and a key. Failures return an empty string.
 */
public static String stringDecrypt(String str, int seed) {
try {
int len = str.length() / 2;
char[] chars = str.toCharArray();
byte[] data = new byte[len];
for (int i = 0; i < len; i++)
data[i] = (byte) ((("").indexOf(chars[i * 2]) << 4) | ("").indexOf(chars[i * 2 + 1]));

// For seed 109 the key is 0x6D ^ 0x29 = 0x44.
byte key = (byte) (seed ^ 0x29);
data[0] = (byte) (data[0] ^ 0x73);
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
 * Lets code outside the class reach the private openWebItem; the raw HashMap is passed on
 * unchecked.
 */
public static void onWebItemClick(RecyclerFragment fragment, View view, HashMap map, int position) {
fragment.openWebItem(view, map, position);
}
}
