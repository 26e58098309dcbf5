/*
 * Shows a task screen built from the static StartActivity.config map and the StartActivity.task
 * list. It first styles the system bars and rounds two cards. It then fills a title, text and
 * image from config values and lists the tasks in a RecyclerView. The search button compares the
 * typed text with a config value and, on a match, creates a file under the app's files directory
 * and closes the screen. The play button opens a config value as a URI through an intent. Each
 * click lambda goes through a public static forwarder to a private handler.
 */
package com.dradadex.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.TaskAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityTaskBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState){

		com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true);
		immersionBar.statusBarColor(R.color.blue);
		immersionBar.navigationBarColor(R.color.color_background);
		immersionBar.statusBarDarkFont(false, 0.2f);
		// uiMode is compared as a whole value, so dark navigation icons are chosen for every mode
		// except exactly 33.
		immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
		immersionBar.keyboardEnable(true);
		immersionBar.keyboardMode(32);
		immersionBar.init();

        // Back goes through forwardBackClick to onBackClick, which calls onBackPressed.
        binding.back.setOnClickListener(v -> TaskActivity.forwardBackClick(TaskActivity.this, v));

        // Only two of cardOne's four radii are nonzero, while cardTwo gets the same radius on all
        // four.
        UiUtils.setCornerRadii(context,binding.cardOne,18,18,0,0);
        UiUtils.setCornerRadii(context,binding.cardTwo,24,24,24,24);

        initData();

    }

    public static void forwardBackClick(TaskActivity taskActivity, View v) {
        taskActivity.onBackClick(v);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void initData() {

        // These lookups read the shared static config map. String.valueOf turns a missing key into
        // the text "null" rather than throwing.
        binding.name.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 4))));

        binding.content.setText(String.valueOf(StartActivity.config.get(stringDecrypt("", 4))));

        RequestBuilder<Drawable> request = Glide.with(context)
                .load(String.valueOf(StartActivity.config.get(stringDecrypt("", 4))));
        request
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .into(binding.img);

        binding.button.setOnClickListener(v -> TaskActivity.forwardPlayClick(TaskActivity.this, v));

        SlideInUpAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        // A cache of 9999 item views keeps nearly every created row bound instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);

        // The adapter works directly on the shared StartActivity.task list of maps.
        BaseAdapter<HashMap<String, Object>> mAdapter = new TaskAdapter(StartActivity.task);
        // Item clicks reach onItemClick, whose body is empty, so tapping a row has no effect.
        mAdapter.setOnItemClickListener(TaskActivity::forwardItemClick);
        binding.rv.setAdapter(mAdapter);

        binding.button1.setOnClickListener(v -> TaskActivity.forwardSearchClick(TaskActivity.this, v));

    }

    public static void forwardItemClick(View v, HashMap map, int i) {
        onItemClick(v, map, i);
    }

    private static void onItemClick(View v, HashMap map, int i) {

    }

    public static void forwardSearchClick(TaskActivity taskActivity, View v) {
        taskActivity.onSearchClick(v);
    }

    private void onSearchClick(View v) {
        // Empty input shows a toast and returns before any config lookup.
        if (TextUtils.isEmpty(binding.searchEdit.getText())){
            Toast.makeText(context,stringDecrypt("", 4),0).show();
            return;
        }
        final String value = String.valueOf(StartActivity.config.get(stringDecrypt("", 4)));
        // This is an exact, case-sensitive match. On success the file path is the files directory,
        // a decoded segment and a config value joined with no separators, and then the activity
        // finishes.
        if (String.valueOf(binding.searchEdit.getText()).equals(value)){
            com.bumptech.glide.FileHelpers.createFile(getFilesDir() + stringDecrypt("", 4) + StartActivity.config.get(stringDecrypt("", 4)));
            Toast.makeText(context,stringDecrypt("", 4),0).show();
            finish();
        }else {
            Toast.makeText(context,stringDecrypt("", 4),0).show();
        }
    }

    public static void forwardPlayClick(TaskActivity taskActivity, View v) {
        taskActivity.onPlayClick(v);
    }

    private void onPlayClick(View v) {
        // A parse failure, or no activity able to handle the intent, is printed and ignored.
        try {
            Uri uri = Uri.parse(String.valueOf(StartActivity.config.get(stringDecrypt("", 4))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 4));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// Decodes a hex-encoded, XOR-chained string
	public static String stringDecrypt(final String str, final int i) {
		// Every two characters become one byte, using each character's position in a lookup string
		// as the high and low four bits. Halving the length drops an odd trailing character. Bytes
		// must be processed in order, because each one depends on the byte decoded just before it.
		// Any exception is printed and gives an empty result.
		try {
			final int length = str.length() / 2;
			final byte[] array = new byte[length];
			final char[] charArray = str.toCharArray();
			for (int j = 0; j < length; ++j) {
				array[j] = (byte)("".indexOf(charArray[j * 2]) << 4 | "".indexOf(charArray[j * 2 + 1]));
			}
			// The key byte depends on i. For example, i = 4 gives 4 ^ 0x5D = 0x59. The key affects
			// every byte except the first, which uses its own constant.
			final byte b = (byte)(i ^ 0x5D);
			array[0] = (byte)(array[0] ^ 0x2);
			for (int k = 1; k < length; ++k) {
				// For example, with key 0x59, a decoded byte 0 of 0x41 and a raw byte 1 of 0x10
				// gives 0x10 ^ 0x41 ^ 0x59 = 0x08.
				array[k] = (byte)(array[k] ^ array[k - 1] ^ b);
			}
			return new String(array, 0, length, "");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
}
