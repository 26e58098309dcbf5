/*
 * Shows banner pages that each load an image at full size with a fade-in and a title, and opens
 * the banner's link when its card is tapped. The pager library calls getLayoutId for the page
 * layout and bindData for each page. bindData attaches a click handler that passes the bound item
 * to openBanner. openBanner uses stringDecrypt to get its compare value, extra keys and intent
 * action, and either starts BrowserActivity or fires an intent carrying the item's url.
 */
package com.dradadex.xk.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;
import com.dradadex.app.BrowserActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import transition.FadeInAnimator;

import model.BannerItem;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int 
                position, int pageSize) {

            MaterialCardView cardview = holder.findViewById(R.id.cardview);
            AppCompatImageView imageview1 = holder.findViewById(R.id.imageview1);
            AppCompatTextView title = holder.findViewById(R.id.title);

            // Pick the request manager of the fragment or activity that hosts the image view
            RequestManager requestManager = Glide.with(imageview1);

            // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image is loaded at its own pixel
            // size rather than being scaled to the view.
            requestManager.load(data.image).override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .transition(GenericTransitionOptions.with(new FadeInAnimator())).into(imageview1);
            title.setText(data.title);

            // The lambda captures this bind's item, so rebinding a recycled page replaces the
            // handler with one for the new item.
            cardview.setOnClickListener(view -> openBanner(data, view));

        }
        /**
         * Turns each pair of characters into one byte by looking up both characters in a table
         * string, then undoes a chained XOR. The first byte is XORed with 90, and every later byte
         * is XORed with the already restored byte before it and the key byte. Any exception prints
         * its trace and returns the fallback string.
         */
        public static String stringDecrypt(String hexString, int key) {
            try {
                int length = hexString.length() / 2;
                char[] hexChars = hexString.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) (("".indexOf(hexChars[2 * i]) << 4) | ("".indexOf(hexChars[2 * i + 1])));
                }
                int prev = 90;
                // With the key 107 used by openBanner, keyByte is 107 ^ 16 = 123.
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

        /**
         * A type that matches the decoded value opens the in-app browser with title and url
         * extras. Any other type sends an intent with the url as its data.
         */
        private static void openBanner(BannerItem data, View view){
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
                    // Catching here keeps the tap from crashing the app when no activity accepts
                    // the intent or the url cannot be parsed.
                    e.printStackTrace();
                }
            }
        }

    }
