package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentRecyclerBinding;

import java.io.File;

/**
 * MainActivity's "about" page. The code gives only its name and the cache size that
 * CacheClearTask shows after clearing the caches.
 */
public class FourFragment extends BaseFragment<FragmentRecyclerBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentRecyclerBinding binding, FragmentActivity activity) {
    }

    @Override
    public void lazyLoad() {
    }

    /** The size of the app's internal and external caches, formatted. */
    public static String getCacheSize(FourFragment fragment) {
        return UiUtils.formatFileSize(sizeOf(fragment.context.getCacheDir()) + sizeOf(fragment.context.getExternalCacheDir()));
    }

    private static long sizeOf(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }
}
