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
    private HashMap<String, Object> map = new HashMap<>();
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public void _onNavigationClick(View v) {
        onBackPressed();
    }

    public void _onDateSelected(Long selection) {
        ((ActivityHistoryBinding) this.binding).ctl.setSubtitle(DateFormat.format(stringDecrypt("", 44), selection.longValue()));
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this.context);
            HttpUtils.request(stringDecrypt("", 44) + DateFormat.format(stringDecrypt("", 44), selection.longValue()) + stringDecrypt("", 44), null, null).enqueue(new HistoryCallback2(this));
        }
    }

    /* Builds a single-date picker with today preselected and shows it. */
    public void _showDatePicker(View view) {
        com.google.android.material.datepicker.ufe9dufe8fufea9ufea1_2 calendarConstraints = new com.google.android.material.datepicker.ufe9dufe8fufea9ufea1_2();
        com.google.android.material.datepicker.ufeafu638ufe95u62d_2 datePickerBuilder = new com.google.android.material.datepicker.ufeafu638ufe95u62d_2(calendarConstraints);
        datePickerBuilder.ﺵﺱﻭع = stringDecrypt("", 44);
        datePickerBuilder.بﺙذن = 0;
        datePickerBuilder.ثيغه = Long.valueOf(MaterialDatePicker.todayInUtcMilliseconds());
        if (datePickerBuilder.ﺯﺵتﻝ == null) {
            com.google.android.material.datepicker.ufeddu628u640u642_2 constraintsBuilderOneMonth = new com.google.android.material.datepicker.ufeddu628u640u642_2();
            constraintsBuilderOneMonth.ﻝبـق = com.google.android.material.datepicker.ufeddu628u640u642_2.ﺙلﺩج;
            constraintsBuilderOneMonth.ﺯﺵتﻝ = com.google.android.material.datepicker.ufeddu628u640u642_2.ﻝجﻭق;
            constraintsBuilderOneMonth.ثيغه = new com.google.android.material.datepicker.ufeedufecdufeabufec9_2(Long.MIN_VALUE);
            datePickerBuilder.ﺯﺵتﻝ = constraintsBuilderOneMonth.ﻝبـق();
        }
        if (datePickerBuilder.بﺙذن == 0) {
            datePickerBuilder.بﺙذن = R.string.mtrl_picker_date_header_title;
        }
        Long l = datePickerBuilder.ثيغه;
        if (l != null) {
            calendarConstraints.ثيغه = com.google.android.material.datepicker.ufeadufe9du641ufee9.ﻝبـق(l);
        }
        com.google.android.material.datepicker.ufeafufeb5u62aufedd constraints2 = datePickerBuilder.ﺯﺵتﻝ;
        if (constraints2.فمضﺝ == null) {
            com.google.android.material.datepicker.u637u643u632ufeb9_2 monthToUse = null;
            l1: {
                if (!calendarConstraints.ﺵﺱﻭع().isEmpty()) {
                    monthToUse = com.google.android.material.datepicker.u637u643u632ufeb9_2.ﺙلﺩج((Long) calendarConstraints.ﺵﺱﻭع().iterator().next());
                    if (monthToUse.ﺵﺱﻭع(constraints2.ثيغه) >= 0 && monthToUse.ﺵﺱﻭع(constraints2.ﺙلﺩج) <= 0) {
                        break l1;
                    }
                }
                monthToUse = new com.google.android.material.datepicker.u637u643u632ufeb9_2(com.google.android.material.datepicker.ufeadufe9du641ufee9.ﺙلﺩج());
                if (monthToUse.ﺵﺱﻭع(constraints2.ثيغه) < 0 || monthToUse.ﺵﺱﻭع(constraints2.ﺙلﺩج) > 0) {
                    monthToUse = constraints2.ثيغه;
                }
            }
            constraints2.فمضﺝ = monthToUse;
        }
        MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.newInstance(datePickerBuilder);
        materialDatePicker.show(getSupportFragmentManager(), stringDecrypt("", 44));
        materialDatePicker.addOnPositiveButtonClickListener(new DateSelectedListener(this));
    }

    /* Decodes a hex-encoded, XOR-chained string. */
    public static String stringDecrypt(String str, int i) {
        try {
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
        bar.titleBar(((ActivityHistoryBinding) this.binding).toolbar);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor(R.color.md_theme_background);
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        bar.init();
        setSupportActionBar(((ActivityHistoryBinding) this.binding).toolbar);
        ((ActivityHistoryBinding) this.binding).ctl.setTitle(stringDecrypt("", 44));
        ((ActivityHistoryBinding) this.binding).ctl.setSubtitle(new SimpleDateFormat(stringDecrypt("", 44)).format(new Date()));
        ((ActivityHistoryBinding) this.binding).toolbar.setNavigationOnClickListener(new HistoryClickListener(this, 0));
        ((ActivityHistoryBinding) this.binding).rv.setItemViewCacheSize(999);
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(this.context);
            HttpUtils.request(stringDecrypt("", 44), null, null).enqueue(new HistoryCallback(this));
        }
        ((ActivityHistoryBinding) this.binding).fab.setOnClickListener(new HistoryClickListener(this, 1));
    }

}
