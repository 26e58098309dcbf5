/*
 * Shows one title's details taken from the launching Intent's extras: a Glide-loaded image, name,
 * HTML description, remarks and date, plus a button list built from one delimited extra. Each list
 * entry becomes a map of two fields, and tapping one opens a three-button dialog whose handlers
 * start PlayerActivity, pass a field as the data Uri of an implicit intent, or copy a field to the
 * clipboard. listmap is filled once in initActivity before the adapter is created, and adapter
 * positions follow its order.
 */
package com.dradadex.xk.movie.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityMovieDetailsBinding;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    /**
     * One map per button, filled once in initActivity and passed to MovieButtonAdapter; item
     * clicks hand these maps to showDetailDialog.
     */
    private java.util.ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 19));
        setSupportActionBar(binding.toolbar);
        // Must follow setSupportActionBar, since before it getSupportActionBar() has no
        // toolbar-backed bar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        com.google.android.material.internal.ViewUtils.doOnApplyWindowInsets(binding.rv, new com.google.android.material.sidesheet.u641u645u636ufe9d_2(15, binding.rv));
        // A cache this large keeps nearly every scrolled-off item view instead of rebinding it,
        // trading memory for smoother scrolling over long lists.
        binding.rv.setItemViewCacheSize(9999);
        binding.appbar.addOnOffsetChangedListener((layout, vOffset) -> {
            androidx.transition.TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
            // Hides the header block once the app bar has collapsed by 60 px or more, in either
            // direction of the offset sign; the delayed transition is limited to binding.layout so
            // only that view animates.
            binding.layout.setVisibility(Math.abs(vOffset) >= 60 ? View.INVISIBLE : View.VISIBLE);
        });
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is decoded at full source size
        // before centerCrop.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 19))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).into(binding.image);
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 19)));
        // A decoded marker is stripped from the text before HtmlCompat parses it; compact mode
        // separates block elements with single newlines.
        binding.content.setText(HtmlCompat.fromHtml(getIntent().getStringExtra(stringDecrypt("", 19)).replace(stringDecrypt("", 19), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 19)));
        binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 19)));
        // String.split treats the decoded delimiter as a regex and drops trailing empty pieces,
        // and each remaining piece becomes one button in the same order.
        for (String dataString : getIntent().getStringExtra(stringDecrypt("", 19)).split(stringDecrypt("", 19))) {
            java.util.HashMap<String, Object> hmap = new HashMap<>();
            // The two puts use different decoded keys: one stores the part before the marker, the
            // next the part after it.
            hmap.put((stringDecrypt("", 19)), UiUtils.substringBetween(dataString, "", stringDecrypt("", 19)));
            hmap.put((stringDecrypt("", 19)), UiUtils.substringBetween(dataString, stringDecrypt("", 19), ""));
            listmap.add(hmap);
        }
        // Animates the list's first layout when the adapter is set just below.
        androidx.transition.TransitionManager.beginDelayedTransition(binding.rv, new androidx.transition.AutoTransition());
        com.dradadex.xk.base.BaseAdapter<HashMap<String, Object>> adapter = new com.dradadex.xk.movie.adapter.MovieButtonAdapter(listmap);
        adapter.setOnItemClickListener((v, map, position) -> showDetailDialog(v, map, position));
        binding.rv.setAdapter(adapter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void playInPlayer(AlertDialog dialog, HashMap<String, Object> map, View view) {
        dialog.dismiss();
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra(stringDecrypt("", 19), String.valueOf(map.get(stringDecrypt("", 19))));
        intent.putExtra(stringDecrypt("", 19), String.valueOf(map.get(stringDecrypt("", 19))));
        // This screen always sends false for this flag.
        intent.putExtra(stringDecrypt("", 19), false);
        intent.setClass(context, PlayerActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike the other two handlers this one does not dismiss the dialog; if no app accepts the
     * intent, startActivity throws, the catch prints it and nothing visible happens.
     */
    private void openInExternalPlayer(HashMap<String, Object> map, View view) {
        try {
            android.content.Intent intent = new android.content.Intent();
            intent.setAction(stringDecrypt("", 19));
            intent.setDataAndType(android.net.Uri.parse(String.valueOf(map.get(stringDecrypt("", 19)))), stringDecrypt("", 19));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void copyLinkToClipboard(AlertDialog dialog, HashMap<String, Object> map, View view) {
        dialog.dismiss();
        // The system service is looked up by decoded name and cast, so the name must resolve to
        // the clipboard service or the cast fails.
        android.content.ClipboardManager clip = (android.content.ClipboardManager) context.getSystemService(stringDecrypt("", 19));
        clip.setPrimaryClip(android.content.ClipData.newPlainText((stringDecrypt("", 19)), String.valueOf(map.get(stringDecrypt("", 19)))));
        Toast.makeText(context, stringDecrypt("", 19), Toast.LENGTH_SHORT).show();
    }

    /**
     * Static forwarders take a raw HashMap, so the call into the typed private method is
     * unchecked.
     */
    public static void onMovieDialogShown(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, DialogInterface dialogInterface) {
        activity.bindDialogButtons(dialog, map, dialogInterface);
    }

    private void bindDialogButtons(AlertDialog dialog, HashMap<String, Object> map, DialogInterface dialogInterface) {
        // getButton returns the dialog's buttons only after show(), which is why this runs from
        // the show listener.
        android.widget.Button selectButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        android.widget.Button externalButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        android.widget.Button copyButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        selectButton.setOnClickListener(v -> playInPlayer(dialog, map, v));
        externalButton.setOnClickListener(v -> openInExternalPlayer(map, v));
        copyButton.setOnClickListener(v -> copyLinkToClipboard(dialog, map, v));
    }

    public static void showDetailDialog(MovieDetailsActivity activity, View v, HashMap map, int position) {
        activity.showDetailDialog(v, map, position);
    }

    private void showDetailDialog(View v, HashMap<String, Object> map, int position) {
        // Buttons are created with null listeners only to give them labels; the real handlers are
        // set later on the Button views.
        AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context).setNeutralButton((stringDecrypt("", 19)), null).setNegativeButton((stringDecrypt("", 19)), null).setPositiveButton((stringDecrypt("", 19)), null).create();
        dialog.setTitle(stringDecrypt("", 19));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 19))));
        // Setting each Button's click listener directly replaces AlertDialog's automatic
        // dismissal, so each handler decides itself whether to close the dialog.
        dialog.setOnShowListener(dialogInterface -> bindDialogButtons(dialog, map, dialogInterface));
        dialog.show();
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String interval, int key) {
        try {
            int intervalLength = interval.length() / 2;
            char[] symbols = interval.toCharArray();
            byte[] bytes = new byte[intervalLength];
            for (int i = 0; i < intervalLength; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((java.lang.String.valueOf("").indexOf(symbols[pos]) << 4) | java.lang.String.valueOf("").indexOf(symbols[(pos + 1)]));
            }
            // Same scheme as MovieActivity but with different constants: imul for key 19 is 0x13 ^
            // 0x3F = 44, and byte 0 is XORed with 0x6d, so each class can only decode its own
            // strings.
            byte imul = (byte) (key ^ 0x3f);
            byte pref = (byte) (bytes[0] ^ 0x6d);
            bytes[0] = pref;
            for (int i = 1; i < intervalLength; i++) {
                pref = (byte) (pref ^ bytes[i] ^ imul);
                bytes[i] = pref;
            }
            return new String(bytes, java.lang.String.valueOf(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return java.lang.String.valueOf("");
    }
}
