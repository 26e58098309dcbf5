package com.dradadex.xk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;
import com.dradadex.app.BrowserActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import manager.NextPageCallback;

import util.PageLoadCallback;
import util.PageLoadHelper;

import transition.FourClickListener;

import model.ActivityCallbackDispatcher;

public class BannerAdapter extends BaseBannerAdapter<ActivityCallbackDispatcher> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        public void bindData(BaseViewHolder<ActivityCallbackDispatcher> holder, ActivityCallbackDispatcher data, int 
                position, int pageSize) {

            MaterialCardView cardview = holder.findViewById(R.id.cardview);
            AppCompatImageView imageview1 = holder.findViewById(R.id.imageview1);
            AppCompatTextView title = holder.findViewById(R.id.title);

            // Pick the request manager of the fragment or activity that hosts the image view
            NextPageCallback retriever = Glide.getRetriever(imageview1.getContext());
            RequestManager requestManager;
            if (PageLoadCallback.isOnBackgroundThread()) {
                requestManager = retriever.get(imageview1.getContext().getApplicationContext());
            } else {
                PageLoadHelper.checkNotNull(imageview1.getContext(), "");
                Activity activity = NextPageCallback.findActivity(imageview1.getContext());
                if (activity != null) {
                    Fragment fragment = null;
                    android.app.Fragment platformFragment = null;
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        ArrayMap map = retriever.tempViewToSupportFragment;
                        map.clear();
                        NextPageCallback.findAllSupportFragmentsWithViews(
                                fragmentActivity.getSupportFragmentManager().getFragments(), map);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        for (View current = imageview1; !current.equals(content); current = (View) current.getParent()) {
                            fragment = (Fragment) map.get(current);
                            if (fragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        map.clear();
                        requestManager = fragment != null ? retriever.get(fragment)
                                : retriever.get(fragmentActivity);
                    } else {
                        ArrayMap map = retriever.tempViewToFragment;
                        map.clear();
                        retriever.findAllFragmentsWithViews(activity.getFragmentManager(), map);
                        View content = activity.findViewById(android.R.id.content);
                        for (View current = imageview1; !current.equals(content); current = (View) current.getParent()) {
                            platformFragment = (android.app.Fragment) map.get(current);
                            if (platformFragment != null || !(current.getParent() instanceof View)) {
                                break;
                            }
                        }
                        map.clear();
                        requestManager = platformFragment == null ? retriever.get(activity)
                                : retriever.get(platformFragment);
                    }
                } else {
                    requestManager = retriever.get(imageview1.getContext().getApplicationContext());
                }
            }

            requestManager.load(data.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .transition(GenericTransitionOptions.with(new FourClickListener())).into(imageview1);
            title.setText(data.title);

            cardview.setOnClickListener(view -> openBanner(data, view));

        }
        public static String stringDecrypt(String hexString, int key) {
            try {
                int length = hexString.length() / 2;
                char[] hexChars = hexString.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | ("".indexOf(hexChars[2 * i + 1])));
                }
                int prev = 90;
                byte keyByte = (byte) (key ^ 16);
                bytes[0] ^= prev;
                for (int i = 1; i < length; i++) {
                    bytes[i] ^= bytes[i - 1] ^ keyByte;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private static void openBanner(ActivityCallbackDispatcher data, View view){
            if (String.valueOf(data.type).equals(stringDecrypt("", 107))) {
                Intent ibanner = new Intent(view.getContext(), BrowserActivity.class);
                ibanner.putExtra(stringDecrypt("", 107), String.valueOf(data.title));
                ibanner.putExtra(stringDecrypt("", 107), String.valueOf(data.url));
                view.getContext().startActivity(ibanner);
            } else {
                try {
                    Intent inewwindow = new Intent();
                    inewwindow.setAction(stringDecrypt("", 107));
                    inewwindow.setData(Uri.parse(data.url));
                    view.getContext().startActivity(inewwindow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
