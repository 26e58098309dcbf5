/*
 * Writes a scaled, re-encoded copy of an image file into a configured directory. The caller fills
 * the public fields before calling compress. The activity supplies the ContentResolver used for
 * the name lookup and the context used to load the bitmap. compress works out the output name,
 * creates the directory, loads the bitmap at the given width, height and config, and encodes it
 * with format and quality.
 */
package com.dradadex.xk.activity.tools;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.AppHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {
    /**
     * 宽
     */
    public float width;
    /**
     * 高
     */
    public float height;
    /**
     * 图片保存路径
     */
    public String directory;
    /**
     * 图片保存名
     */
    public String fileName;
    /**
     * 压缩质量
     */
    public int quality;
    /**
     * 压缩格式
     */
    public Bitmap.CompressFormat format;
    /**
     * 位图配置
     */
    public Bitmap.Config config;
    /**
     * 活动
     */
    public PictureCompressActivity activity;

    /**
     * The returned File always names the target path, whether or not a bitmap was loaded and
     * written.
     */
    public final File compress(File imageFile) {
        Uri uri = Uri.fromFile(imageFile);
        //扩展名
        String extension = format.name().toLowerCase();
        // The result of mkdirs is ignored; if the directory can't be made, opening the stream
        // below fails and that exception is caught.
        File file = new File(directory);
        //若不存在该目录
        if (!file.exists()) {
            file.mkdirs();
        }
        //声明文件输出流
        FileOutputStream fileOutputStream = null;
        // TextUtils.isEmpty(null) is true, so prefix is always "" and the builder starts empty.
        boolean empty = TextUtils.isEmpty(null);
        String suffix = "";
        String prefix = empty ? "" : null;
        String name = fileName;
        //未指定保存名时使用原文件名（去除扩展名）
        if (TextUtils.isEmpty(name)) {
            StringBuilder builder = new StringBuilder().append(prefix);
            int flag = FileNameUtils.flag;
            String originalName = null;
            //从内容提供者查询原文件名
            if (uri.getScheme().equals(FileNameUtils.decode(""))) {
                Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            originalName = cursor.getString(cursor.getColumnIndex(FileNameUtils.decode("")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally, so it is released even if reading the
                        // column throws.
                        cursor.close();
                    }
                }
            }
            //查询不到时取路径的最后一段
            if (originalName == null) {
                // Fallback name: for a path of /pics/photo.jpg this keeps photo.jpg.
                originalName = uri.getPath();
                int separatorPos = originalName.lastIndexOf(File.separator);
                if (separatorPos != -1) {
                    originalName = originalName.substring(separatorPos + 1);
                }
            }
            //获取扩展名位置的索引
            int dotPos = originalName.lastIndexOf(FileNameUtils.decode(""));
            if (dotPos != -1) {
                suffix = originalName.substring(dotPos);
                //获取原文件名（去除扩展名）
                originalName = originalName.substring(0, dotPos);
            }
            name = builder.append((new String[]{originalName, suffix})[0]).toString();
        }
        //生成输出图片的路径
        String savePath = file.getAbsolutePath() + File.separator + name + AppHelpers.decodeHexXorDefault("") + extension;
        // Only FileNotFoundException is caught. The finally block closes the stream even when the
        // bitmap is null and nothing is written.
        try {
            //输出流
            fileOutputStream = new FileOutputStream(savePath);
            //获取图片的Bitmap
            Bitmap bmp = AppHelpers.loadScaledBitmap(activity, uri, width, height, config);
            //若bmp不为空
            if (bmp != null) {
                //压缩图片
                bmp.compress(format, quality, fileOutputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            //若输出流不为空将其关闭
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        //返回压缩后的文件
        return new File(savePath);
    }
}
