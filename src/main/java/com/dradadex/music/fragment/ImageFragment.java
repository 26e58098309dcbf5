/*
 * Shows one bitmap; the lazy-load and view setup hooks do no work, so the image arrives only
 * through setImage.
 */
package com.dradadex.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity activity) {

    }
    /**
     * Replaces whatever bitmap the image view showed before.
     */
    public void setImage(Bitmap bitmap){
        binding.image.setImageBitmap(bitmap);
    }
}
