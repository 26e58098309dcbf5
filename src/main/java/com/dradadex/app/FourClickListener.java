/*
 * Runs one of nine deferred UI actions chosen by kind, with the three object fields carrying that
 * action's inputs. Kinds 0 and 1 add a three-entry map to the short-video adapter of a page-load
 * host. Kinds 2 and 3 reveal and start the short-video player and wire its two buttons. Kinds 4 to
 * 7 hand their fields to static helpers of other classes. Kind 8 files a sniffed resource into the
 * image, video or audio list of a fragment and updates the matching tab. The fields are set once,
 * and each branch casts them to the types it expects.
 */
package com.dradadex.app;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.dradadex.xk.activity.tools.IconSearchActivity;
import com.dradadex.xk.adapter.ShortVideoAdapter;
import com.dradadex.xk.adapter.VideoSniffAdapter;
import com.dradadex.xk.databinding.DialogIconSearchBinding;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.xk.databinding.ItemVideoSniffBinding;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.SniffWebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import codec.UrlEncoder;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class FourClickListener implements Runnable {
    /**
     * Picks the branch in run; the other fields must hold the types that branch casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    /**
     * A String for kinds 0 to 3 and 8; for kinds 4 to 7, the drawable, map or counter handed to
     * the helper.
     */
    public final Object first;
    /**
     * A RefreshListener for kinds 0 to 3 and 8, whose own target is then cast to the host type;
     * for kinds 4 to 7, the object the static helper acts on.
     */
    public final Object target;
    /**
     * A String array for kinds 0 to 3 and 8, read at index 0 and sometimes 1; otherwise the
     * helper's binding or list.
     */
    public final Object second;

    /**
     * The arguments arrive in a different order from the fields: values is stored in second and
     * value in first, so a call with (cb, arr, s, 0) leaves s in first.
     */
    public FourClickListener(RefreshListener callback, String[] values, String value, int kind) {
        this.kind = kind;
        this.target = callback;
        this.second = values;
        this.first = value;
    }

    /**
     * Stores the arguments as given, without checking that their types suit kind.
     */
    public FourClickListener(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 8 falls through to the default branch.
        switch (this.kind) {
            // The three casts sit outside the try, so wrong types escape run instead of being
            // printed.
            case 0:
                RefreshListener listener = (RefreshListener) this.target;
                String imei = (String) this.first;
                String[] itemInfo = (String[]) this.second;
                // A null imei, or an itemInfo with fewer than two elements, throws here; the catch
                // prints it and no item is added.
                try {
                    HashMap item = new HashMap<>();
                    // The value is the URL-encoded join of a decoded prefix and imei, with every
                    // match of a decoded substring removed from imei.
                    item.put(RefreshListener.decode("677861"), UrlEncoder.encode(RefreshListener.decode("7a637f7b") + imei.replace(RefreshListener.decode("4e"), "")));
                    item.put(RefreshListener.decode("6672766a"), itemInfo[0]);
                    item.put(RefreshListener.decode("61656c60"), itemInfo[1]);
                    AtlasActivity.getShortVideoAdapter(((PageLoadCallback) listener.target).activity).addData(item);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Same steps as kind 0, but every key and literal comes from decodeXorHex1.
            case 1:
                RefreshListener listener2 = (RefreshListener) this.target;
                String imei2 = (String) this.first;
                String[] itemInfo2 = (String[]) this.second;
                try {
                    HashMap item2 = new HashMap<>();
                    item2.put(RefreshListener.decodeXorHex1("2a564f"), UrlEncoder.encode(RefreshListener.decodeXorHex1("374d5155") + imei2.replace(RefreshListener.decodeXorHex1("03"), "")));
                    item2.put(RefreshListener.decodeXorHex1("2b5c5844"), itemInfo2[0]);
                    item2.put(RefreshListener.decodeXorHex1("2c4b424e"), itemInfo2[1]);
                    AtlasActivity.getShortVideoAdapter(((PageLoadCallback) listener2.target).activity).addData(item2);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Does nothing unless metaData[0] contains the decoded marker. This branch has no try,
            // so a null or empty array throws out of run.
            case 2:
                RefreshListener listener3 = (RefreshListener) this.target;
                String[] metaData = (String[]) this.second;
                String imei3 = (String) this.first;
                ShortVideoResultCallback host = (ShortVideoResultCallback) listener3.target;
                if (metaData[0].contains(RefreshListener.decodeXorHex5("5c31232f24"))) {
                    ShortVideoActivity activity = host.activity;
                    // The transition must begin before the visibility change, so that the panel
                    // appearing is animated.
                    TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
                    activity.binding.linear.setVisibility(View.VISIBLE);
                    Toast.makeText(activity.context, RefreshListener.decodeXorHex5("c2612a6b56205840365b413b"), Toast.LENGTH_SHORT).show();
                    // The URL is set before start, so playback uses the URL built from imei3.
                    activity.binding.videoview.setUrl(UrlEncoder.encode(RefreshListener.decodeXorHex5("42322e2a") + imei3.replace(RefreshListener.decodeXorHex5("76"), "")));
                    activity.binding.videoview.start();
                    // Both buttons share listener3 and imei3, and differ only in mode: 0 for
                    // button1 and 1 for button2.
                    activity.binding.button1.setOnClickListener(new ShortVideoActionListenerB(listener3, imei3, 0));
                    activity.binding.button2.setOnClickListener(new ShortVideoActionListenerB(listener3, imei3, 1));
                    return;
                }
                return;
            // Mirrors kind 2, with decodeXorHex3 strings and ShortVideoActionListenerA on the
            // buttons.
            case 3:
                RefreshListener listener4 = (RefreshListener) this.target;
                String[] metaData2 = (String[]) this.second;
                String imei4 = (String) this.first;
                ShortVideoResultCallback host2 = (ShortVideoResultCallback) listener4.target;
                if (metaData2[0].contains(RefreshListener.decodeXorHex3("4a57454942"))) {
                    ShortVideoActivity activity2 = host2.activity;
                    TransitionManager.beginDelayedTransition(activity2.binding.getRoot(), new AutoTransition());
                    activity2.binding.linear.setVisibility(View.VISIBLE);
                    Toast.makeText(activity2.context, RefreshListener.decodeXorHex3("d4074c0d30463e26503d275d"), Toast.LENGTH_SHORT).show();
                    activity2.binding.videoview.setUrl(UrlEncoder.encode(RefreshListener.decodeXorHex3("5454484c") + imei4.replace(RefreshListener.decodeXorHex3("60"), "")));
                    activity2.binding.videoview.start();
                    activity2.binding.button1.setOnClickListener(new ShortVideoActionListenerA(listener4, imei4, 0));
                    activity2.binding.button2.setOnClickListener(new ShortVideoActionListenerA(listener4, imei4, 1));
                    return;
                }
                return;
            case 4:
                // Kinds 4 to 7 only cast and forward; all the work happens in the named static
                // method.
                IconSearchActivity.showIconDrawable((IconSearchActivity) this.target, (PictureDrawable) this.first, (DialogIconSearchBinding) this.second);
                return;
            case 5:
                ShortVideoAdapter.showThumbnail((ShortVideoAdapter) this.target, (HashMap) this.first, (ItemShortVideoBinding) this.second);
                return;
            case 6:
                VideoSniffAdapter.loadThumbnailAsync((VideoSniffAdapter) this.target, (HashMap) this.first, (ItemVideoSniffBinding) this.second);
                return;
            case 7:
                OneFragment.showRecentlyUpdated((OneFragment) this.target, (AtomicInteger) this.first, (ArrayList) this.second);
                return;
            // The cast to SniffWebViewClient is outside the try, so a wrong target escapes run.
            case 8:
                RefreshListener listener5 = (RefreshListener) this.target;
                String[] metaData3 = (String[]) this.second;
                String imei5 = (String) this.first;
                SniffWebFragment fragment = (SniffWebFragment) ((SniffWebViewClient) listener5.target).owner;
                try {
                    // A null or empty first element adds nothing; TextUtils.isEmpty covers both. A
                    // null metaData3 throws and is caught below.
                    if (!TextUtils.isEmpty(metaData3[0])) {
                        // The markers are tested in order: image, then video, then audio. A string
                        // holding more than one marker is filed under the first one that matches.
                        if (metaData3[0].contains(RefreshListener.decodeXorHex2("69343c3632"))) {
                            HashMap<String, Object> imageMap = new HashMap<>();
                            // All three maps store imei5 under the same key. The image map leaves
                            // out the metaData3[0] entry that the video and audio maps carry.
                            imageMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            imageMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            SniffWebFragment.getImageList(fragment).add(imageMap);
                            // Tab 1 counts images, tab 2 videos and tab 3 audio. With too few
                            // tabs, requireNonNull throws into the catch after the add, so the
                            // list keeps the entry but the tab text and child fragment are not
                            // updated.
                            TabLayout.Tab tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(1);
                            Objects.requireNonNull(tab);
                            // The label is a decoded prefix, then the list size after the add,
                            // then a decoded suffix; after the third image, it shows 3.
                            tab.setText(RefreshListener.decodeXorHex2("e54e15695e3e9f") + SniffWebFragment.getImageList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffImageFragment.addImages(imageMap);
                        } else if (metaData3[0].contains(RefreshListener.decodeXorHex2("762f3d313a"))) {
                            // The video branch matches the image branch except for the extra
                            // entry, tab 2 and the video child fragment.
                            HashMap<String, Object> videoMap = new HashMap<>();
                            videoMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            videoMap.put(RefreshListener.decodeXorHex2("e7663a6e4b25"), metaData3[0]);
                            videoMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            SniffWebFragment.getVideoList(fragment).add(videoMap);
                            TabLayout.Tab tab2 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(2);
                            Objects.requireNonNull(tab2);
                            tab2.setText(RefreshListener.decodeXorHex2("e87f115f7b0389") + SniffWebFragment.getVideoList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.addImages(videoMap);
                        } else if (metaData3[0].contains(RefreshListener.decodeXorHex2("6124213d36"))) {
                            // The audio branch uses tab 3 and the audio child fragment.
                            HashMap<String, Object> audioMap = new HashMap<>();
                            audioMap.put(RefreshListener.decodeXorHex2("e94a1d68581b"), imei5);
                            audioMap.put(RefreshListener.decodeXorHex2("e7663a6e4b25"), metaData3[0]);
                            audioMap.put(RefreshListener.decodeXorHex2("e5713372650f"), metaData3[1]);
                            SniffWebFragment.getAudioList(fragment).add(audioMap);
                            TabLayout.Tab tab3 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs.getTabAt(3);
                            Objects.requireNonNull(tab3);
                            tab3.setText(RefreshListener.decodeXorHex2("e9461c6a7b0389") + SniffWebFragment.getAudioList(fragment).size() + RefreshListener.decodeXorHex2("29"));
                            ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.addImages(audioMap);
                            return;
                        }
                    }
                    // Reached when the first element matches no marker, or after the image or
                    // video branch finishes.
                    return;
                } catch (Exception e3) {
                    // Any failure in the try, such as an out-of-range index or a missing tab, is
                    // only printed, and run returns normally.
                    e3.printStackTrace();
                    return;
                }
            default:
                // Kinds 9 and up were library code merged into this class; nothing constructs them.
                return;
        }
    }
}
