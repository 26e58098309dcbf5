/*
 * Executes a deferred action picked by an integer code, so one Runnable class can be posted for
 * many screens. Each run casts the payload to what its branch needs, then either calls a static
 * helper of that screen or updates views directly. Branches 9, 11 and 12 reach their activity
 * through a UiThreadTimerTask payload. The countdown value lives in the activity, read and written
 * through its getDuration and setDuration accessors, not in this class.
 */
package androidx.constraintlayout.helper.widget

import android.content.Intent

import com.google.android.material.textfield.TextInputLayout
import com.dradadex.app.BuyerWeifareActivity
import com.dradadex.app.FirstActivity
import com.dradadex.app.MainActivity
import com.dradadex.app.ShortVideoActivity
import com.dradadex.app.StartActivity
import com.dradadex.xk.activity.tools.ClockActivity
import com.dradadex.xk.activity.tools.GameSearchActivity
import com.dradadex.xk.activity.tools.PictureBlurActivity
import com.dradadex.xk.activity.tools.PictureColorMakeActivity
import com.dradadex.xk.activity.tools.PictureGreyActivity
import com.dradadex.xk.activity.tools.PictureHideActivity
import com.dradadex.xk.activity.tools.PictureSketchActivity
import com.dradadex.xk.activity.tools.PictureWaterActivity
import com.dradadex.xk.activity.tools.ShortVideoWebActivity
import com.dradadex.xk.activity.tools.PictureHideHelper
import com.dradadex.xk.databinding.ActivityClockBinding
import com.dradadex.xk.databinding.ActivityFirstBinding
import com.dradadex.xk.databinding.ActivityStartBinding
import com.dradadex.app.StringArrayCallback
import com.dradadex.app.UiThreadTimerTask
import com.dradadex.app.ActivityCallback
import com.dradadex.app.ShortVideoResultCallback
import com.dradadex.xk.music.notification.MediaControllerHolder
import com.dradadex.download.utils.UiUtils
import com.dradadex.xk.widget.KWebView

import java.text.SimpleDateFormat
import java.util.Date

import toast.ToastHelper

/**
 * Runs one of several deferred actions chosen by type. The payload is cast to whatever that branch
 * expects, so a mismatched pair throws ClassCastException, and only type 25 accepts a null
 * payload. A type not named below does nothing.
 */
class ufeddu628u640u642_2(val type: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (type) {
            8 -> BuyerWeifareActivity.saveScreenshot(payload as BuyerWeifareActivity)
            9 -> {
                // The timer task carries the activity, and the cast to FirstActivity throws if the
                // task belongs to another screen.
                val activityReference = (payload as UiThreadTimerTask).activity;
                val context = activityReference as FirstActivity
                // The count is decremented before the label is built, so the button shows the new
                // value; a duration of 3 becomes 2 and the label reads 2 followed by the decoded
                // suffix.
                FirstActivity.setDuration(context, FirstActivity.getDuration(context) - 1);
                val materialbutton1 = (context.binding as ActivityFirstBinding).materialbutton1;
                val builder = StringBuilder().append(FirstActivity.getDuration(context));
                // The suffix starts empty so that a decoding failure still leaves a number-only
                // label instead of stopping the tick.
                var suffix = "";
                try {
                    // hex-decode the text, then undo the chained XOR
                    val chars = "111ad219421d117e".toCharArray();
                    val bytes = ByteArray(8);
                    for (i in 0 until 8) {
                        // Each output byte takes two hex digits, high nibble first; a made-up pair
                        // "a3" gives 10 shl 4 = 160, or 3 = 163, stored as byte -93.
                        val high = "0123456789abcdef".indexOf(chars[i * 2]) shl 4;
                        bytes[i] = ("0123456789abcdef".indexOf(chars[i * 2 + 1]) or high).toByte();
                    }
                    val key: Byte = 70;
                    // The first byte is XORed only with 0x31. Every later byte is XORed with the
                    // previous decoded byte and the key 70, so decoding must run left to right.
                    var last = (bytes[0].toInt() xor 0x31).toByte();
                    bytes[0] = last;
                    for (i in 1 until 8) {
                        last = (bytes[i].toInt() xor last.toInt() xor key.toInt()).toByte();
                        bytes[i] = last;
                    }
                    suffix = String(bytes, charset("UTF-8"));
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                materialbutton1.setText(builder.append(suffix).toString());
                // At duration 2 the check fails and only the label updates. On the next tick the
                // count drops to 1, the label shows 1, and then the timer is cancelled and
                // MainActivity opens.
                if (FirstActivity.getDuration(context) < 2) {
                    // Cancelling before launching stops later ticks from counting below 1 or
                    // starting MainActivity a second time.
                    FirstActivity.getTimer(context).cancel();
                    context.startActivity(Intent(context.context, MainActivity::class.java));
                }
            }
            10 -> {
                val weakActivity = payload as ShortVideoResultCallback
                // The URL comes from the activity held by the callback holder. The same holder is
                // wrapped in StringArrayCallback so the response returns to that activity.
                val url = ShortVideoActivity.getVideoUrl2(weakActivity.activity)
                ActivityCallback.request(url, null, null).enqueue(StringArrayCallback(weakActivity))
            }
            11 -> {
                val activityReference = (payload as UiThreadTimerTask).activity;
                val context = activityReference as StartActivity
                // Same countdown as code 9, but the skip label shows only the number, with no
                // suffix.
                StartActivity.setDuration(context, StartActivity.getDuration(context) - 1);
                (context.binding as ActivityStartBinding).skipText.setText("" + StartActivity.getDuration(context));
                if (StartActivity.getDuration(context) < 2) {
                    StartActivity.getTimer(context).cancel();
                    context.startActivity(Intent(context.context, MainActivity::class.java));
                }
            }
            12 -> {
                val activityReference = (payload as UiThreadTimerTask).activity;
                // On every tick both views show the current time, and each format pattern is
                // decoded again and a new SimpleDateFormat is built.
                val context = activityReference as ClockActivity
                (context.binding as ActivityClockBinding).tickerView.setText(SimpleDateFormat(UiThreadTimerTask.decodeString("354a381d4a1d034a"))
                    .format(Date()));
                (context.binding as ActivityClockBinding).textView.setText(SimpleDateFormat(UiThreadTimerTask.decodeString("044a4a4ad61647b34ae1305ea64ac83b78"))
                    .format(Date()));
            }
            13 -> GameSearchActivity.setupAdapter(payload as GameSearchActivity)
            14 -> PictureBlurActivity.saveBitmapToGallery(payload as PictureBlurActivity)
            15 -> PictureColorMakeActivity.applyColorMake(payload as PictureColorMakeActivity)
            16 -> PictureGreyActivity.applyGrey(payload as PictureGreyActivity)
            // The toast uses the context of the PictureHideActivity reached through the helper,
            // and that cast throws if the helper holds another activity.
            17 -> ToastHelper.makeText(
                ((payload as PictureHideHelper).activity as PictureHideActivity).context,
                PictureHideHelper.decodeString("b3146c1e097f1226723e3b76")
            ).show()
            18 -> PictureSketchActivity.saveBitmapToGallery(payload as PictureSketchActivity)
            19 -> PictureWaterActivity.saveWatermarkedImage(payload as PictureWaterActivity)
            20 -> {
                val context = payload as MediaControllerHolder;
                // The shared loading dialog is dismissed first so the error toast is not shown
                // behind it.
                UiUtils.loadingDialog.dismiss();
                ToastHelper.makeErrorText(
                    context.activity as ShortVideoWebActivity, MediaControllerHolder.decodeXorString("90551e5f62146f5b0f43460b")
                ).show();
            }
            22 -> (payload as KWebView).loadUrl(KWebView.decodeUrl("170f13131614151f1d004a491a030e0f1c5d400f13133a34090c404d061523381e031502490b1f500900015e1d084b0f08121c0c0f1e5e4d0615352d0d0c0c0f1e03353f2931022d2b080c490b4b181d054f0a766f69774303040f133e181d0563081f17430900015e1d0a16"))
            // A null payload makes this a no-op through the safe call; otherwise the wrapped
            // Runnable runs on the same thread as this one.
            25 -> (payload as Runnable?)?.run()
            // editText is null when the layout holds no EditText, and then nothing happens.
            28 -> (payload as TextInputLayout).editText?.requestLayout()
        }
    }
}
