/*
 * Static UI helpers: size and duration formatting, clipboard and substring reading, permission,
 * loading and alert dialogs, a check for named network interfaces, shaped backgrounds, video
 * frames, bitmap saving and view transitions. The shared state is loadingDialog.
 * showLoadingRequest sets it through showLoadingDialog before enqueueing a request, and the
 * DialogResultCallback that request gets dismisses it. Fixed strings are kept as hex and turned
 * into text by decodeString.
 */
package com.dradadex.download.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.transition.TransitionManager;

import com.bumptech.glide.FileHelpers;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.app.DialogShowListener;
import com.dradadex.xk.activity.tools.DismissClickListener;
import com.dradadex.xk.databinding.DialogPermissionBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class UiUtils {

    /**
     * Null until the first showLoadingDialog call; each call replaces it without dismissing the
     * previous dialog.
     */
    public static AlertDialog loadingDialog;

    /**
     * Uses binary thresholds: 1536 is below 1048576, so it becomes 1536 / 1024 = 1.5, formatted
     * with the pattern plus the second suffix. Zero returns its own string, and negative sizes
     * fall into the first branch.
     */
    public static String formatFileSize(long fileS) {
        String fileSizeString = decodeString("0d3c2f31");
        DecimalFormat df = new DecimalFormat(fileSizeString);
        String zero = decodeString("1e43");
        String k = decodeString("6c");
        String m = decodeString("6538");
        String g = decodeString("633e");
        String t = decodeString("6934");
        String output;
        if (fileS == 0) {
            return zero;
        } else if (fileS < 1024) {
            output = df.format((double) fileS) + k;
        } else if (fileS < 1048576) {
            output = df.format((double) fileS / 1024) + m;
        } else if (fileS < 1073741824) {
            output = df.format((double) fileS / 1048576) + g;
        } else {
            output = df.format((double) fileS / 1073741824) + t;
        }
        return output;
    }

    /**
     * If start is absent, indexOf gives -1, so the text begins at start.length() - 1. If end is
     * absent, substring(0, -1) throws and "" is returned. For example "a[b]c" with "[" and "]"
     * gives "b". A null str throws outside the try.
     */
    public static String substringBetween(String str, String start, String end) {
        int startIndex = str.indexOf(start);
        String subStr = str.substring(startIndex + start.length());
        if (end.equals("")) {
            return subStr;
        } else {
            try {
                return subStr.substring(0, subStr.indexOf(end));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Sizes the dialog to 80% of screen width after show(). The first button dismisses it; the
     * second hands the context and dialog to PermissionDialogClickListener.
     */
    public static void showPermissionDialog(Context context) {
        DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(binding.getRoot()).create();
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        ActivityCallback.applyWindowStyle(dialog, params, R.style.MyDialogScale);
        binding.lottie.setAnimation(decodeString("483e34387a75282d30"));
        binding.title.setText(decodeString("cb561b7c79044f4a2f5b4138"));
        binding.subTitle.setText(decodeString("c664237a6e3c6e442d597f165742166a7629a633f55e335c4b176e561b7c79048b33f74a2f5b413844442f5062015b5e35545a0f69700a487a3f776c316d683369420d7662015b7a38734a2f5b413846420d7d6f055b6a134979044f4120526e3c636d07594120526e3c61442f5868104a7b15"));
        binding.button1.setText(decodeString("cb5b2841610f"));
        binding.button2.setText(decodeString("c859375f4a2f"));
        binding.button1.setOnClickListener(new DismissClickListener(dialog, 2));
        binding.button2.setOnClickListener(new PermissionDialogClickListener(context, dialog));
    }

    /**
     * The loading dialog is shown before the request is enqueued, so loadingDialog is set by the
     * time DialogResultCallback dismisses it.
     */
    public static void showLoadingRequest(Context context, String shortcode, CoordinatorLayout coordinatorLayout) {
        String link = decodeString("462d31357b24317372742f3329707c3c70703a232e6c2b6d2b36383a38276d6d2d30383f3639383f3e3b392f206d6329372b3b1b1c68") + shortcode;
        UiUtils.showLoadingDialog(context);
        ActivityCallback.post(link, null, null).enqueue(new DialogResultCallback(context, coordinatorLayout));
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(decodeString("4d3e3428233c3f2227"));
        // The checks run in order, so getPrimaryClip is only read when a clip exists and has at
        // least one item.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            // An item without text gives ""; "" is also returned when there is no clip or it is
            // empty.
            CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            return text == null ? "" : text.toString();
        }
        return "";
    }

    public static void showLoadingDialog(Context context) {
        // Hiding the keyboard is best effort: a non-Activity context or no focused view throws,
        // and the catch lets the loading dialog show anyway.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(decodeString("47362f34301a0339202d363a"));
            inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new MaterialAlertDialogBuilder(context).create();
        View view = View.inflate(context, R.layout.dialog_loading, null);
        loadingDialog.setView(view);
        loadingDialog.show();
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // color.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(decodeString("0d2231313131313131"))));
        final WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        // A square 3/5 of the screen width on both sides; at 1080 pixels that is 1080 / 5 * 3 =
        // 648.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        params.dimAmount = 0.6f;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
    }

    /**
     * Gathers the names of interfaces that are up and tests for two exact names (List.contains
     * uses equals, not a prefix). If enumeration throws, the names gathered so far are used, which
     * can mean false.
     */
    public static boolean isVpnConnected() {
        List<String> vpnNetworks = new ArrayList<>();
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                if (networkInterface.isUp())
                    vpnNetworks.add(networkInterface.getName());
            }
        } catch (Exception ignored) {
        }
        return vpnNetworks.contains(decodeString("5a302a6f")) || vpnNetworks.contains(decodeString("5e313171"));
    }

    /**
     * The fill is white, elevation and top radii are converted from dp, and the bottom corners are
     * 0. This replaces the view's current background.
     */
    public static void applyCardShadow(Context context, ViewGroup view, int shadowColor, int elevation, int topLeft, int topRight) {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable();
        shapeDrawable.setElevation(dpToPx(context, (float) elevation));
        shapeDrawable.setShadowColor(shadowColor);
        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        shapeDrawable.setShadowCompatRotation(0);
        shapeDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_DEFAULT);
        shapeDrawable.initializeElevationOverlay(context);
        ShapeAppearanceModel shapeAppearanceModel = shapeDrawable.getShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dpToPx(context, (float) topLeft))
                .setTopRightCorner(CornerFamily.ROUNDED, dpToPx(context, (float) topRight))
                .setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(context, 0))
                .setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(context, 0))
                .build();
        shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        ViewCompat.setBackground(view, shapeDrawable);
    }

    /**
     * Both buttons have null listeners, so each just dismisses. DialogShowListener gets the
     * message when the dialog appears, and the width is set to 90% after show().
     */
    public static void showAlertDialog(Context context, String title, String message) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(decodeString("cb7018595c0f"), null)
                .setNegativeButton(decodeString("cb5b2841610f"), null).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setOnShowListener(new DialogShowListener(dialog, context, message));
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        ActivityCallback.applyWindowStyle(dialog, params, R.style.MyDialogScale);
    }

    // Hex-decodes the input and undoes the chained XOR.
    public static String decodeString(String in) {
        String out = "";
        try {
            int length = in.length() / 2;
            byte[] bytes = new byte[length];
            char[] hexChars = in.toCharArray();
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hexChars[position]) << 4 | "0123456789abcdef".indexOf(hexChars[position + 1]));
            }
            bytes[0] ^= 46;
            for (int i = 1; i < length; i++) {
                bytes[i] ^= bytes[i - 1] ^ 49;
            }
            out = new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 3 dp at density 1.5 is 4.5, giving 4 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Colors must be strings Color.parseColor accepts, or it throws IllegalArgumentException; the
     * gradient runs from top-left to bottom-right.
     */
    public static void applyBackground(View v, String startColor, String endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        v.setBackground(gradientDrawable);
    }

    /**
     * Returns null when the source can't be opened or no frame is found. The retriever is released
     * in finally whatever happens.
     */
    public static Bitmap getVideoFrame(String videoUrl) {
        Bitmap videoFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            videoFrame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                ex.printStackTrace();
            }
        }
        return videoFrame;
    }

    public static String formatDuration(long duration) {
        // Duration is in milliseconds. Seconds are rounded before splitting, so 59,600 ms gives 1
        // minute and 0 seconds.
        long totalSeconds = Math.round(duration / 1000d);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        // Minutes and seconds are padded with the decoded prefix when below 10. Minutes aren't
        // capped, so 3,725,000 ms becomes 3725 s, that is 62 minutes and 5 seconds.
        String minuteS = (minutes < 10 ? decodeString("1e") : "") + minutes + decodeString("14");
        return (seconds < 10 ? minuteS + decodeString("1e") : minuteS) + seconds;
    }

    /**
     * All four radii are given in dp and converted with dpToPx; the rest of the card's shape model
     * is kept.
     */
    public static void setCornerRadii(Context context, MaterialCardView view, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        ShapeAppearanceModel shapeAppearanceModel = view.getShapeAppearanceModel().toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, dpToPx(context, (float) topLeft))
                .setTopRightCorner(CornerFamily.ROUNDED, dpToPx(context, (float) topRight))
                .setBottomLeftCorner(CornerFamily.ROUNDED, dpToPx(context, (float) bottomLeft))
                .setBottomRightCorner(CornerFamily.ROUNDED, dpToPx(context, (float) bottomRight))
                .build();
        view.setShapeAppearanceModel(shapeAppearanceModel);
    }

    /**
     * Returns the absolute path, or null for a null bitmap or a failed write. folder is
     * concatenated straight onto the storage root, and an existing file of the same name is
     * overwritten.
     */
    public static String saveBitmap(Bitmap bitmap, String folder, String filename) {
        FileOutputStream fos = null;
        if (bitmap == null)
            return null;
        if (!FileHelpers.exists(FileHelpers.getStorageRoot().concat(folder))) {
            FileHelpers.makeDirs(FileHelpers.getStorageRoot().concat(folder));
        }
        File dest = new File(new File(FileHelpers.getStorageRoot().concat(folder)), filename);
        try {
            fos = new FileOutputStream(dest);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return dest.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closed in finally so the stream is released on success and failure alike; a
                // close error is only printed.
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * beginDelayedTransition must run before the visibility changes so that the 400 ms cross-fade
     * captures the start and end states; swapping the order would make the change instant.
     */
    public static void transitionView(CoordinatorLayout coordinatorLayout, View viewStart, View viewEnd) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
        transform.setScrimColor(Color.TRANSPARENT);
        transform.setDuration(400L);
        transform.setStartView(viewStart);
        transform.setEndView(viewEnd);
        transform.addTarget(viewEnd);
        TransitionManager.beginDelayedTransition(coordinatorLayout, transform);
        viewStart.setVisibility(View.INVISIBLE);
        viewEnd.setVisibility(View.VISIBLE);
    }
}
