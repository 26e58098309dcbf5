/*
 * Searches icons by keyword through a web request, pages through the results, and exports a picked
 * icon's SVG as a bitmap image at a chosen size. initActivity binds the toolbar, the search end
 * icon and the pull-to-refresh layout to listener objects, which reach the private methods through
 * the static entry points at the end. The counter ye holds the next page number and is shared by
 * all three request methods, while results live in listmap and listmapa, reachable through the
 * static getters and setters. Tapping an icon opens ExportImage, whose dialog leads to the color
 * picker and to exportIcon, which saves the image off the UI thread and then triggers a media
 * scan.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.FileHelpers;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.app.MediaScanCompletionListener;
import com.dradadex.app.FourClickListener;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityIconSearchBinding;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图标搜索
 */
public class IconSearchActivity extends BaseActivity<ActivityIconSearchBinding> {

    /**
     * Map of the icon currently in use; getMap/setMap and getResultMap/setResultMap all read or
     * replace this same field.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmapa = new ArrayList<>();
    /**
     * Next result page to request; search and refresh reset it to 1, and every request sends it
     * and then increments it, so after a search it holds 2 for the first load-more.
     */
    private int ye = 1;
    /**
     * Starting color for the picker; ExportImage puts it back to black each time a dialog opens,
     * and setSelectedColor stores the latest pick.
     */
    private int color = Color.BLACK;
    /**
     * SVG text of the icon in the open dialog, filled from its map by ExportImage and replaceable
     * through setSvgText; exportIcon renders it when the checkbox is ticked.
     */
    private String svgcode;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarView = ImmersionBar.with(this);
        statusBarView.titleBar(binding.toolbar);
        statusBarView.statusBarColor(android.R.color.transparent);
        statusBarView.navigationBarColor(R.color.md_theme_background);
        // uiMode equals 33 only for night mode (0x20) combined with the normal UI type (0x01); any
        // other value, including night mode with another UI type, gets dark status-bar font and
        // navigation icons.
        statusBarView.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarView.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        statusBarView.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 39));
        binding.ctl.setSubtitle(stringDecrypt("", 39));
        binding.toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 0));
        // Keeps up to 9999 off-screen item views cached, so scrolling back shows them without
        // rebinding.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener(new ToolbarClickListener(this, 1));
        // One listener class serves both pull-to-refresh and load-more, with a separate instance
        // for each.
        binding.srl.setOnRefreshListener(new RefreshLoadListener(this));
        binding.srl.setOnLoadMoreListener(new RefreshLoadListener(this));
    }

    /**
     * Opens the export dialog for one result map: it resets color to black, shows the dialog, then
     * widens it and fills the icon preview and the name from the map's entries. The color button
     * and the export button get listeners that hold this dialog's binding and map, so their
     * actions apply only to this icon.
     */
    private void ExportImage(HashMap<String, Object> map) {
        color = android.graphics.Color.BLACK;
        DialogIconSearchBinding localBinding = DialogIconSearchBinding.inflate(LayoutInflater.from(context));
        AlertDialog localDialog = new MaterialAlertDialogBuilder(context).create();
        localDialog.setView(localBinding.getRoot());
        localDialog.show();
        WindowManager.LayoutParams params = localDialog.getWindow().getAttributes();
        // The integer division runs first, so the remainder is dropped: a 1085-pixel-wide screen
        // gives 1085 / 10 = 108, and 108 × 9 = 972 pixels.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        localDialog.getWindow().setAttributes(params);
        localDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        // Kept in a field so exportIcon can later render this text, or a text that replaced it.
        svgcode = String.valueOf(map.get(stringDecrypt("", 39)));
        try {
            SVG document = SVG.getFromString(String.valueOf(map.get(stringDecrypt("", 39))));
            localBinding.icon.setSVG(document);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }

        localBinding.name.setText(String.valueOf(map.get(stringDecrypt("", 39))));
        localBinding.selectColor.setOnClickListener(new ActionClickListener(this, localBinding, map, 1));
        localBinding.button1.setOnClickListener(new DismissClickListener(localDialog, 0));
        localBinding.button2.setOnClickListener(new ExportClickListener(this, localDialog, localBinding, map, 0));
    }

    /**
     * Shows the color dialog starting at the current color, with presets allowed and no alpha
     * slider; the chosen color goes to a listener that holds this dialog's binding and map.
     */
    private void showColorPicker(DialogIconSearchBinding binding, HashMap map, View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setShowAlphaSlider(false);
        builder.setColor(color);
        builder.setAllowPresets(true);
        ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new IconColorSelectListener(this, binding, map));
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 39));
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Toasts a message followed by the part of the saved path that UiUtils.substringBetween picks
     * out after the storage root.
     */
    private void showSavedMessage(String s) {
        String s1 = UiUtils.substringBetween(s, FileHelpers.getStorageRoot(), "");
        String toastMessage = stringDecrypt("", 39) + s1;
        Dialogs.ToastHelper.makeText(context, toastMessage).show();
    }

    /**
     * Runs once the media scanner has handled the saved file: it broadcasts an intent carrying the
     * file's URI, closes the loading dialog, and posts to the UI thread a task that holds this
     * activity and the path.
     */
    private void onMediaScanned(String path, String i, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 39));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.loadingDialog.dismiss();
        runOnUiThread(new androidx.constraintlayout.motion.widget.ufeddu628u640u642_2(17, this, path));
    }

    /**
     * Copies the rendered picture into an ARGB_8888 bitmap of the picture's own size and saves it.
     * For a size of 256 that is a 256 by 256 bitmap taking 256 × 256 × 4 = 262144 bytes. The file
     * goes into a folder named around the app name, and its file name comes from the dialog's name
     * text.
     */
    private void saveIconImage(PictureDrawable pictureDrawable, DialogIconSearchBinding binding) {

        int width = 50;
        int height = 50;
        Paint transparentPaint1 = new Paint();
        transparentPaint1.setColor(android.graphics.Color.TRANSPARENT);
        int expandedWidth = pictureDrawable.getIntrinsicWidth();
        int expandedHeight = pictureDrawable.getIntrinsicHeight();
        Bitmap expandedBitmap = Bitmap.createBitmap(expandedWidth, expandedHeight, Bitmap.Config.ARGB_8888);
        Canvas expandedCanvas = new Canvas(expandedBitmap);
// 使用透明画笔绘制背景
        expandedCanvas.drawRect(0, 0, expandedBitmap.getWidth() + width, expandedBitmap.getHeight() + height, transparentPaint1);
// 绘制原始图像
        pictureDrawable.setBounds(0, 0, expandedCanvas.getWidth(), expandedCanvas.getHeight());
        pictureDrawable.draw(expandedCanvas);
// 保存位图
        String path = UiUtils.saveBitmap(expandedBitmap, stringDecrypt("", 39) + context.getString(R.string.app_name) + stringDecrypt("", 39), binding.name.getText() + stringDecrypt("", 39));
        // A saved file is passed to the media scanner with a listener built from this activity and
        // the path. A null path means nothing was saved, so only the loading dialog is closed and
        // no message appears.
        if (path != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScanCompletionListener(this, path, 2));
        } else {
            UiUtils.loadingDialog.dismiss();
        }
    }

    /**
     * Closes the dialog, then renders either svgcode (checkbox ticked) or the map's original SVG
     * text into a square picture whose side is the typed size; for example, "64" gives a 64 by 64
     * picture. The loading dialog appears only after rendering succeeds. The save then runs on a
     * new thread started with a runnable that holds the drawable and the binding.
     */
    private void exportIcon(AlertDialog dialog, DialogIconSearchBinding binding, HashMap map, View v) {
        dialog.dismiss();
        try {
            PictureDrawable drawable;
            if (binding.checkbox.isChecked()) {
                drawable = new PictureDrawable(SVG.getFromString(svgcode).renderToPicture(Integer.parseInt(String.valueOf(binding.size.getText())), Integer.parseInt(String.valueOf(binding.size.getText()))));
            } else {
                drawable = new PictureDrawable(SVG.getFromString(String.valueOf(map.get(stringDecrypt("", 39)))).renderToPicture(Integer.parseInt(String.valueOf(binding.size.getText())), Integer.parseInt(String.valueOf(binding.size.getText()))));
            }
            if (drawable.getIntrinsicWidth() <= 0) return; // a size of 0 gives no picture to save
            UiUtils.showLoadingDialog(context);
            new Thread(new FourClickListener(this, drawable, binding, 4)).start();
        } catch (SVGParseException | IllegalArgumentException e) { // an unreadable picture, or a size that is no number or that the picture refuses
            e.printStackTrace();
        }
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Starts a new search. Empty input only shows a toast, and while a VPN is connected nothing is
     * sent. Otherwise it shows the loading dialog and requests page 1 with the typed keyword plus
     * fixed headers and parameters, which leaves ye at 2.
     */
    private void searchIcons(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Dialogs.ToastHelper.makeToast(context, stringDecrypt("", 39)).show();
        } else {
            if (!UiUtils.isVpnConnected()) {
                UiUtils.showLoadingDialog(context);
                ye = 1;
                VideoRequest.RequestBuilder builder = Api.CacheTask.createRequest();
                builder.url = stringDecrypt("", 39);
                builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addHeader(stringDecrypt("", 39), WebSettings.getDefaultUserAgent(context));
                builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addParam(stringDecrypt("", 39), String.valueOf(binding.textInputEditText.getText()));
                builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
                // The post-increment sends the current value and then advances it.
                builder.addParam(stringDecrypt("", 39), String.valueOf(ye++));
                builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
                builder.build().enqueue(new IconSearchCallback2(this));
            }
        }
    }

    /**
     * Sends the same request as searchIcons to its own callback and also restarts from page 1, but
     * shows no loading dialog and skips the empty-input check.
     */
    private void refreshIcons(RefreshLayout event) {
        if (!UiUtils.isVpnConnected()) {
            ye = 1;

            VideoRequest.RequestBuilder builder = Api.CacheTask.createRequest();
            builder.url = stringDecrypt("", 39);
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), WebSettings.getDefaultUserAgent(context));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), String.valueOf(binding.textInputEditText.getText()));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), String.valueOf(ye++));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.build().enqueue(new IconSearchCallback(this));
        }
    }

    /**
     * Requests the page ye holds without resetting it, so after a search it sends 2 and leaves 3.
     * With a VPN connected it ends the load-more as failed, so the layout stops waiting.
     */
    private void loadMoreIcons(RefreshLayout event) {
        if (!UiUtils.isVpnConnected()) {
            VideoRequest.RequestBuilder builder = Api.CacheTask.createRequest();
            builder.url = stringDecrypt("", 39);
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addHeader(stringDecrypt("", 39), WebSettings.getDefaultUserAgent(context));
            builder.addHeader(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), String.valueOf(binding.textInputEditText.getText()));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), String.valueOf(ye++));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.addParam(stringDecrypt("", 39), stringDecrypt("", 39));
            builder.build().enqueue(new IconSearchLoadMoreCallback(this));
        } else {
            event.finishLoadMore(false);
        }
    }

    /**
     * Turns a string of character pairs into bytes and decodes them into text. Each pair becomes
     * one byte: the first character's position in a lookup string gives the high four bits and the
     * second's gives the low four. The first byte is XORed with a fixed constant, and each later
     * byte with the previous decoded byte and a key, so every byte depends on all the bytes before
     * it. Any exception prints its stack trace, and the method returns an empty string.
     */
    public static String stringDecrypt(String str, int xorOffset) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int k = i * 2;
                bytes[i] = (byte) ("".indexOf(charArray[k]) << 4 | "".indexOf(charArray[k + 1]));
            }
            // With the offset 39 used throughout, the key is 39 ^ 45 = 10.
            byte xorKey = (byte) (xorOffset ^ '-');
            byte currentXorValue = (byte) (bytes[0] ^ '\u001f');
            bytes[0] = currentXorValue;
            for (int i = 1; i < length; i++) {
                // Chains on the previous output, so one wrong byte corrupts every byte after it.
                currentXorValue = (byte) (currentXorValue ^ bytes[i] ^ xorKey);
                bytes[i] = currentXorValue;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener and callback classes
    public static void callLoadMoreIcons(IconSearchActivity activity, RefreshLayout event) {
        activity.loadMoreIcons(event);
    }

    public static void setMap(IconSearchActivity activity, HashMap map) {
        activity.map = map;
    }

    public static void onIconDialogClick(IconSearchActivity activity, DialogIconSearchBinding binding, HashMap map, View view) {
        activity.showColorPicker(binding, map, view);
    }

    /**
     * Despite its name, this saves the drawable through saveIconImage.
     */
    public static void showIconDrawable(IconSearchActivity activity, PictureDrawable drawable, DialogIconSearchBinding binding) {
        activity.saveIconImage(drawable, binding);
    }

    public static ArrayList getListmapa(IconSearchActivity activity) {
        return activity.listmapa;
    }

    /**
     * Opens the export dialog for the given result map.
     */
    public static void onIconClick(IconSearchActivity activity, HashMap map) {
        activity.ExportImage(map);
    }

    /**
     * Passes the path, the second string and the URI on to onMediaScanned.
     */
    public static void onSaveComplete(IconSearchActivity activity, String s, String s1, Uri uri) {
        activity.onMediaScanned(s, s1, uri);
    }

    /**
     * Returns the same field as getResultMap.
     */
    public static HashMap getMap(IconSearchActivity activity) {
        return activity.map;
    }

    /**
     * Stores the picked color, so the next picker opens on it until ExportImage resets it.
     */
    public static void setSelectedColor(IconSearchActivity activity, int color) {
        activity.color = color;
    }

    public static void callSearchIcons(IconSearchActivity activity, View view) {
        activity.searchIcons(view);
    }

    public static void callDismissDialog(AlertDialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void setSvgText(IconSearchActivity activity, String svgcode) {
        activity.svgcode = svgcode;
    }

    public static void callShowSavedMessage(IconSearchActivity activity, String s) {
        activity.showSavedMessage(s);
    }

    /**
     * Replaces the list reference itself; no elements are copied.
     */
    public static void setListmapa(IconSearchActivity activity, ArrayList listmapa) {
        activity.listmapa = listmapa;
    }

    public static void callExportIcon(IconSearchActivity activity, AlertDialog dialog, DialogIconSearchBinding binding, HashMap map, View view) {
        activity.exportIcon(dialog, binding, map, view);
    }

    public static ArrayList getListmap(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void callNavigateBack(IconSearchActivity activity, View view) {
        activity.navigateBack(view);
    }

    /**
     * Replaces the list reference itself, which getIconList then returns.
     */
    public static void setListmap(IconSearchActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    /**
     * Restarts paging at page 1 through refreshIcons.
     */
    public static void callRefreshIcons(IconSearchActivity activity, RefreshLayout event) {
        activity.refreshIcons(event);
    }

    public static HashMap<String, Object> getResultMap(IconSearchActivity activity) {
        return activity.map;
    }

    public static void setResultMap(IconSearchActivity activity, HashMap<String, Object> map) {
        activity.map = map;
    }

    // The shown list: a search or a refresh sets it, a load-more appends the next page (listmapa) to it.
    public static ArrayList<HashMap<String, Object>> getIconList(IconSearchActivity activity) {
        return activity.listmap;
    }

    public static void setIconList(IconSearchActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.listmap = list;
    }

    public static ArrayList<HashMap<String, Object>> getMoreList(IconSearchActivity activity) {
        return activity.listmapa;
    }

    public static void setMoreList(IconSearchActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.listmapa = list;
    }
}
