/*
 * Lists download tasks known to Aria and keeps each row in step with task events. initData
 * registers the activity with Aria's download receiver, which lets Aria's callbacks reach the
 * public task methods at the bottom. It also fills mData, newest last reversed to first, and
 * builds a small two-choice panel for clearing the list. The panel is shown and hidden by swapping
 * two cards. Choosing an option removes every task and empties the shared list that the adapter
 * displays.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.DownAdapter;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityDownBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 下载列表
 */
public class DownActivity extends BaseActivity<ActivityDownBinding> {
    /**
     * Created in initData; the task callbacks use it, so they assume initData has already run.
     */
    private DownAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: clearing it and notifying the adapter empties the view.
     */
    private List<AbsEntity> mData = new ArrayList<>();


    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Registration lets Aria deliver task events to this activity.
        Aria.download(context).register();
        // Keeps up to 9999 off-screen rows cached instead of recycling them, so rows keep their
        // views as they update.
        binding.rv.setItemViewCacheSize(9999);

        List<AbsEntity> totalTaskList = Aria.download(this).getTotalTaskList();
        if (totalTaskList != null && !totalTaskList.isEmpty()) {
            mData.addAll(totalTaskList);
        }

        // Reverses the order Aria returned, so its last task shows first.
        Collections.reverse(mData);

        mAdapter = new DownAdapter(mData);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(mAdapter);

        // Labels of the two clear options; onSwitchItemSelected compares the clicked row's value
        // with these same entries to tell which option was picked.
        String[] strings = {stringDecrypt("", 117), stringDecrypt("", 117)};
        String[] strings2 = {stringDecrypt("", 117), stringDecrypt("", 117)};
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(stringDecrypt("", 117), strings[i]);
            hashMap.put(stringDecrypt("", 117), strings2[i]);
            arrayList.add(hashMap);
        }
        BaseAdapter<HashMap<String, Object>> baseAdapter = new SwitchListAdapter(arrayList);
        // The listener is given the labels array, which is passed on to onSwitchItemSelected.
        baseAdapter.setOnItemClickListener(new DispatchCallback(1, this, strings));
        binding.switchRv.setAdapter(baseAdapter);

        binding.switchLayout.setOnClickListener(new ViewClickListener(this, 1));

        binding.iconCard.setOnClickListener(new ViewClickListener(this, 2));
    }



    private void onBackClick(View view) {
        onBackPressed();
    }


    /**
     * Hides the panel and swaps the cards back, then clears everything. In Aria, removeAllTask's
     * flag says whether the downloaded files are deleted too: option 0 keeps them, option 1
     * deletes them.
     */
    private void onSwitchItemSelected(String[] strings, View view, HashMap hashMap, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
        // The row's map value is compared with the label, so clicking a row that matches neither
        // label only closes the panel.
        if (strings[0].equals(hashMap.get(stringDecrypt("", 117)))) {
            Aria.download(this).removeAllTask(false);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }

        if (strings[1].equals(hashMap.get(stringDecrypt("", 117)))) {
            Aria.download(this).removeAllTask(true);
            mData.clear();
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Closes the panel by animating from the switch card back to the icon card.
     */
    private void onSwitchHide(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.iconCard);
    }


    /**
     * Reverse of onSwitchHide: it shows the panel and animates from the icon card to the switch
     * card.
     */
    private void onSwitchShow(View view) {
        binding.switchLayout.setVisibility(View.VISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.iconCard, binding.switchCard);
    }


    /**
     * Same scheme as BuyerWeifareActivity.stringDecrypt but with other constants; with key 117,
     * the mixed key is 117 ^ 50 = 0x75 ^ 0x32 = 71.
     */
    public static String stringDecrypt(String encryptString, int encryptKey) {
        try {
            String hexChars = "";
            int dataLength = encryptString.length() / 2;
            char[] hexArray = encryptString.toCharArray();
            byte[] dataBytes = new byte[dataLength];
            for (int i = 0; i < dataLength; i++) {
                int highNibble = hexChars.indexOf(hexArray[i * 2]);
                int lowNibble = hexChars.indexOf(hexArray[i * 2 + 1]);
                dataBytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            byte adjustedKey = (byte) (encryptKey ^ 50);
            byte[] outputBytes = new byte[dataLength];
            byte lastByte = (byte) (dataBytes[0] ^ 77);
            outputBytes[0] = lastByte;
            for (int i = 1; i < dataLength; i++) {
                byte nextByte = (byte) (dataBytes[i] ^ lastByte ^ adjustedKey);
                outputBytes[i] = nextByte;
                lastByte = nextByte;
            }

            return new String(outputBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onListItemClick(DownActivity activity, String[] strings, View view, HashMap hashMap, int position) {
        activity.onSwitchItemSelected(strings, view, hashMap, position);
    }

    public static void dispatchSwitchHide(DownActivity activity, View view) {
        activity.onSwitchHide(view);
    }

    public static void dispatchSwitchShow(DownActivity activity, View view) {
        activity.onSwitchShow(view);
    }

    public static void dispatchBackClick(DownActivity activity, View view) {
        activity.onBackClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.blue);
        immersionBar.navigationBarColor(R.color.color_background);
        // Light status-bar icons against the blue status bar; the navigation bar uses the same
        // exact-uiMode test as BuyerWeifareActivity.
        immersionBar.statusBarDarkFont(false, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL), 0.2F);
        immersionBar.init();

        binding.back.setOnClickListener(new ViewClickListener(this, 0));


        // Rounds only the top two corners of the first card and all four corners of the second.
        UiUtils.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);

        UiUtils.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);

        // Runs last, after the bars and the back button are set up.
        initData();
    }

    /**
     * Every state event redraws the task's row through updateState; only running events, in
     * taskRunning, go through setProgress instead.
     */
    public void onPre(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void onWait(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskCancel(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
        Aria.download(this).getAllNotCompleteTask();
    }

    public void taskComplete(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskFail(DownloadTask task) {
        // A failure can arrive without a task or entity; such events are ignored instead of
        // reaching the adapter.
        if (task == null || task.getEntity() == null) return;
        mAdapter.updateState(task.getEntity());
    }

    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    /**
     * Progress updates go through setProgress, kept separate from the full state refresh used by
     * the other events.
     */
    public void taskRunning(DownloadTask task) {
        mAdapter.setProgress(task.getEntity());
    }

    public void taskStart(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    public void taskStop(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }


}
