package com.dradadex.app.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.download.utils.AppUtils;
import com.dradadex.download.utils.CacheClearTask;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentFourBinding;

import java.io.File;

/**
 * MainActivity's "about" page. The code gives only its name and the cache clearing of
 * CacheClearTask: the page shows the cache size and a button that clears the caches.
 */
public class FourFragment extends BaseFragment<FragmentFourBinding> {

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding binding, FragmentActivity activity) {
        binding.clearCache.setOnClickListener(v -> {
            UiUtils.showLoadingDialog(activity);
            AppUtils.CacheTask task = new AppUtils.CacheTask(0, activity, null);
            task.fragment = this;
            new Thread(new CacheClearTask(task, 0)).start();
        });
    }

    @Override
    public void lazyLoad() {
        binding.cacheSize.setText(getCacheSize(this));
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
