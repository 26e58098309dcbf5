/*
 * Shows a date-based history list that is fetched over HTTP, first without a date and then for
 * whichever day the user picks. initActivity sets today's date as the subtitle and fires the first
 * request, and the floating button is wired to open a picker. A picked date goes through
 * _onDateSelected, which sends a second kind of request with its own callback. Both fetches are
 * skipped while a VPN is connected. The static accessors expose map and listmap so that code
 * outside the class can fill them.
 */
package com.dradadex.xk.activity.tools;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.HttpUtils;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityHistoryBinding;
import com.dradadex.download.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Final, so the list returned by getListmap is always the same object; callers fill it rather
     * than replace it.
     */
    final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public void _onNavigationClick(View v) {
        onBackPressed();
    }

    public void _onDateSelected(Long selection) {
        // The subtitle shows the picked day, and the same format writes the date into the request
        // URL.
        this.binding.ctl.setSubtitle(DateFormat.format(stringDecrypt("", 44), selection.longValue()));
        // With a VPN connected, nothing is requested and no loading dialog appears, so the list
        // keeps its previous contents.
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this.context);
            // The formatted date sits between a fixed prefix and suffix, and HistoryCallback2
            // receives the response.
            HttpUtils.request(stringDecrypt("", 44) + DateFormat.format(stringDecrypt("", 44), selection.longValue()) + stringDecrypt("", 44), null, null).enqueue(new HistoryCallback2(this));
        }
    }

    /* Builds a single-date picker with today preselected and shows it. */
    public void _showDatePicker(View view) {
        MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(stringDecrypt("", 44))
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .build();
        materialDatePicker.show(getSupportFragmentManager(), stringDecrypt("", 44));
        // Attaching the listener after show still works, because the positive button fires only on
        // a later tap.
        materialDatePicker.addOnPositiveButtonClickListener(new DateSelectedListener(this));
    }

    /* Decodes a hex-encoded, XOR-chained string. */
    public static String stringDecrypt(String str, int i) {
        try {
            // Same scheme as the copy in GameSearchActivity but with key i XOR 26 and first-byte
            // mask 94, so the two copies are not interchangeable.
            byte b = (byte) (i ^ 26);
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
            }
            bArr[0] = (byte) (bArr[0] ^ 94);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ bArr[i4 - 1] ^ b);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.xk.base.BaseActivity
    @SuppressLint({"SimpleDateFormat"})
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(this.binding.toolbar);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor(R.color.md_theme_background);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(stringDecrypt("", 44));
        // Defaults the subtitle to today to match the initial date-less request below.
        this.binding.ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 44)).format(new Date()));
        this.binding.toolbar.setNavigationOnClickListener(new HistoryClickListener(this, 0));
        this.binding.rv.setItemViewCacheSize(999);
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this.context);
            // The first load puts no date in the URL and uses HistoryCallback, which is separate
            // from the date-based callback.
            HttpUtils.request(stringDecrypt("", 44), null, null).enqueue(new HistoryCallback(this));
        }
        this.binding.fab.setOnClickListener(new HistoryClickListener(this, 1));
    }

    /**
     * Together with setMap and getListmap, lets classes outside this one read or replace the
     * working map and fill the shared list.
     */
    public static HashMap<String, Object> getMap(HistoryActivity a) {
        return a.map;
    }

    public static void setMap(HistoryActivity a, HashMap<String, Object> map) {
        a.map = map;
    }

    public static ArrayList<HashMap<String, Object>> getListmap(HistoryActivity a) {
        return a.listmap;
    }
}
