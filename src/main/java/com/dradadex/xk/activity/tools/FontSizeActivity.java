/*
 * Reads a system float setting to preselect one of five toggle buttons, lets the user pick a new
 * value, and writes it back to Settings.System on apply, or writes 1 on reset. The chosen value
 * lives in f[0], which only onToggleChecked fills and applyFontSize reads. Both writes first check
 * a permission through PermissionDialog.Builder and show an error toast when it is missing. The
 * help button builds a PermissionDialog for that permission.
 */
package com.dradadex.xk.activity.tools;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityFontSizeBinding;
import com.dradadex.xk.music.notification.ConfirmCallback;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {

    /**
     * Holds the pending value and starts at 1f, so applying before any toggle is checked writes 1.
     */
    private Float[] f = {1f};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barParams = ImmersionBar.with(this);
        barParams.titleBar(binding.toolbar);
        barParams.statusBarColor(android.R.color.transparent);
        barParams.navigationBarColor(R.color.md_theme_background);
        // 33: night mode on a normal UI
        barParams.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        barParams.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        barParams.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt
                ("", 91));
        binding.ctl.setSubtitle(stringDecrypt
                ("", 91));

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // When the permission is already held, the card offering it is hidden.
        if (PermissionDialog.Builder.hasPermission(this, stringDecrypt
                ("", 91))) {
            binding.qxCard.setVisibility(View.GONE);
        }

        // Each branch rereads the setting and compares it exactly against one of the five values.
        // A stored value that matches none of them leaves no button checked. A missing setting
        // throws SettingNotFoundException, which is caught below with the same result.
        try {
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt
                    ("", 91)) == 0.7f) {
                binding.toggle.check(R.id.b1);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt
                    ("", 91)) == 0.85f) {
                binding.toggle.check(R.id.b2);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt
                    ("", 91)) == 1f) {
                binding.toggle.check(R.id.b3);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt
                    ("", 91)) == 1.15f) {
                binding.toggle.check(R.id.b4);
            }
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt
                    ("", 91)) == 1.3f) {
                binding.toggle.check(R.id.b5);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        binding.qx.setOnClickListener(this::showHelpDialog);

        // The listener is registered after the preselection above, so those check calls do not
        // change f.
        binding.toggle.addOnButtonCheckedListener(this::onToggleChecked);

        binding.button1.setOnClickListener(this::resetFontSize);

        binding.button2.setOnClickListener(this::applyFontSize);
    }

    private void onBackClick(View view){
	  onBackPressed();
	}

    private void showHelpDialog(View view) {

        PermissionDialog.Builder builder = new PermissionDialog.Builder(this);

        builder.setPermission(stringDecrypt
                ("", 91));

        builder.setOnConfirm(new ConfirmCallback(6, this));
    }

    /**
     * Only check events update f, so an uncheck keeps the last chosen value. The ids b1 to b5 map
     * onto 0.7, 0.85, 1, 1.15 and 1.3.
     */
    private void onToggleChecked(MaterialButtonToggleGroup g, int id, boolean is) {
        if (id == R.id.b1 && is) {
            f[0] = 0.7f;
        }
        if (id == R.id.b2 && is) {
            f[0] = 0.85f;
        }
        if (id == R.id.b3 && is) {
            f[0] = 1f;
        }
        if (id == R.id.b4 && is) {
            f[0] = 1.15f;
        }
        if (id == R.id.b5 && is) {
            f[0] = 1.3f;
        }
    }

    /**
     * Writes the default 1 without touching f or the toggle, so the buttons still show the earlier
     * choice.
     */
    private void resetFontSize(View view) {

        if (PermissionDialog.Builder.hasPermission(this, stringDecrypt
                ("", 91))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt
                        ("", 91), 1f);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Dialogs.ToastHelper.makeErrorToast(this, stringDecrypt
                    ("", 91)).show();
        }

    }

    private void applyFontSize(View view) {

        if (PermissionDialog.Builder.hasPermission(this, stringDecrypt
                ("", 91))) {

            // Any exception from the write is only logged; the user sees no message.
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt
                        ("", 91), f[0]);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Dialogs.ToastHelper.makeErrorToast(this, stringDecrypt
                    ("", 91)).show();
        }
    }

    // Decodes a hex string obfuscated with a rolling XOR.
    public static String stringDecrypt(String m, int k) {
        try {
            String a = "";
            int d = m.length() / 2;
            char[] s = m.toCharArray();
            byte[] r = new byte[d];
            for (int i = 0; i < d; i++) {
                r[i] = (byte) ((a.indexOf(s[i * 2]) << 4) | a.indexOf(s[i * 2 + 1]));
            }
	        // Uses the same pair-to-byte step and chained XOR as
	        // ExtractAudioActivity.stringDecrypt, with different constants for the key and the
	        // first byte.
	        byte key = (byte)(k ^ 95);
            byte temp = (byte)(r[0] ^ 54);
            r[0] = temp;
            for (int i = 1; i < d; i++) {
                temp = (byte)(temp ^ r[i] ^ key);
                r[i] = temp;
            }
            return new String(r, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
