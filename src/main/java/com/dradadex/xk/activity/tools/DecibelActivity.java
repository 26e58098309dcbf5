/*
 * Shows a sound-level meter screen that records from the microphone only while the activity is in
 * the foreground. onResume checks two permissions. If they are held, it recreates an empty file,
 * starts AudioRecorder on it and posts one delayed message to DecibelMeterHandler. If not, it
 * opens a dialog whose buttons get DecibelPermissionClickListener instances. onPause and onDestroy
 * cancel that pending message, stop recording and delete the file, so the file lives only from
 * resume to pause. Static accessors let helper classes read the recorder and write the volume
 * field.
 */
package com.dradadex.xk.activity.tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.inputmethod.ufeddu628u640u642_2;

import com.chengtao.pianoview.utils.DecibelMeterHandler;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.sidesheet.u62bu64au63au647;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityDecibelBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dialogs.ToastHelper;
import permission.PermissionChecks;
import permission.PermissionBuilder;
import recorder.AudioRecorder;
import recorder.RecordConfig;

public class DecibelActivity extends BaseActivity<ActivityDecibelBinding> {

    /**
     * Shared with the handler through getRecorder; initData replaces this instance with a fresh
     * one.
     */
    private AudioRecorder mRecorder = new AudioRecorder();
    private static final int refreshTime = 100;//更新频率，每100毫秒更新一次数据
    /**
     * Written from outside through setVolume; starts at 10000 until the first write.
     */
    private float volume = 10000;
    private Handler mHandler;
    /**
     * Tags the refresh message so removeMessages cancels only these pending messages on pause and
     * destroy.
     */
    private final static int msgWhat = 0x1001;

    /**
     * Builds a list of two permission names and asks PermissionChecks about them; onResume uses
     * the result to choose between recording and the dialog.
     */
    private boolean checkPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(stringDecrypt("", 39));
        permissionList.add(stringDecrypt("", 39));
        return PermissionChecks.hasPermissions(this, permissionList);
    }

    private void getPermission() {
        // Both buttons are created with null listeners; onDialogShowed attaches the real click
        // handlers.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 39), null)
                .setNegativeButton(stringDecrypt("", 39), null)
                .create();
        dialog.setTitle(stringDecrypt("", 39));
        dialog.setMessage(stringDecrypt("", 39));
        // AlertDialog buttons exist only once the dialog is shown, so getButton is called from the
        // show listener, not here.
        dialog.setOnShowListener(d -> onDialogShowed(dialog, d));
        dialog.show();
        // The window is read after show(), so its attributes are in place before they are changed.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Integer division runs first, so the width is rounded down to a multiple of nine tenths:
        // a width of 1085 gives 1085/10 = 108, then 108*9 = 972.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        ActivityCallback.applyWindowStyle(dialog, layoutParams, R.style.MyDialogScale);
    }

    private void onPermissionResult(List<String> permissionList, boolean granted) {
        if (granted) {
            ToastHelper.makeSuccessText(context, stringDecrypt("", 39)).show();
        } else {
            ToastHelper.makeText(context, stringDecrypt("", 39)).show();
        }
    }

    private void onSettingsClick(AlertDialog dialog, View v) {
        // A listener set directly on the button replaces the dialog's automatic dismiss, so it has
        // to be dismissed here.
        dialog.dismiss();

        PermissionBuilder builder = new PermissionBuilder(context);
        builder.addText(stringDecrypt("", 39));
        builder.addText(stringDecrypt("", 39));
        builder.setOnConfirm(new ufeddu628u640u642_2(10, this));
    }

    private void onDialogShowed(AlertDialog dialog, DialogInterface dialogInterface) {
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // The last argument, 0 or 1, tells the shared listener class which button was pressed.
        positiveButton.setOnClickListener(new DecibelPermissionClickListener(this, dialog, 0));
        negativeButton.setOnClickListener(new DecibelPermissionClickListener(this, dialog, 1));
    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        // A uiMode of 33 is normal UI type combined with night mode, so dark status and navigation
        // icons are used in every other mode.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 39));
        binding.ctl.setSubtitle(stringDecrypt("", 39));
        binding.toolbar.setNavigationOnClickListener(new u62bu64au63au647(15, this));
        initView();
        initData();
    }

    public void initData() {
        // Starts from a new recorder marked not running, so nothing records until onResume calls
        // startRecord.
        mRecorder = new AudioRecorder();
        mRecorder.running = false;
        mHandler = new DecibelMeterHandler(this, getMainLooper(), 1);
    }

    public void initView() {
        // The pointer starts at zero and its angle callback does nothing.
        binding.compassServant.setServantListener(angle -> noOp());
        binding.compassServant.setPointerDecibel(0);
    }

    private static void noOp() {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onExitClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onDestroy() {
        // The pending refresh is removed before the recorder stops, so no message arrives after
        // teardown.
        mHandler.removeMessages(msgWhat);
        mRecorder.stopRecording();
        // 删除录音临时文件
        File file = mRecorder.outputFile;
        if (file != null) {
            file.delete();
            mRecorder.outputFile = null;
        }
        // super runs last, after the recorder and file are released.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Teardown matches onDestroy, so every pause stops recording and a resume starts again
        // with a new file.
        super.onPause();
        mHandler.removeMessages(msgWhat);
        mRecorder.stopRecording();
        // 删除录音临时文件
        File file = mRecorder.outputFile;
        if (file != null) {
            file.delete();
            mRecorder.outputFile = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkPermission()) {
            String fileName = stringDecrypt("", 39);
            File file = new File(RecordConfig.DIR + fileName);
            // Any old file is deleted and then recreated, so each recording starts from an empty
            // file.
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            startRecord(file);
        } else {
            getPermission();
        }
    }

    private void startListenAudio() {
        // Posts a single message after refreshTime milliseconds; the handler decides what happens
        // next.
        mHandler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    /**
     * Reads the input as hex digit pairs into bytes. The first byte is XORed with a constant, and
     * each later byte is XORed with the previous decoded byte and with i ^ 42, so the bytes must
     * be decoded in order. Any exception is logged and an empty string is returned.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            byte[] arr = new byte[s.length() / 2];
            char[] ch = s.toCharArray();
            for (int j = 0; j < arr.length; j++) {
                arr[j] = (byte) (("".indexOf(ch[j * 2]) << 4) | "".indexOf(ch[j * 2 + 1]));
            }
            byte decrypt = ((byte) (arr[0] ^ 0x62));
            arr[0] = decrypt;
            for (int j = 1; j < arr.length; j++) {
                // With the callers' i = 39 the extra key is 39 ^ 42 = 13.
                decrypt = ((byte) (arr[j] ^ decrypt ^ (i ^ 42)));
                arr[j] = decrypt;
            }
            return new String(arr, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void startRecord(File file) {
        try {
            // The file is assigned before startRecording, which writes to it.
            mRecorder.outputFile = file;

            boolean startSucc = mRecorder.startRecording();
            // Polling for levels starts only when recording has started; a false result shows a
            // toast instead.
            if (startSucc) {
                startListenAudio();
            } else {
                ToastHelper.makeText(context, stringDecrypt("", 39)).show();

            }
        } catch (Exception e) {
            ToastHelper.makeText(context, stringDecrypt("", 39)).show();
            e.printStackTrace();
        }
    }

    /**
     * Static bridges let listener classes call the private handlers.
     */
    public static void onNavigationClick(DecibelActivity a, View view) {
        a.onBackClick(view);
    }

    public static void onSettingsClick(DecibelActivity a, AlertDialog dialog, View view) {
        a.onSettingsClick(dialog, view);
    }

    public static void onExitClick(DecibelActivity a, AlertDialog dialog, View view) {
        a.onExitClick(dialog, view);
    }

    public static void onPermissionResult(DecibelActivity a, ArrayList<String> permissions, boolean granted) {
        a.onPermissionResult(permissions, granted);
    }

    public static AudioRecorder getRecorder(DecibelActivity a) {
        return a.mRecorder;
    }

    public static void setVolume(DecibelActivity a, float volume) {
        a.volume = volume;
    }
}
