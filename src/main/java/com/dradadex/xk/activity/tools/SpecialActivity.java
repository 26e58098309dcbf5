/*
 * Provides a text tool screen: onCreate inflates the view binding, styles the system bars and a
 * dropdown, fills the dropdown with ten labels decoded by stringDecrypt, and attaches
 * SpecialClickListener instances carrying indices 0 to 3 to the toolbar navigation, two buttons
 * and the copy control. The public static on...Click methods forward to the private handlers,
 * giving the listener a way into them. The replace handler reads the input field and the chosen
 * label and writes a transformed string into the output text view, which the copy handler puts on
 * the clipboard. Every handler reads the binding field, so none can run before onCreate assigns
 * it.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import com.dradadex.download.utils.UiUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.app.ActivityCallback;
import com.dradadex.xk.databinding.ActivitySpecialBinding;

public class SpecialActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate and read by every handler; it holds the input field, the label
     * dropdown, the output text view, the toolbar and the buttons.
     */
    private ActivitySpecialBinding binding;

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleClearClick(View view) {
        // The keyboard is hidden first; only the input field is emptied, so the output text view
        // keeps its last result.
        ActivityCallback.hideKeyboard(binding.getRoot());
        binding.textInputEditText.setText("");
    }

    private void handleReplaceClick(View view) {
        // An empty or null input stops here with an alert, and the output view keeps whatever it
        // held.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Dialogs.ToastHelper.createAlertDialog(this, stringDecrypt("", 103)).show();
        } else {
            ActivityCallback.hideKeyboard(binding.getRoot());
            // Each branch compares the dropdown's current text with one decoded label; the checks
            // are independent ifs with no else, so when several labels match, the later branch's
            // setText overwrites the earlier one, and when none matches the output is left
            // unchanged.
            try {
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    // Unlike the other branches, this one prefixes a decoded string to the input
                    // instead of replacing within it.
                    binding.textview.setText(stringDecrypt("", 103).concat(String.valueOf(binding.textInputEditText.getText())));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    // The second replace runs on the result of the first, so it sees the text
                    // after the first substitution.
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)).replace(stringDecrypt("", 103), ""));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)));
                }
                if (binding.textInputEditText1.getText().toString().equals(stringDecrypt("", 103))) {
                    // Two replaces run in order, and a decoded suffix is then appended to their
                    // result.
                    binding.textview.setText(String.valueOf(binding.textInputEditText.getText()).replace("", stringDecrypt("", 103)).replace(stringDecrypt("", 103), "").concat(stringDecrypt("", 103)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleCopyClick(View view) {
        // The service name and clip label both come from stringDecrypt; the output text view's
        // current text, not the input, becomes the plain-text clip.
        ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(stringDecrypt("", 103));
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 103), binding.textview.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        // The confirmation follows setPrimaryClip, so it appears only if nothing before it threw.
        Dialogs.ToastHelper.createInfoDialog(this, stringDecrypt("", 103)).show();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from n.
    public static String stringDecrypt(String str, int n) {
        // Returned from the catch, so any failure yields this value instead of propagating.
        String str2 = "";
        try {
            // Two characters make one byte, so an odd-length input drops its final character; each
            // character's position in the lookup alphabet supplies a four-bit nibble, the first
            // one as the high half.
            byte[] bArr = new byte[(str.length() / 2)];
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) (("".indexOf(str.toCharArray()[i2]) << 4) | "".indexOf(str.toCharArray()[i2 + 1]));
            }
            int b = 1;
            // The first byte is unmasked with 86 alone; each later byte is XORed with the previous
            // decoded byte and with n XOR 51, which for n = 103 is 0x67 ^ 0x33 = 0x54. Example
            // with n = 103 and bytes 0x10, 0x20: first 0x10 ^ 0x56 = 0x46, then 0x20 ^ 0x46 ^ 0x54
            // = 0x32.
            byte b2 = (byte) (86 ^ bArr[0]);
            bArr[0] = b2;
            byte b3 = (byte) (n ^ 51);
            while (b < bArr.length) {
                bArr[b] = (byte) (bArr[b] ^ b2);
                bArr[b] = (byte) (bArr[b] ^ b3);
                // The decoded value, not the original byte, feeds the next step, so decoding must
                // run from first to last and one wrong byte alters every byte after it.
                b2 = bArr[b];
                b++;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    /**
     * These public static forwarders let code outside the class, such as the listeners built in
     * onCreate, reach the private handlers.
     */
    public static void onBackClick(SpecialActivity specialActivity, View view) {
        specialActivity.handleBackClick(view);
    }

    public static void onReplaceClick(SpecialActivity specialActivity, View view) {
        specialActivity.handleReplaceClick(view);
    }

    public static void onClearClick(SpecialActivity specialActivity, View view) {
        specialActivity.handleClearClick(view);
    }

    public static void onCopyClick(SpecialActivity specialActivity, View view) {
        specialActivity.handleCopyClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpecialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Options set on this builder are applied by init(), so each one must be set before that
        // call.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(binding.toolbar);
        mImmersionBar.statusBarColor(android.R.color.transparent);
        mImmersionBar.navigationBarColor(R.color.md_theme_background);
        // 33: normal UI type in night mode
        mImmersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        // Same exact-equality test as the status bar: any uiMode value other than 33 gets dark
        // navigation icons.
        mImmersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        mImmersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 103));
        binding.ctl.setSubtitle(stringDecrypt("", 103));
        binding.toolbar.setNavigationOnClickListener(new SpecialClickListener(this, 0));
        // These ten entries become the dropdown choices; the replace handler compares the chosen
        // text with labels decoded the same way, so both sets must stay in step.
        String[] string = {stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103), stringDecrypt("", 103)};
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, string);
        EdgeTreatment cornerShape = new EdgeTreatment();
        EdgeTreatment cornerShape2 = new EdgeTreatment();
        EdgeTreatment cornerShape3 = new EdgeTreatment();
        EdgeTreatment cornerShape4 = new EdgeTreatment();
        // Converted once; all four corner sizes use this value, so every corner gets the same 12
        // dp radius.
        float dpToPx = UiUtils.dpToPx(this, 12.0F);
        // One rounded treatment is shared by all four corners, while each edge gets its own plain
        // EdgeTreatment.
        CornerTreatment shapeEdge = new RoundedCornerTreatment();
        AbsoluteCornerSize roundShapeCorner = new AbsoluteCornerSize(dpToPx);
        AbsoluteCornerSize roundShapeCorner2 = new AbsoluteCornerSize(dpToPx);
        AbsoluteCornerSize roundShapeCorner3 = new AbsoluteCornerSize(dpToPx);
        AbsoluteCornerSize roundShapeCorner4 = new AbsoluteCornerSize(dpToPx);
        ShapeAppearanceModel.Builder shapeModel = ShapeAppearanceModel.builder();
        shapeModel.setTopLeftCorner(shapeEdge);
        shapeModel.setTopRightCorner(shapeEdge);
        shapeModel.setBottomRightCorner(shapeEdge);
        shapeModel.setBottomLeftCorner(shapeEdge);
        shapeModel.setTopLeftCornerSize(roundShapeCorner);
        shapeModel.setTopRightCornerSize(roundShapeCorner2);
        shapeModel.setBottomRightCornerSize(roundShapeCorner3);
        shapeModel.setBottomLeftCornerSize(roundShapeCorner4);
        shapeModel.setTopEdge(cornerShape);
        shapeModel.setRightEdge(cornerShape2);
        shapeModel.setBottomEdge(cornerShape3);
        shapeModel.setLeftEdge(cornerShape4);
        Drawable dropDownBackground = binding.textInputEditText1.getDropDownBackground();
        // Fill colour and shape are applied only when the dropdown background is a
        // MaterialShapeDrawable; any other background is left as it is.
        if (dropDownBackground instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) dropDownBackground;
            materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(this, R.color.md_theme_background));
            materialShapeDrawable.setShapeAppearanceModel(shapeModel.build());
        }
        // Attached after the styling; picking an entry sets this field's text, which
        // handleReplaceClick compares against the labels.
        binding.textInputEditText1.setAdapter(arrayAdapter);
        // The index given to each SpecialClickListener tells the controls apart: 0 for toolbar
        // navigation, 1 and 2 for the buttons, 3 for copy.
        binding.button1.setOnClickListener(new SpecialClickListener(this, 1));
        binding.button2.setOnClickListener(new SpecialClickListener(this, 2));
        binding.copy.setOnClickListener(new SpecialClickListener(this, 3));
    }
}
