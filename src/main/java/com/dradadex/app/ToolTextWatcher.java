/*
 * Implements TextWatcher once for many tool screens. The constructor stores the activity and a
 * mode, and each callback casts the activity to the type its mode expects before updating that
 * screen. Most of the work is in onTextChanged, which clears input error states, filters or
 * restores lists, relabels the search screen, or calls a static recalculation on the activity.
 * beforeTextChanged acts only for mode 10, and afterTextChanged only for mode 5.
 */
package com.dradadex.app;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.xk.activity.tools.DateCalculatorActivity;
import com.dradadex.xk.activity.tools.IptvActivity;
import com.dradadex.xk.activity.tools.LedActivity;
import com.dradadex.xk.activity.tools.MusicKgActivity;
import com.dradadex.xk.activity.tools.MusicNeteaseActivity;
import com.dradadex.xk.activity.tools.MusicQqActivity;
import com.dradadex.xk.activity.tools.PictureTextActivity;
import com.dradadex.xk.activity.tools.PictureWaterActivity;
import com.dradadex.xk.activity.tools.SearchToolActivity;
import com.dradadex.xk.base.BaseActivity;

public final class ToolTextWatcher implements TextWatcher {

    /**
     * Modes 0 to 10 each map to one activity type. In onTextChanged any other value is treated as
     * the tool search screen, while the other two callbacks ignore such values.
     */
    public final int mode;

    /**
     * Typed as BaseActivity and downcast per mode, so a mode paired with the wrong activity throws
     * ClassCastException on the first text change.
     */
    public final BaseActivity activity;

    private void afterSearchTextChanged(Editable s) {
    }

    private void afterShortVideoTextChanged(Editable s) {
    }

    private void beforeSearchTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void beforeShortVideoTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterVideoParseTextChanged(Editable s) {
    }

    private void afterDateTextChanged(Editable s) {
    }

    private void beforeVideoParseTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void beforeDateTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterIptvTextChanged(Editable s) {
    }

    private void beforeIptvTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void beforeLedTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Decodes the two labels used by mode 0 with the same pairwise hex parsing and chained XOR as
     * the response callbacks, using this class's own seed and key. Any exception is printed and
     * the empty string is returned.
     */
    public static String decodeHexString(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            byte key = 0x59;
            bytes[0] = (byte) (bytes[0] ^ 0x3f);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void beforeMusicKgTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterMusicKgTextChanged(Editable s) {
    }

    private void beforeMusicNeteaseTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterMusicNeteaseTextChanged(Editable s) {
    }

    private void afterMusicQqTextChanged(Editable s) {
    }

    private void beforeMusicQqTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void beforePictureTextTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void beforeSearchToolTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterPictureTextTextChanged(Editable s) {
    }

    private void afterPictureWaterTextChanged(Editable s) {
    }

    private void onLedTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void afterSearchToolTextChanged(Editable s) {
    }

    /**
     * The activity comes first, then the mode, matching ShortVideoResultCallback.
     */
    public ToolTextWatcher(BaseActivity activity, int c) {
        this.mode = c;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0: {
                SearchActivity searchActivity = (SearchActivity) activity;
                // On empty text the label is reset and the tabs and pager collapse. The transition
                // is begun before the visibility changes so they animate.
                if (TextUtils.isEmpty(s)) {
                    searchActivity.binding.searchText.setText(decodeHexString("da3340290967"));
                    TransitionManager.beginDelayedTransition(searchActivity.binding.appBarLayout,
                            new AutoTransition());
                    searchActivity.binding.tabs.setVisibility(View.GONE);
                    searchActivity.binding.viewpager.setVisibility(View.GONE);
                } else {
                    // Non-empty text only swaps the label. The tabs and pager keep whatever
                    // visibility they had, because this watcher never makes them visible again.
                    searchActivity.binding.searchText.setText(decodeHexString("d92f55220a4f"));
                }
                return;
            }
            // Modes 1 and 2 turn off the input layout's error state on every edit, so any error
            // shown there disappears on the next keystroke.
            case 1:
                ((ShortVideoActivity) activity).binding.textInputLayout
                        .setErrorEnabled(false);
                return;
            case 2:
                ((VideoParseActivity) activity).binding.textInputLayout
                        .setErrorEnabled(false);
                return;
            case 3:
                // The date screen recalculates on every change. The new text is not passed; only
                // the activity is.
                DateCalculatorActivity.runAddDays((DateCalculatorActivity) activity);
                return;
            case 4: {
                IptvActivity iptvActivity = (IptvActivity) activity;
                // Non-empty text filters by the full current text. Empty text restores the
                // activity's list, but only if the adapter exists, so clearing the field before
                // the adapter is created does nothing instead of throwing NullPointerException.
                if (!TextUtils.isEmpty(s)) {
                    iptvActivity.filter(String.valueOf(s));
                } else if (IptvActivity.getIptvAdapter(iptvActivity) != null) {
                    IptvActivity.getIptvAdapter(iptvActivity).refreshData(IptvActivity.getListmap(iptvActivity));
                }
                return;
            }
            // Mode 5 does its work in afterTextChanged instead, where the LED view receives the
            // whole text.
            case 5:
                break;
            case 6:
                ((MusicKgActivity) activity).binding.textInputLayout1
                        .setErrorEnabled(false);
                // break and return act the same here, because nothing follows the switch.
                break;
            case 7:
                ((MusicNeteaseActivity) activity).binding.textInputLayout1
                        .setErrorEnabled(false);
                return;
            case 8:
                ((MusicQqActivity) activity).binding.textInputLayout1
                        .setErrorEnabled(false);
                return;
            case 9:
                ((PictureTextActivity) activity).binding.textInputLayout
                        .setErrorEnabled(false);
                return;
            case 10:
                // Mode 10 calls a static handler on the watermark screen. Its error state is
                // cleared separately in beforeTextChanged, so both callbacks act for this mode.
                PictureWaterActivity.onWatermarkTextChanged((PictureWaterActivity) activity);
                return;
            default: {
                SearchToolActivity searchToolActivity = (SearchToolActivity) activity;
                if (!TextUtils.isEmpty(s)) {
                    // The tool search filters on non-empty text. Otherwise it refreshes the
                    // adapter with the list held by the activity, so clearing the field brings
                    // back the unfiltered entries.
                    searchToolActivity.filter(String.valueOf(s));
                } else {
                    SearchToolActivity.getToolAdapter(searchToolActivity)
                            .refreshData(SearchToolActivity.getListmap(searchToolActivity));
                }
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only mode 10 acts here. Modes 0 to 9 break out and any other mode returns, so both leave
        // without effect.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            case 10:
                ((PictureWaterActivity) activity).binding.textInputLayout
                        .setErrorEnabled(false);
                break;
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only mode 5 acts here, since afterTextChanged supplies the final Editable whose current
        // text is passed to the LED view as a String. Every other mode leaves without effect.
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            case 5:
                ((LedActivity) activity).binding.mv.setContent(s.toString());
                break;
            default:
                return;
        }
    }
}
