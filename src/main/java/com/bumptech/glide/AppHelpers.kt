/*
 * The top-level functions here compile into a JVM class named AppHelpers and share no state
 * between calls. The largest, handleMenuAction, turns a tapped menu label into a screen launch, a
 * dialog or a network request. It does this by comparing the label with strings rebuilt on each
 * call by decodeHexXorKey, which, like its sibling decodeHexXorDefault, turns hex into bytes
 * through a chained XOR. loadScaledBitmap resolves a content Uri to a file path, reads the image
 * bounds and picks a sample size and a target size, then draws, rescales and rotates the result to
 * match the Exif orientation. rc4Decrypt parses hex into bytes and runs an RC4 key schedule and
 * keystream over them. The remaining helpers are small argument checks, a byte-range comparison
 * and a span setter that keeps spans from stacking.
 */
@file:JvmName("AppHelpers")

package com.bumptech.glide

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.webkit.WebSettings

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradadex.rjk.R
import com.dradadex.app.ActivityCallback
import com.dradadex.app.AppUtils
import com.dradadex.app.AtlasActivity
import com.dradadex.app.DialogClickListener
import com.dradadex.app.ShortVideoActivity
import com.dradadex.xk.activity.tools.AbbreviationActivity
import com.dradadex.xk.activity.tools.AvatarActivity
import com.dradadex.xk.activity.tools.Base64Activity
import com.dradadex.xk.activity.tools.ClockActivity
import com.dradadex.xk.activity.tools.CompassActivity
import com.dradadex.xk.activity.tools.DateCalculatorActivity
import com.dradadex.xk.activity.tools.DecibelActivity
import com.dradadex.xk.activity.tools.DictionaryActivity
import com.dradadex.xk.activity.tools.ExtractAudioActivity
import com.dradadex.xk.activity.tools.FontSizeActivity
import com.dradadex.xk.activity.tools.GameSearchActivity
import com.dradadex.xk.activity.tools.HistoryActivity
import com.dradadex.xk.activity.tools.HotSearchActivity
import com.dradadex.xk.activity.tools.IconSearchActivity
import com.dradadex.xk.activity.tools.IptvActivity
import com.dradadex.xk.activity.tools.LedActivity
import com.dradadex.xk.activity.tools.LevelActivity
import com.dradadex.xk.activity.tools.MetalDetectingActivity
import com.dradadex.xk.activity.tools.MorseActivity
import com.dradadex.xk.activity.tools.NewsActivity
import com.dradadex.xk.activity.tools.PianoActivity
import com.dradadex.xk.activity.tools.PictureBlurActivity
import com.dradadex.xk.activity.tools.PictureColorActivity
import com.dradadex.xk.activity.tools.PictureColorMakeActivity
import com.dradadex.xk.activity.tools.PictureCompressActivity
import com.dradadex.xk.activity.tools.PictureGreyActivity
import com.dradadex.xk.activity.tools.PictureHideActivity
import com.dradadex.xk.activity.tools.PictureNineActivity
import com.dradadex.xk.activity.tools.PictureSketchActivity
import com.dradadex.xk.activity.tools.PictureTextActivity
import com.dradadex.xk.activity.tools.PictureUrlActivity
import com.dradadex.xk.activity.tools.PictureWaterActivity
import com.dradadex.xk.activity.tools.QqPrivilegeActivity
import com.dradadex.xk.activity.tools.RandomArticleActivity
import com.dradadex.xk.activity.tools.Rc4Activity
import com.dradadex.xk.activity.tools.RubbishActivity
import com.dradadex.xk.activity.tools.RulerActivity
import com.dradadex.xk.activity.tools.ScreenActivity
import com.dradadex.xk.activity.tools.ShortVideoWebActivity
import com.dradadex.xk.activity.tools.SimulateLiuHaiPingActivity
import com.dradadex.xk.activity.tools.SpecialActivity
import com.dradadex.xk.activity.tools.StringDecoder
import com.dradadex.xk.activity.tools.TranslationActivity
import com.dradadex.xk.activity.tools.VideoSearchActivity
import com.dradadex.xk.activity.tools.VideoWallpaperActivity
import com.dradadex.xk.activity.tools.VideoWallpaperOneActivity
import com.dradadex.xk.activity.tools.WallpaperOneActivity
import com.dradadex.xk.activity.tools.WallpaperSearchActivity
import com.dradadex.xk.activity.tools.WebCodeActivity
import com.dradadex.xk.databinding.DialogEditBinding
import com.dradadex.xk.music.activity.MusicActivity
import com.dradadex.download.utils.UiUtils
import http.RequestBuilder
import listeners.ChoiceClickListener
import listeners.EditDialogShowListener
import listeners.EditTextWatcher
import listeners.RequestCallback

import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException

import kotlin.experimental.xor

const val NONE = 0x00000000


/**
 * Kotlin's built-in equals takes one Any? argument, so this two-argument form is a separate
 * extension. With ignoreCase set, the characters are compared by their upper-case forms and then
 * by the lower case of those upper forms; the second test catches letters whose upper forms differ
 * but fold to the same lower form. Example: 'a' and 'A' both upper-case to 'A' and match on the
 * first test, while 'a' and 'b' fail both.
 */
fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    return thisUpper == otherUpper ||
            thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}


/**
 * toIndex is an exclusive end, so toIndex equal to size passes and only a value past size throws;
 * negative values are not checked here. Example: with size 5, a toIndex of 5 passes and 6 throws.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * Returns null when no bitmap can be decoded or an allocation runs out of memory. Otherwise it
 * returns a bitmap of the computed target size in the requested config, turned to match the file's
 * Exif orientation. width and height describe the viewport the image should fit into.
 */
fun loadScaledBitmap(
    c: PictureCompressActivity,
    imageUri: Uri,
    width: Float,
    height: Float,
    config: Bitmap.Config
): Bitmap? {
    val decoderState = StringDecoder.NONE
    val path: String?
    val cursor: Cursor? = c.getContentResolver().query(imageUri, null, null, null, null)
    // With no cursor, the Uri's own path is used as a file path. Otherwise the first row supplies
    // the path when it has one.
    if (cursor == null) {
        path = imageUri.path
    } else {
        // Only the first row is read. A column that is missing gives index -1, and in that case,
        // as with an empty cursor, the Uri's own path is used.
        val index: Int = cursor.getColumnIndex(StringDecoder.decode("5448766666"))
        path = if (cursor.moveToFirst() && index >= 0) cursor.getString(index) else imageUri.path
        cursor.close()
    }
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // This first decode only fills outWidth and outHeight. With inJustDecodeBounds set,
    // BitmapFactory returns no bitmap, so scaleBitmap stays null here.
    options.inJustDecodeBounds = true
    var scaleBitmap: Bitmap? = BitmapFactory.decodeFile(path, options)
    var outBitmap: Bitmap? = null
    // Because the bounds-only decode yields null, this stream attempt also runs and writes the
    // bounds into the same options when the file opens; failures to open or read the file are only
    // logged.
    scaleBitmap ?: try {
        val fis: FileInputStream = FileInputStream(path)
        BitmapFactory.decodeStream(fis, null, options)
        fis.close()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // w takes the decoded height and h the decoded width, and the target-size code below keeps
    // that pairing by comparing w with height and h with width. BitmapFactory reports -1 for any
    // dimension it could not read.
    var w: Int = options.outHeight
    var h: Int = options.outWidth
    if ((w == -1) || (h == -1)) {
        try {
            val ei: ExifInterface = ExifInterface(path!!)
            // Both Exif reads default to 1, so a file lacking those tags still yields positive
            // sizes and skips the full decode below.
            w = ei.getAttributeInt("0f3a12181c373715170d02".decodeHexXorDefault(), 1)
            h = ei.getAttributeInt("0f3a12181c2c20130e02".decodeHexXorDefault(), 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // This full decode with no options is the last way to get sizes. If it fails, the image cannot
    // be read at all, and null is returned before anything is allocated.
    if ((h <= 0) || (w <= 0)) {
        val decodedBitmap: Bitmap? = BitmapFactory.decodeFile(path)
        if (decodedBitmap == null) return null
        h = decodedBitmap.getWidth()
        w = decodedBitmap.getHeight()
    }
    // Worked example: bounds 3000 wide by 4000 tall give w 4000 and h 3000, so imageScaleRatio is
    // 0.75, and a 1080 by 1920 viewport gives 0.5625. Since 4000 exceeds 1920 and 0.75 is the
    // larger ratio, the width branch sets targetW to 1080 and targetH to 1080 / 3000 * 4000 =
    // 1440.
    val imageScaleRatio: Float = h.toFloat() / w.toFloat()
    val viewPortScaleRatio: Float = width / height
    val targetW: Int
    val targetH: Int
    if ((w > height) || (h > width)) {
        // This branch fits the image to the viewport height. Example: w 4000 and h 1000 give a
        // ratio of 0.25, below 0.5625, so targetH is 1920 and targetW is 1920 / 4000 * 1000 = 480.
        if (imageScaleRatio < viewPortScaleRatio) {
            targetW = (height / w * h).toInt()
            targetH = height.toInt()
        } else if (imageScaleRatio > viewPortScaleRatio) {
            targetW = width.toInt()
            targetH = (width / h * w).toInt()
        } else {
            targetW = width.toInt()
            targetH = height.toInt()
        }
    } else {
        // The image already fits inside the viewport, so the targets keep the read size, with
        // targetW taking h and targetH taking w.
        targetW = h
        targetH = w
    }
    var imageHeight: Int = options.outHeight
    var imageWidth: Int = options.outWidth
    var scaleFactor: Int
    // Divides each source side by its target side, rounds, and keeps the smaller of the two
    // results, so the sampled image stays at or above the target along at least one side.
    // Continuing the example, 4000 / 1440 and 3000 / 1080 both round to 3.
    if ((imageHeight > targetH) || (imageWidth > targetW)) {
        val halfHeight: Int = Math.round(imageHeight.toFloat() / targetH.toFloat())
        val halfWidth: Int = Math.round(imageWidth.toFloat() / targetW.toFloat())
        scaleFactor =
            Math.min(halfHeight, halfWidth)
    } else {
        scaleFactor = 1
    }
    // Raises the factor until the sampled pixel count is at most twice the target's. In the
    // example, 12,000,000 / 9 is about 1.33 million, which is under the cap of 1080 * 1440 * 2 =
    // 3,110,400, so the factor stays 3. If the bounds were never read and both values are -1,
    // totalPixels is 1 and the loop does not run.
    val totalPixels: Float = (imageWidth * imageHeight).toFloat()
    val totalReqPixelsCap: Float = (targetW * targetH * 2).toFloat()
    while ((totalPixels / (scaleFactor * scaleFactor)) > totalReqPixelsCap) {
        scaleFactor++
    }
    // BitmapFactory may sample by a power of two at or below this value. The drawing step below
    // rescales according to the size actually decoded, so the exact factor does not change the
    // output dimensions.
    options.inSampleSize = scaleFactor
    options.inJustDecodeBounds = false
    options.inPurgeable = true
    options.inInputShareable = true
    // Gives the decoder a 16 KiB scratch buffer instead of one it allocates itself.
    options.inTempStorage = ByteArray(16384)
    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; running out of
    // memory during the decode returns null.
    try {
        scaleBitmap = BitmapFactory.decodeFile(path, options)
        if (scaleBitmap == null) {
            try {
                val fis: FileInputStream = FileInputStream(path)
                scaleBitmap = BitmapFactory.decodeStream(fis, null, options)
                fis.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        return null
    }
    if (scaleBitmap == null) return null
    // When either target side is 0, nothing is drawn and outBitmap is returned still null.
    if ((targetW > 0) && (targetH > 0)) {
        try {
            outBitmap = Bitmap.createBitmap(targetW, targetH, config)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
        // After the real decode, options.outWidth and options.outHeight hold the sampled bitmap's
        // size, so these ratios stretch that bitmap exactly onto targetW by targetH. Example: 3000
        // / 3 gives a width of 1000, so ratioX is 1080 / 1000 = 1.08.
        val ratioX: Float = targetW.toFloat() / options.outWidth
        val ratioY: Float = targetH.toFloat() / options.outHeight
        val scaleMatrix: Matrix = Matrix()
        scaleMatrix.setScale(ratioX, ratioY, 0f, 0f)
        val canvas: Canvas = Canvas(outBitmap)
        canvas.setMatrix(scaleMatrix)
        // FILTER_BITMAP_FLAG smooths the bitmap when the canvas matrix scales it.
        canvas.drawBitmap(scaleBitmap, 0F, 0F, Paint(Paint.FILTER_BITMAP_FLAG))
        try {
            val m: ExifInterface = ExifInterface(path!!)
            val orientation: Int = m.getAttributeInt(
                "0923051215040b0b03181f".decodeHexXorDefault(),
                ExifInterface.ORIENTATION_UNDEFINED
            )
            val matrix: Matrix = Matrix()
            // An orientation other than these three turns leaves the matrix as identity, so the
            // copy below is unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90f)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180f)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270f)
            }
            // Copies the drawn bitmap through the rotation matrix with filtering; for 90 and 270
            // degrees the result's width and height swap. If reading the Exif data fails, the
            // error is logged and the unrotated bitmap is returned.
            outBitmap = Bitmap.createBitmap(
                outBitmap,
                0,
                0,
                outBitmap.getWidth(),
                outBitmap.getHeight(),
                matrix,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return outBitmap
}


/**
 * Accepts radixes 2 through 36 inclusive, since validRange.last is 36. Example: 16 passes, while 1
 * and 37 throw IllegalArgumentException.
 */
fun checkRadix(radix: Int) {
    val validRange: IntProgression = IntProgression.fromClosedRange(2, 36, 1)
    if (2 > radix || radix > validRange.last) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}


/**
 * 十六进制字符串按字节异或链解码，失败时返回空字符串。
 */
fun String.decodeHexXorDefault(): String {
    // Any exception is logged and gives an empty result. This includes the out-of-range write to
    // byte[0] when the input is shorter than two characters.
    try {
        // Hex byte num.
        val arrBLength = length.div(2)
        val constHex = toCharArray()
        val byte = ByteArray(arrBLength)

        // translate operation
        for (i in 0 until arrBLength) {
            // Each pair of characters becomes one byte, high digit first, and an odd trailing
            // digit is dropped. Only lower-case hex is recognised: any other character gives
            // indexOf -1, which corrupts that byte instead of raising an error.
            val hex = "0123456789abcdef".indexOf(constHex[i * 2]).shl(4)
                .or("0123456789abcdef".indexOf(constHex[i * 2 + 1]))
            byte[i] = hex.toByte()
        }

        val xorKey: Byte = 0x1e

        // first byte with a fixed key, the rest chained with the previous byte and xorKey
        byte[0] = byte[0] xor 0x46
        // Each byte is XORed with the byte before it, which is already decoded, so decoding must
        // run front to back, and one wrong input byte changes every byte after it. Example: input
        // "4620" gives 0x46 xor 0x46 = 0x00, then 0x20 xor 0x00 xor 0x1e = 0x3e.
        for (i in 1 until arrBLength) {
            byte[i] = byte[i].xor(byte[i - 1]).xor(xorKey)
        }

        // The String constructor replaces bytes that are not valid UTF-8 instead of throwing, so a
        // mismatched key shows up as garbled text, not as the empty fallback.
        return String(byte, charset("UTF-8"))
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}


/**
 * Compares byteCount bytes of a starting at offset with b starting at bytesOffset, and returns
 * false at the first mismatch. Indices are not checked, so a range running past either array's end
 * throws ArrayIndexOutOfBoundsException unless a mismatch comes first. A byteCount of 0 or less
 * returns true.
 */
fun rangeEquals(
    offset: Int,
    bytesOffset: Int,
    byteCount: Int,
    a: ByteArray,
    b: ByteArray
): Boolean {
    for (i in 0 until byteCount) {
        if (a[offset + i] != b[bytesOffset + i]) {
            return false
        }
    }

    return true
}


/**
 * The infix or binds tighter than <, so the first test is (offset or byteCount) < 0, which is
 * negative exactly when either value has its sign bit set. The last test uses size - offset, which
 * cannot overflow once offset is known to lie within 0..size. Example: with size 10 and offset 4,
 * a byteCount of 7 throws because 6 < 7, while 6 passes.
 */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}


/**
 * The comparison is case-sensitive: only the exact strings GET and HEAD return false, so "get" or
 * any other method name returns true.
 */
fun hasRequestBody(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}


/**
 * Uses the same hex parsing and chained XOR as decodeHexXorDefault, but with 0x47 for the first
 * byte and 65 (0x41) chained into the rest, so one input gives different text through the two
 * decoders. Failures, including input shorter than two characters, are logged and return an empty
 * string. handleMenuAction calls this for every label it compares.
 */
fun String.decodeHexXorKey() : String  {
    try{
        // Hex byte num.
        val arrBLength = length.div(2)
        val constHex = toCharArray()
        val byte = ByteArray(arrBLength)

        // translate operation
        for (i in 0 until arrBLength){
            val hex = "0123456789abcdef".indexOf(constHex[i * 2]).shl(4)
                .or("0123456789abcdef".indexOf(constHex[i * 2 + 1]))
            val bytes = hex.toByte()
            byte[i] = bytes
        }

        val xorKey : Byte = 65

        // first byte with a fixed key, the rest chained with the previous byte and xorKey
        byte[0] = byte[0] xor 0x47
        for (i in 1 until arrBLength){
            byte[i] = byte[i].xor(byte[i-1]).xor(xorKey)
        }

        val finStr = String(byte, charset("UTF-8"))
        return finStr
    }catch (e:Exception){
        e.printStackTrace()
        return ""
    }
}

/**
 * Removes only spans of the new span's exact class that start and end at the same positions and
 * carry EXCLUSIVE_EXCLUSIVE flags, then attaches the new span. Repeated calls for one range
 * therefore leave one span of that class instead of a stack. Spans that only overlap the range, or
 * that carry other flags, stay in place.
 */
fun SpannableStringBuilder.setUniqueSpan(span: Any, start: Int, end: Int) {
    // 查找该范围内与新 Span 同类型的已有 Span
    val existingSpans = getSpans(start, end, span.javaClass)

    // 移除起止位置和标志都相同的 Span
    existingSpans.forEach { existingSpan ->
        if (getSpanStart(existingSpan) == start && getSpanEnd(existingSpan) == end && getSpanFlags(
                existingSpan
            ) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            removeSpan(existingSpan)
        }
    }

    // 设置新的 Span
    setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}


/**
 * Menu texts are tested by independent `if`s rather than `else if`s. Every branch whose text
 * matches runs.
 */
fun handleMenuAction(context: Context, text:String){
    // Every branch decodes its label again on every call, so one call runs decodeHexXorKey once
    // for each comparison. A text that matches no branch does nothing.
    if (text == "a10f48062c553b2c513f124313157f".decodeHexXorKey()) {
        AppUtils.openActivity(context, SimulateLiuHaiPingActivity::class.java)
    }
    if (text == "a22a49222b7c171d732c3c5f211e702e004c".decodeHexXorKey()) {
        AppUtils.openActivity(context, HistoryActivity::class.java)
    }
    if (text == "a2194d180e6021374d3a1257".decodeHexXorKey()) {
        AppUtils.openActivity(context, VideoSearchActivity::class.java)
    }
    if (text == "a0256f0a374d3b017b382959".decodeHexXorKey()) {
        AppUtils.openActivity(context, HotSearchActivity::class.java)
    }
    if (text == "0b4840e31c603e2e630c097b331d6d".decodeHexXorKey()) {
        AppUtils.openActivity(context, LedActivity::class.java)
    }
    if (text == "a1086128307302307f0e2d6e".decodeHexXorKey()) {
        AppUtils.openActivity(context, NewsActivity::class.java)
    }
    if (text == "a11745101d4b161e50".decodeHexXorKey()) {
        AppUtils.openActivity(context, LevelActivity::class.java)
    }
    if (text == "a12b4a23295b3f3a5b".decodeHexXorKey()) {
        AppUtils.openActivity(context, CompassActivity::class.java)
    }
    if (text == "a22c721f1e5d02144b".decodeHexXorKey()) {
        AppUtils.openActivity(context, RulerActivity::class.java)
    }
    if (text == "a22c4f2f1d68381e50".decodeHexXorKey()) {
        AppUtils.openActivity(context, DecibelActivity::class.java)
    }
    if (text == "0e584543f032601c0e60203d6e13357e".decodeHexXorKey()) {
        AppUtils.openActivity(context, IptvActivity::class.java)
    }
    if (text == "006941494a48c3194512067f".decodeHexXorKey()) {
        AppUtils.openActivity(context, TranslationActivity::class.java)
    }
    if (text == "a130601e3f6210157f2b1d6d".decodeHexXorKey()) {
        AppUtils.openActivity(context, ClockActivity::class.java)
    }
    if (text == "a015491d1d6539335824357e0b19722a2349".decodeHexXorKey()) {
        // The target is named by an explicit package and class. Any failure to start it, such as
        // that component not being installed, is caught and only logged, and NEW_TASK lets the
        // start work from a non-Activity context.
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "244d43020e4e4b575c474c0b1c4b4b465049595d".decodeHexXorKey(),
                    "244d43020e4e4b575c474c0b1c4b4b465049595d062b60494363634a40".decodeHexXorKey()
                )
            )
            intent.setAction("264e4b575c474c0b06465b504a5b1b0e43565c474001395e4d53".decodeHexXorKey())
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (text == "a1066c24357e0b0e602e0a72350763271c43".decodeHexXorKey()) {
        AppUtils.openActivity(context, VideoWallpaperActivity::class.java)
    }
    if (text == "a2157f2b1d6d31395329247a1e046227127f".decodeHexXorKey()) {
        AppUtils.openActivity(context, ScreenActivity::class.java)
    }
    if (text == "a1387b033a562207511a0062221a5f06266f".decodeHexXorKey()) {
        // This local text shadows the parameter inside this branch and becomes the dialog title.
        val text = "af07511a0062221a5f06266f".decodeHexXorKey()
        // Builds a multi-line report in which each Build field is preceded by a decoded label and
        // followed by a decoded separator. The finished text goes to UiUtils.showAlertDialog as
        // the message.
        val stringBuilder = StringBuffer()
        stringBuilder.append(UiUtils.decodeString("ca6d326c4a136162178b"))
        stringBuilder.append(Build.BOARD).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c965396d6d154b440e7b5e137e7e125f6e04595f305f4b01785b096962178b"))
        stringBuilder.append(Build.BOOTLOADER).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c965396d6d154b7a054e5c0f6241225862178b"))
        stringBuilder.append(Build.BRAND).append(UiUtils.decodeString("2431"))
        // An ABI list is added only when it is non-empty. The loop writes a separator between
        // entries but not after the last, so two ABIs produce the first, a separator, then the
        // second.
        if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) {
            stringBuilder.append(UiUtils.decodeString("4d2234a25b3a526e2e7c432c8d"))
            stringBuilder.append(UiUtils.decodeString("0e4a4a2230e768019c4c4c"))
            stringBuilder.append(UiUtils.decodeString("754a"))
            var i = 0
            while (i < Build.SUPPORTED_32_BIT_ABIS.size) {
                if (i == Build.SUPPORTED_32_BIT_ABIS.size - 1) {
                    stringBuilder.append(Build.SUPPORTED_32_BIT_ABIS[i])
                } else {
                    stringBuilder.append(Build.SUPPORTED_32_BIT_ABIS[i])
                    stringBuilder.append(UiUtils.decodeString("0e3d3d"))
                }
                i++
            }
            stringBuilder.append(UiUtils.decodeString("0e4c"))
            stringBuilder.append(UiUtils.decodeString("2431"))
        }
        if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
            stringBuilder.append(UiUtils.decodeString("4d2234a25b3a526e2e7c432c8d"))
            stringBuilder.append(UiUtils.decodeString("0e4a4a2733e168019c4c4c"))
            stringBuilder.append(UiUtils.decodeString("754a"))
            var i = 0
            while (i < Build.SUPPORTED_64_BIT_ABIS.size) {
                if (i == Build.SUPPORTED_64_BIT_ABIS.size - 1) {
                    stringBuilder.append(Build.SUPPORTED_64_BIT_ABIS[i])
                } else {
                    stringBuilder.append(Build.SUPPORTED_64_BIT_ABIS[i])
                    stringBuilder.append(UiUtils.decodeString("0e3d3d"))
                }
                i++
            }
            stringBuilder.append(UiUtils.decodeString("0e4c"))
            stringBuilder.append(UiUtils.decodeString("2431"))
        }
        stringBuilder.append(UiUtils.decodeString("c67721686b227a5b3c5542146e62178b"))
            .append(Build.DEVICE).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c84f1768722f6e650f5b5b3c5542146e62178b"))
            .append(Build.DISPLAY).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c84006766c34694210614f106f6e3c605f305f4b017262178b"))
            .append(Build.getRadioVersion()).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c9773c796e3c6f7618525c127d76105f62178b"))
            .append(Build.FINGERPRINT).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c9773c796e3c62442c5b71266e62178b"))
            .append(Build.HARDWARE).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("66362d365f2b")).append(Build.HOST).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("ca6a2077773d745f305f4b01785c2e4e78387662178b"))
            .append(Build.ID).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c9773c796e3c625c0f6e58117441225862178b"))
            .append(Build.MANUFACTURER).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c95f305f4b017262178b")).append(Build.MODEL)
            .append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c9773c796e3c626e045b5c2e435b09696217"))
            .append(Build.SERIAL).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c85e335c4b176e5c0f6e5811744122586217"))
            .append(Build.PRODUCT).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("c8583156663ec3062d3439b24c2f537716517b22606217"))
            .append(Build.TAGS).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("7a2c35394e2b")).append(Build.TIME).append(UiUtils.decodeString("2431"))
        stringBuilder.append(UiUtils.decodeString("4c262d34393026a4673b6f4a24556217"))
            .append(Build.TYPE).append(UiUtils.decodeString("2431"))
        // USER is the last field, so no separator follows it.
        stringBuilder.append(UiUtils.decodeString("7b372726592b")).append(Build.USER)
        val dialogBuild = stringBuilder.toString()
        UiUtils.showAlertDialog(context, text, dialogBuild)
    }
    if (text == "a015491d1d653b097b32186f37004203147e2619722a2349".decodeHexXorKey()) {
        AppUtils.openActivity(context, FontSizeActivity::class.java)
    }
    if (text == "a032601d2f492a1957030a67".decodeHexXorKey()) {
        // Numeric-only input dialog whose two buttons are created with no listener.
        // EditTextWatcher and EditDialogShowListener both get mode 0 and the binding; the other
        // input dialog further down passes 2.
        val binding = DialogEditBinding.inflate(LayoutInflater.from(context))
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a31957030a67".decodeHexXorKey(), null)
            .setNegativeButton("a12662060068".decodeHexXorKey(), null)
            .create()
        materialDialog.setTitle("a032601d2f492a1957030a67".decodeHexXorKey())
        materialDialog.setMessage("af06591e176c3721610b1263ef963c5f2232601d2f492b247d121271291e5f012149252861072f59392e6c0e2e630c2177143b67".decodeHexXorKey())
        materialDialog.setView(binding.getRoot())
        binding.textInputLayout.hint = "af06591e176c3721610332601d2f492b247d".decodeHexXorKey()
        binding.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.textInputEditText.addTextChangedListener(EditTextWatcher(binding, 0))
        materialDialog.setOnShowListener(EditDialogShowListener(0, context, materialDialog, binding))
        materialDialog.show()
        // Window attributes are changed after show(), once the dialog has a window; a null window
        // throws at the !!. The width is 90 percent of the screen with the division done first:
        // 1080 pixels gives 108 * 9 = 972, and 1085 gives the same 972.
        with(materialDialog.getWindow()){
        val attributes = this!!.attributes
        attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    // The integer passed to ChoiceClickListener tells it which chooser it serves; here it is 0,
    // and the list opens with the second item (index 1) checked. The list itself has no click
    // listener.
    if (text == "ae03723e1c5c0f2f4b29347e".decodeHexXorKey()) {
        val items = arrayOf<CharSequence?>(
            "af07511a00622f2f4b29347e".decodeHexXorKey(),
            "a21b5503285e372f4b29347e".decodeHexXorKey(),
            "ae2f4b29347e09327d0f2f7e11335824357e".decodeHexXorKey(),
            "af07511a0062232177143b67".decodeHexXorKey(),
            "ae2f4b29347e062e75a05647e40f48051872".decodeHexXorKey(),
            "ae2f4b29347e062e75b4465346f30f48051872".decodeHexXorKey(),
            "ae2f4b29347e062e75170a662d216c0f0f48051872".decodeHexXorKey()
        )
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a0074e0a0a75".decodeHexXorKey(),
            ChoiceClickListener(context, 0)
            )
            .setNegativeButton("a22b5831117f".decodeHexXorKey(), null)
            .setSingleChoiceItems(items, 1, null)
            .create()
        materialDialog.setTitle("ae03723e1c5c0f2f4b29347e".decodeHexXorKey())
        materialDialog.show()
        with(materialDialog.getWindow()){
        val attributes = this!!.attributes
        attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    // Follows the same chooser pattern with four items, mode 1 and the first item checked.
    if (text == "ae324b393e59292c7d11274026076ee18b0b521521630d076e".decodeHexXorKey()) {
        val items = arrayOf<CharSequence?>(
            "ae324b393e59292c7d11274026076e".decodeHexXorKey(),
            "ae324b393e592b0b521521630d076e".decodeHexXorKey(),
            "a2216c002b6a00324b393e59".decodeHexXorKey(),
            "a2216c002b6a0f2662060068".decodeHexXorKey()
        )
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a0074e0a0a75".decodeHexXorKey(),
            ChoiceClickListener(context, 1)
            )
            .setNegativeButton("a22b5831117f".decodeHexXorKey(), null)
            .setSingleChoiceItems(items, 0, null)
            .create()
        materialDialog.setTitle("a02c7d11274026076e2b0b521521630d076e".decodeHexXorKey())
        materialDialog.show()
        with(materialDialog.getWindow()){
        val attributes = this!!.attributes
        attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    // The six-item list opens with index 3 checked. The positive and negative buttons both go to
    // ChoiceClickListener, with modes 2 and 3, and the neutral button goes to DialogClickListener
    // with mode 3 and a freshly inflated binding.
    if (text == "035558ec1a5009336c".decodeHexXorKey()) {
        val items = arrayOf<CharSequence>(
            "744043".decodeHexXorKey(),
            "744447".decodeHexXorKey(),
            "734541".decodeHexXorKey(),
            "734145".decodeHexXorKey(),
            "734d49".decodeHexXorKey(),
            "724643".decodeHexXorKey()
        )
        val binding = DialogEditBinding.inflate(LayoutInflater.from(context))
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a31a5009336c".decodeHexXorKey(),
            ChoiceClickListener(context, 2)
            )
            .setNegativeButton("a12662060068".decodeHexXorKey(),
            ChoiceClickListener(context, 3)
            )
            .setNeutralButton("af2e6c0e0a753f1c71".decodeHexXorKey(),
                DialogClickListener(context, binding, 3)
            )
            .setSingleChoiceItems(items, 3, null)
            .create()
        materialDialog.setTitle("035558ec1a5009336c".decodeHexXorKey())
        materialDialog.show()
        with(materialDialog.getWindow()){
        val attributes = this!!.attributes
        attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    if (text == "a20763271c431c004203216c".decodeHexXorKey()) {
        AppUtils.openActivity(context, WallpaperOneActivity::class.java)
    }
    if (text == "af0e602e0a72350763271c431c004203216c".decodeHexXorKey()) {
        AppUtils.openActivity(context, VideoWallpaperOneActivity::class.java)
    }
    if (text == "a2005110274d2b004203216c".decodeHexXorKey()) {
        AppUtils.openActivity(context, AvatarActivity::class.java)
    }
    if (text == "a23f64182f4f232b583f207a".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureColorActivity::class.java)
    }
    if (text == "a31c65390a440c075d182c4e233f64".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureNineActivity::class.java)
    }
    if (text == "ae324b393e592b3f641a2c7f131860".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureHideActivity::class.java)
    }
    if (text == "a23f64182f4f2e1450043b6c19296a".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureUrlActivity::class.java)
    }
    if (text == "a23f64182f4f232a442d1a54".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureCompressActivity::class.java)
    }
    if (text == "a23f64182f4f20315023097b33285b".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureTextActivity::class.java)
    }
    if (text == "a23f64182f4f2f136b373f6519285b".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureGreyActivity::class.java)
    }
    if (text == "a108753d28741d3450273f64182f4f21324a382f59".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureBlurActivity::class.java)
    }
    if (text == "a01c5406207a163f641a2c7f131860".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureColorMakeActivity::class.java)
    }
    if (text == "a23f64182f4f232e6b07174510297c".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureWaterActivity::class.java)
    }
    if (text == "a23f64190766231e6834374d3a1257".decodeHexXorKey()) {
        AppUtils.openActivity(context, IconSearchActivity::class.java)
    }
    if (text == "a23a5c2738631a2c4f20174b1c387b0c064c".decodeHexXorKey()) {
        AppUtils.openActivity(context, RubbishActivity::class.java)
    }
    if (text == "a23f64182f4f2e14500a12550728412b3f64".decodeHexXorKey()) {
        AppUtils.openActivity(context, PictureSketchActivity::class.java)
    }
    if (text == "a20763271c431f374d3a1257".decodeHexXorKey()) {
        AppUtils.openActivity(context, WallpaperSearchActivity::class.java)
    }
    if (text == "a12c7614376d151a540d225e3e387b0c064c".decodeHexXorKey()) {
        AppUtils.openActivity(context, AbbreviationActivity::class.java)
    }
    if (text == "a2097b33217c1f387b0c064c".decodeHexXorKey()) {
        AppUtils.openActivity(context, DictionaryActivity::class.java)
    }
    if (text == "ae376d161c6837374d3a1257063d70".decodeHexXorKey()) {
        AppUtils.openActivity(context, MusicActivity::class.java)
    }
    if (text == "a2147e2734651e28442c1f411f2f46".decodeHexXorKey()) {
        AppUtils.openActivity(context, GameSearchActivity::class.java)
    }
    if (text == "1641f41d633e2e6a06387b0c064c".decodeHexXorKey()) {
        AppUtils.openActivity(context, QqPrivilegeActivity::class.java)
    }
    if (text == "af0e602e0a7236285e342b583e376d1b0a72".decodeHexXorKey()) {
        AppUtils.openActivity(context, ExtractAudioActivity::class.java)
    }
    if (text == "a12d5d3e376d173f6416335c21285e342b58".decodeHexXorKey()) {
        AppUtils.openActivity(context, AtlasActivity::class.java)
    }
    // A second label that opens the same AtlasActivity as the branch above.
    if (text == "a21b550c2e432f3f6416335c21285e342b58".decodeHexXorKey()) {
        AppUtils.openActivity(context, AtlasActivity::class.java)
    }
    // Two-item chooser using mode 4, with the first item checked.
    if (text == "a1285e342b58312e432c3b671e0763271c43".decodeHexXorKey()) {
        val items = arrayOf<CharSequence?>(
            "a1285e342b5831066c24357e060763271c43".decodeHexXorKey(),
            "a1285e342b583e3c5425157f2b0763271c43".decodeHexXorKey()
        )
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a0074e0a0a75".decodeHexXorKey(),
            ChoiceClickListener(context, 4)
            )
            .setNegativeButton("a22b5831117f".decodeHexXorKey(), null)
            .setSingleChoiceItems(items, 0, null)
            .create()
        materialDialog.setTitle("a1285e342b58320763271c43".decodeHexXorKey())
        materialDialog.show()
        with(materialDialog.getWindow()){
        val attributes = this!!.attributes
        attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    if (text == "a21b550c2e432f2a741c174510297c".decodeHexXorKey()) {
        AppUtils.openActivity(context, ShortVideoWebActivity::class.java)
    }
    if (text == "a03973040e602e0a72352a741c174510297c".decodeHexXorKey()) {
        AppUtils.openActivity(context, ShortVideoActivity::class.java)
    }
    if (text == "155036902e6b090e45070b68".decodeHexXorKey()) {
        AppUtils.openActivity(context, Rc4Activity::class.java)
    }
    if (text == "a136790e3178093260130660".decodeHexXorKey()) {
        AppUtils.openActivity(context, MorseActivity::class.java)
    }
    if (text == "056253571243902e6b090e45070b68".decodeHexXorKey()) {
        AppUtils.openActivity(context, Base64Activity::class.java)
    }
    if (text == "a01b6d3909551c2778101d6b".decodeHexXorKey()) {
        AppUtils.openActivity(context, WebCodeActivity::class.java)
    } else if (text == "a01b6d3909551c2778101d6b".decodeHexXorKey()) {
        AppUtils.openActivity(context, WebCodeActivity::class.java)
    }
    if (text == "a02f711e09652d3150203b710a324a382f59".decodeHexXorKey()) {
        AppUtils.openActivity(context, SpecialActivity::class.java)
    }
    if (text == "ae3254283b671f1d79273150".decodeHexXorKey()) {
        AppUtils.openActivity(context, RandomArticleActivity::class.java)
    }
    // The request is made only when UiUtils.isVpnConnected returns false; otherwise the tap has no
    // effect. The loading dialog appears before the asynchronous request is queued,
    // RequestCallback with mode 0 receives the response, and the User-Agent header carries
    // WebView's default agent for this context.
    if (text == "af215d322d5d3030730c075f".decodeHexXorKey()) {
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context)
            val builder = RequestBuilder()
            builder.url = "2f5d4145420854410d4e425b500b1e41435a48424a060c4c000f5058071a5c494e48495b1b0f5058061f5959".decodeHexXorKey()
            builder.addHeader("126757561e2d67434a5b".decodeHexXorKey(), WebSettings.getDefaultUserAgent(context))
            builder.build().enqueue(
                RequestCallback(context, 0)
            )
        }
    }
    // Follows the same flow as the previous branch, with a different URL and RequestCallback mode
    // 1.
    if (text == "ae3254283b671c0a7c380673".decodeHexXorKey()) {
        if (!UiUtils.isVpnConnected()) {
            UiUtils.showLoadingDialog(context)
            val builder = RequestBuilder()
            builder.url = "2f5d4145420854410f50580619415f484e010c4d43030f5058071a505c4d1a0444454f".decodeHexXorKey()
            builder.addHeader("126757561e2d67434a5b".decodeHexXorKey(), WebSettings.getDefaultUserAgent(context))
            builder.build().enqueue(
                RequestCallback(context, 1)
            )
        }
    }
    // Numeric input dialog built like the earlier one, but passing mode 2 to its watcher and show
    // listener.
    if (text == "1641f41d4d133060131967330673".decodeHexXorKey()) {
        val binding = DialogEditBinding.inflate(LayoutInflater.from(context))
        val materialDialog = MaterialAlertDialogBuilder(context)
            .setPositiveButton("a0074e0a0a75".decodeHexXorKey(), null)
            .setNegativeButton("a22b5831117f".decodeHexXorKey(), null)
            .create()
        materialDialog.setTitle("1641f41d4d133060131967330673".decodeHexXorKey())
        materialDialog.setMessage("a10a48002e54362a7f181e7f2d284324327d0d1f752a134416187d24347e0a1d4d1330601319673306733a3a5f2b3148363c5f9441".decodeHexXorKey())
        materialDialog.setView(binding.getRoot())
        binding.textInputLayout.hint = "af06591e176c372161b541f51c69342b79".decodeHexXorKey()
        binding.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.textInputEditText.addTextChangedListener(EditTextWatcher(binding, 2))
        materialDialog.setOnShowListener(EditDialogShowListener(2, context, materialDialog, binding))
        materialDialog.show()
        with(materialDialog.getWindow()) {
            val attributes = this!!.attributes
            attributes.width = context.resources.displayMetrics.widthPixels / 10 * 9
            ActivityCallback.applyWindowStyle(materialDialog, attributes, R.style.MyDialogScale)
        }
    }
    // Opens a Uri through an implicit intent built from the decoded action. Unlike the
    // explicit-component branch above, there is no try block and no NEW_TASK flag, so a missing
    // handler or a non-Activity context makes startActivity throw to the caller.
    if (text == "1641f529593d09591d0159192b452d084e073657".decodeHexXorKey()) {
        context.startActivity(
            Intent(
                "264e4b575c474c0b06465b504a5b1b0e43565c474001395e4d53".decodeHexXorKey(),
                Uri.parse("2a5d4151505812544108485c445752570a1b465f120b465f726e4356424e50041d685b23126a443a3b7401481073270c5a71271e491143076d75657b6b4c231f495b0149124e40464b785367742b20635311475a362a161723455c65742a1616164f1b0974664c4b486d5f6753491b4c".decodeHexXorKey())
            )
        )
    }
    if (text == "ae2f5735156e39296d05127f2f3d70".decodeHexXorKey()) {
        AppUtils.openActivity(context, MetalDetectingActivity::class.java)
    }
    if (text == "a0326011097c363665".decodeHexXorKey()) {
        AppUtils.openActivity(context, PianoActivity::class.java)
    }
    if (text == "a13073023b4236074e070878333d70".decodeHexXorKey()) {
        AppUtils.openActivity(context, DateCalculatorActivity::class.java)
    }
}

/**
 * Returns null when data is null. data is hex text, key must be non-null and encoding must name a
 * charset for the decrypted bytes. A non-hex pair throws NumberFormatException, and an unknown
 * charset name throws from charset().
 */
@Throws(UnsupportedEncodingException::class)
fun rc4Decrypt(
    data: String?,
    key: String?,
    encoding: String?
): String? {
    // 此处 data 是十六进制表示的字符串
    val Bx = data?.let {
        var check = data.length
        val i8 = check % 2
        val Bt : ByteArray
        var preProcessData = data

        // For odd-length input, one character built from a fixed byte is placed in front so the
        // hex pairs line up, and check grows by one, giving (length + 1) / 2 bytes. Example: "abc"
        // becomes four characters and therefore two bytes.
        if (i8 == 1)
        {
            // 奇数长度时在开头补一个字符
            check += 1
            Bt = ByteArray(check / 2)
            val head = try {
                val headHex = "6c".toCharArray()
                val headBytes = ByteArray(1)
                val high = "0123456789abcdef".indexOf(headHex[0]) shl 4
                headBytes[0] = ("0123456789abcdef".indexOf(headHex[1]) or high).toByte()
                headBytes[0] = headBytes[0] xor 0x5c
                String(headBytes, charset("UTF-8"))
            } catch (e: Exception) {
                //字符转换错误
                e.printStackTrace()
                ""
            }
            preProcessData = head + data
        } else {
            Bt = ByteArray(check / 2)
        }

        // 十六进制字符串转字节
        var j = 0
        // Parses two characters at a time with toInt(16), which accepts either case; j counts the
        // output bytes.
        for (i in 0 until check step 2) {
            Bt[j] = preProcessData.substring(i, i + 2).toInt(16).toByte()
            j += 1
        }

        // rc4 key schedule
        val x = key!!.toByteArray()
        var sBox: ByteArray? = null
        val s = ByteArray(256) { it.toByte() }
        if (x.isNotEmpty()) {
            //use unsigned int when calc swap number
            var j = 0
            for (i in 0..255) {
                j = (j + (x[i % x.size].toInt() and 0xFF) + (s[i].toInt() and 0xFF)) and 0xFF
                // Swap
                val temp = s[i]
                s[i] = s[j]
                s[j] = temp
            }
            sBox = s
        }

        // Decryption
        val decryptedData = ByteArray(Bt.size)
        var i = 0
        // Reuses the outer j from hex parsing, reset to 0 for the keystream.
        j = 0

        // Keystream: i steps by one and j adds box[i], both modulo 256, then the two entries swap
        // and the entry at their sum is XORed with the input byte. On the first byte i is 1 and j
        // becomes box[1]. The box changes in place as the stream advances.
        for (index in Bt.indices) {
            val box = sBox!!
            i = (i + 1) and 0xFF
            j = (j + (box[i].toInt() and 0xFF)) and 0xFF
            // swap
            val temp = box[i]
            box[i] = box[j]
            box[j] = temp
            // xor decrypt
            val byteIndex = ((box[i].toInt() and 0xFF) + (box[j].toInt() and 0xFF)) and 0xFF
            decryptedData[index] = (Bt[index].toInt() xor box[byteIndex].toInt()).toByte()
        }
        // The decrypted bytes are read as text in the named encoding; bytes that are invalid for
        // it are replaced, not rejected.
        val decodeStr = String(decryptedData, charset(encoding!!))
        decodeStr
    }
    return Bx
}
