/*
 * Applies a finished network response to whichever screen started the request, choosing the screen
 * and the handling by the mode given at construction. onResult takes the response as a String and
 * either parses it as JSON with Gson, parses it as HTML with Jsoup, or shows it as raw text, then
 * writes the result into the owner's bindings or static map fields. onError closes the shared
 * loading dialog for every mode and in some modes also logs or shows the exception. The static
 * decode helpers turn hex literals into the keys, selectors, URLs and labels the branches use;
 * each is a hex-to-byte step followed by a chained XOR with its own seed and key.
 */
package com.dradadex.xk.activity.tools;

import android.net.Uri;
import android.text.Html;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.PagerAdapter;
import com.dradadex.app.fragment.VideoListFragment;
import com.dradadex.download.utils.ResponseConverter;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import transition.ImageTransition;

/**
 * Shared request callback; mode selects which screen the response is applied to.
 */
public final class ResultCallback extends ResponseConverter {
    /**
     * Picks the branch in both onResult and onError; values 0 through 9 have their own case and
     * any other value falls through to the default branch.
     */
    public final int mode;
    /**
     * Its runtime type must match mode, because each branch casts it without checking: 0
     * DictionaryActivity, 1 NeteaseSearchCallback, 2 MusicNeteaseCallback, 3 MusicQqCallback, 4
     * NewsActivity, 5 RubbishActivity, 6 PictureUrlActivity, 7 RandomArticleActivity, 8
     * VideoActivity, 9 VideoDetailsActivity, otherwise WebCodeActivity.
     */
    public final Object owner;

    /**
     * Both values are final, so one instance always serves the same screen; a new request for
     * another screen needs a new callback.
     */
    public ResultCallback(int mode, Object owner) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Every branch casts result to String, so a non-String result throws ClassCastException before
     * any handling starts.
     */
    @Override
    public final void onResult(Object result) {

        switch (this.mode) {
            case 0:
                String response2 = (String) result;
                // Unlike the other kinds, this path dismisses the loading dialog only on a parse
                // failure. Otherwise a second request is started instead.
                DictionaryActivity activity = (DictionaryActivity) this.owner;
                Map<String, String> mapObject2;

                try {
                    // Gson reads only the slice between two markers, with a suffix appended so the
                    // slice closes as JSON before it is read as a flat map of strings.
                    mapObject2 = new Gson().fromJson(UiUtils.substringBetween(response2, decode("35226f6a615c5a7f3f6f"), decode("6a26")).concat(decode("6a")), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    // Stored on the activity so that the follow-up request below, and the
                    // callbacks it reaches, can read the same map through getMap.
                    DictionaryActivity.setMap(activity, (HashMap) mapObject2);
                    // String.valueOf turns a missing entry into the text "null" instead of
                    // throwing, so a missing key simply takes the else branch.
                    if (String.valueOf(DictionaryActivity.getMap(activity).get(decode("676e70606770"))).contains(decode("3b"))) {
                        // The entered text is encoded and appended to the URL, and it goes to a
                        // different callback class than the other branch.
                        String url = decode("7f6b7773743e62772f77772e617e207e6a2b3a7b753539666e313c6a74223c7666627f722426787b7f2f") + Uri.encode(String.valueOf(activity.binding.textInputEditText.getText()));
                        // Both follow-up callbacks receive this instance, so they can reach the
                        // activity through owner; the loading dialog stays open until that second
                        // request is handled.
                        new RequestHelper.RequestTask(url, null, null).build().enqueue(new DictionaryCallback2(this));
                    } else {
                        String url = decode("7f6b7773743e62772f77772e23647a7a7f786f686e293a7b753539666e3122647a7a7f78363c7666627f72243f6f6a612e") + Uri.encode(String.valueOf(activity.binding.textInputEditText.getText()));
                        new RequestHelper.RequestTask(url, null, null).build().enqueue(new DictionaryCallback(this));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Only a JsonSyntaxException is caught here, so this is the one failure in
                    // this branch that closes the dialog.
                    UiUtils.loadingDialog.dismiss();
                }


                return;
            case 1:
                String response8 = (String) result;
                // Dismissed before parsing, so the dialog closes whether or not the JSON below can
                // be read.
                UiUtils.loadingDialog.dismiss();


                try {
                    Map<String, Object> responseMap10 = new Gson().fromJson(response8, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The nested value comes back from Gson as a generic map; serializing it and
                    // parsing it again yields a HashMap of strings. A missing key serializes to
                    // "null", which parses back to null, so setMap then receives null.
                    Map<String, String> map3 = new Gson().fromJson(new Gson().toJson(responseMap10.get(decodeHexXorG())), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    // Here owner is a callback, not an activity, and the map is written to the
                    // activity that callback holds.
                    MusicNeteaseActivity.setMap(((NeteaseSearchCallback) this.owner).activity, (HashMap) map3);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 2:
                String fullResponse = (String) result;
                UiUtils.loadingDialog.dismiss();


                try {
                    Map<String, Object> responseMap1 = new Gson().fromJson(fullResponse, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // Same round trip as the search branch, but the entry is looked up with a
                    // different key helper.
                    Map<String, String> musicInfoMap = new Gson().fromJson(new Gson().toJson(responseMap1.get(decodeHexXorH())), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    MusicNeteaseActivity.setMap(((MusicNeteaseCallback) this.owner).activity, (HashMap) musicInfoMap);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 3:
                String response9 = (String) result;
                UiUtils.loadingDialog.dismiss();


                try {
                    Map<String, Object> responseMap = new Gson().fromJson(response9, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    Map<String, String> map4 = new Gson().fromJson(new Gson().toJson(responseMap.get(decodeHexXorI())), new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    // Written to the QQ activity held by the callback, unlike the two branches
                    // above, which both write to the Netease activity.
                    MusicQqActivity.setMap(((MusicQqCallback) this.owner).activity, (HashMap) map4);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 4:
                String newsResponse = (String) result;
                NewsActivity activity2 = (NewsActivity) this.owner;
                UiUtils.loadingDialog.dismiss();


                try {
                    Map<String, Object> mapObject3 = new Gson().fromJson(newsResponse, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    NewsActivity.setMap(activity2, (HashMap) mapObject3);
                    // Replaces the stored map with one nested object from it, so every getMap call
                    // below reads fields of that inner object, not of the top-level response.
                    NewsActivity.setMap(activity2, (HashMap) new Gson().fromJson(new Gson().toJson(NewsActivity.getMap(activity2).get(decodeHexXorB("345e4e4e"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType()));
                    // Both images are loaded from fields of the inner map, center-cropped, with
                    // immediate priority and the custom transition.
                    Glide.with(activity2.context).load(NewsActivity.getMap(activity2).get(decodeHexXorB("38565f5e606d5f575d59"))).centerCrop().priority(Priority.IMMEDIATE).transition(GenericTransitionOptions.with(new ImageTransition())).into(activity2.binding.img);
                    Glide.with(activity2.context).load(NewsActivity.getMap(activity2).get(decodeHexXorB("395f575d59"))).centerCrop().priority(Priority.IMMEDIATE).transition(GenericTransitionOptions.with(new ImageTransition())).into(activity2.binding.image);
                    // Started before the text views change, so their new content is animated as a
                    // single layout transition.
                    TransitionManager.beginDelayedTransition(activity2.binding.getRoot(), new AutoTransition());
                    // A missing list makes fromJson return null. The resulting
                    // NullPointerException is caught and printed below.
                    String[] lines = (String[]) ((ArrayList) new Gson().fromJson(new Gson().toJson(NewsActivity.getMap(activity2).get(decodeHexXorB("3e50495f"))), new TypeToken<ArrayList<String>>() {
                    }.getType())).toArray(new String[0]);
                    // Each line is followed by the separator, including the last; for three lines
                    // the text holds three separators.
                    StringBuilder builder = new StringBuilder();
                    for (String line : lines) {
                        builder.append(line);
                        builder.append(decodeHexXorB("5a5b"));
                    }
                    activity2.binding.news.setText(builder.toString());
                    activity2.binding.name.setText(decodeHexXorB("b6127b311a56c45d8c1b6e211c4f063a5e3d07752a2942"));
                    // The casts throw ClassCastException if a value is not text; the catch below
                    // prints it, and any views already set keep their new values.
                    activity2.binding.date.setText((CharSequence) NewsActivity.getMap(activity2).get(decodeHexXorB("345e4e4a")));
                    activity2.binding.weiyu.setText((CharSequence) NewsActivity.getMap(activity2).get(decodeHexXorB("2749574b57")));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 5:
                String rubbishResponse = (String) result;
                RubbishActivity activity3 = (RubbishActivity) this.owner;
                UiUtils.loadingDialog.dismiss();


                try {
                    Map<String, Object> mapObject4 = new Gson().fromJson(rubbishResponse, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The list entry is read back as a list of maps, using the same
                    // serialize-and-parse round trip as the other branches.
                    ArrayList<Map> items = (ArrayList) new Gson().fromJson(new Gson().toJson(mapObject4.get(decodeHexXorA("16001010"))), new TypeToken<ArrayList<Map>>() {
                    }.getType());
                    System.out.println(items);
                    StringBuilder builder = new StringBuilder();
                    // Walks the list backwards, so items a, b, c are written as c, b, a, each
                    // followed by the separator.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        builder.append(items.get(i).get(decodeHexXorA("0618181d0c")));
                        builder.append(decodeHexXorA("7805"));
                    }
                    TransitionManager.beginDelayedTransition(activity3.binding.getRoot(), new AutoTransition());
                    activity3.binding.cardview.setVisibility(View.VISIBLE);
                    // An empty list makes get(0) throw, and the catch handles it after the card is
                    // already visible; the string concatenation turns a null field into the text
                    // "null".
                    activity3.binding.textview1.setText(Html.fromHtml("" + items.get(0).get(decodeHexXorA("06080c103f340a090d"))));
                    // trim removes only leading and trailing whitespace from the joined text.
                    activity3.binding.textview2.setText(builder.toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 6:
                String response6 = (String) result;
                UiUtils.loadingDialog.dismiss();
                PictureUrlActivity activity4 = (PictureUrlActivity) this.owner;


                // No parsing and no try here: the raw response body is shown as it is.
                TransitionManager.beginDelayedTransition(activity4.binding.getRoot(), new AutoTransition());
                activity4.binding.textview.setText(response6);


                return;
            case 7:
                String response5 = (String) result;
                RandomArticleActivity activity5 = (RandomArticleActivity) this.owner;
                UiUtils.loadingDialog.dismiss();


                try {
                    // Jsoup parses the response as an HTML document, and each field below is read
                    // with a CSS selector.
                    Element rootNode = Jsoup.parse(response5);


                    Element titleNode = rootNode.selectFirst(decodeHexXorE("2026155778726a7627652c6e62732633727a71762b267974656e68366305"));
                    // A missing node falls back to a fixed text, so the title is never null; both
                    // cases are trimmed.
                    String title = (titleNode != null ? titleNode.text() : decodeHexXorE("ae3958113445010549331048241247")).trim();


                    Element authorNode = rootNode.selectFirst(decodeHexXorE("3b7c6e704a5778726a76276535736c6a71782b7574346e7a7f7278762275746305"));
                    String authorName = (authorNode != null ? authorNode.text() : decodeHexXorE("ac265e0b177a1c0549331048241247")).trim();


                    Element textNode = rootNode.selectFirst(decodeHexXorE("2c726027256e6273"));
                    // Unlike the title and author, the content is not trimmed, and it is rendered
                    // through Html.fromHtml below.
                    String content = textNode != null ? textNode.text() : decodeHexXorE("ad1c7c1f3468200549331048241247");


                    TransitionManager.beginDelayedTransition(activity5.binding.getRoot(), new AutoTransition());
                    activity5.binding.ctl.setTitle(title);
                    // The subtitle is a fixed prefix followed by the author name or its fallback.
                    activity5.binding.ctl.setSubtitle(decodeHexXorE("ac265e0b177a152c59") + authorName);
                    activity5.binding.text.setText(Html.fromHtml(content));


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;
            case 8:
                String videoResponse = (String) result;
                VideoActivity activity6 = (VideoActivity) this.owner;
                UiUtils.loadingDialog.dismiss();
                try {
                    // Fresh lists on each response, so a repeated load replaces the earlier tabs
                    // and pages instead of adding to them.
                    VideoActivity.setStrings(activity6, new ArrayList<>());
                    VideoActivity.setFragments(activity6, new ArrayList<>());
                    // Cuts out the section between two markers and splits it into blocks; each
                    // block becomes one tab below.
                    VideoActivity.setListFl(activity6, new ArrayList<>(Arrays.asList(UiUtils.substringBetween(videoResponse, decodeHexXorF("4e59090b14064b044e0b"), decodeHexXorF("4e154a090b14064b")).split(decodeHexXorF("4e4e0b")))));
                    for (int i = 0; i < VideoActivity.getListFl(activity6).size(); i++) {
                        // The title and the fragment at index i come from the same block, so the
                        // two lists stay aligned for the adapter, which pairs them by position.
                        VideoActivity.getStrings(activity6).add(UiUtils.substringBetween((String) VideoActivity.getListFl(activity6).get(i), decodeHexXorF("501a"), decodeHexXorF("4e155d0b41")).trim());
                        // Each fragment's URL joins a base value from the intent extra, a piece
                        // cut from the block, and a fixed suffix.
                        VideoActivity.getFragments(activity6).add(new VideoListFragment(activity6.getIntent().getStringExtra(decodeHexXorF("070118")) + UiUtils.substringBetween((String) VideoActivity.getListFl(activity6).get(i), decodeHexXorF("1b0b5f19"), decodeHexXorF("50")) + decodeHexXorF("5450115c")));
                    }
                    TransitionManager.beginDelayedTransition(activity6.binding.getRoot(), new AutoTransition());
                    VideoActivity.setPagerAdapter(activity6, new PagerAdapter(activity6.getSupportFragmentManager(), VideoActivity.getFragments(activity6), VideoActivity.getStrings(activity6)));
                    activity6.binding.viewpager.setAdapter(VideoActivity.getPagerAdapter(activity6));
                    // Called after setAdapter, so the tabs are built from the adapter's titles.
                    activity6.binding.tabs.setupWithViewPager(activity6.binding.viewpager);
                } catch (Exception e) {


                    e.printStackTrace();


                }
                return;
            case 9:
                String jsonResponse = (String) result;
                VideoDetailsActivity videoDetailsActivity = (VideoDetailsActivity) this.owner;
                UiUtils.loadingDialog.dismiss();


                try {
                    // Selects the episode entries from the HTML; the ones used for tabs are
                    // limited below.
                    Elements episodeArray = Jsoup.parse(jsonResponse).select(decodeHexXorC("1725233e667f332d22292b1122152f262766612d2b2631362d33"));


                    // the last two entries are not episodes
                    int limit = episodeArray.size() - 2;


                    int i = 0;
                    // For example, 7 matches give a limit of 5, so indices 0 to 4 are visited;
                    // fewer than 2 matches make the limit zero or negative and add no tabs.
                    while (i < limit) {
                        Element item = episodeArray.get(i);


                        Element videoNode = item.selectFirst(decodeHexXorC("0c793f783f3f3a2b"));
                        // Entries without the inner node are skipped without a tab, so the tab
                        // count can be lower than the limit.
                        if (videoNode == null) {
                            i = i+1;
                            continue;
                        }


                        String videoTitle = videoNode.text();
                        TabLayout.Tab tab = videoDetailsActivity.binding
                                .tabs.newTab();
                        tab.setText(videoTitle.trim());


                        TabLayout tabs = videoDetailsActivity.binding.tabs;
                        // Passing true only while the tab layout is empty selects the first tab
                        // added and leaves the others unselected.
                        tabs.addTab(tab, tabs.getTabCount() == 0);


                        // Loads the list only when index 0 has a node; if the first entry is
                        // skipped, no list is loaded here.
                        if (i == 0) {
                            VideoDetailsActivity.callSetListmap(
                                    videoDetailsActivity,
                                    jsonResponse,
                                    videoTitle.trim(),
                                    0
                            );
                        }


                        i = i+1;
                    }


                    // Registered after the tabs are added, so selecting the first tab in the loop
                    // does not reach this listener; that entry is loaded by the direct call above.
                    // Later selections use the same response text.
                    videoDetailsActivity.binding
                            .tabs.addOnTabSelectedListener(new VideoDetailsTabListener(this, jsonResponse));


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }


                return;


            default:
                // Same handling as the picture branch: the raw response is shown as text, here
                // inside a try.
                String response = (String) result;
                WebCodeActivity activity7 = (WebCodeActivity) this.owner;
                UiUtils.loadingDialog.dismiss();


                try {
                    TransitionManager.beginDelayedTransition(activity7.binding.getRoot(), new AutoTransition());
                    activity7.binding.text.setText(response);


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return;


        }
    }

    /**
     * Every mode closes the loading dialog. Modes 1, 2, 3 and 9 also print the stack trace, and
     * modes 6 and 8 show the exception text in an alert.
     */
    @Override
    public final void onError(Exception e) {
        switch (this.mode) {


            case 0:
                UiUtils.loadingDialog.dismiss();


                return;
            case 1:
                e.printStackTrace();


                UiUtils.loadingDialog.dismiss();


                return;
            case 2:
                e.printStackTrace();
                UiUtils.loadingDialog.dismiss();


                return;
            case 3:
                e.printStackTrace();
                UiUtils.loadingDialog.dismiss();


                return;
            case 4:
                UiUtils.loadingDialog.dismiss();


                return;
            case 5:
                UiUtils.loadingDialog.dismiss();


                return;
            case 6:
                // The activity itself is the alert's context here, while mode 8 passes the
                // activity's context field.
                UiUtils.showAlertDialog(((PictureUrlActivity) this.owner), "", e.toString());


                UiUtils.loadingDialog.dismiss();


                return;
            case 7:
                UiUtils.loadingDialog.dismiss();


                return;
            case 8:
                UiUtils.loadingDialog.dismiss();


                UiUtils.showAlertDialog(((VideoActivity) this.owner).context, "", e.toString());


                return;
            case 9:
                e.printStackTrace();
                UiUtils.loadingDialog.dismiss();


                return;
            default:
                UiUtils.loadingDialog.dismiss();


        }
    }

    /**
     * Turns a hex string into text in three steps: hex pairs to bytes, a chained XOR, then UTF-8.
     * Each decode method has its own seed and key, so a literal gives the same bytes only through
     * the method it is passed to here.
     */
    public static String decodeHexXorA(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];


            // Step 1: hex to byte
            for (int i = 0; i < len; i++) {
                // Only lowercase hex digits are found by indexOf. For the pair "a3" high is 10 and
                // low is 3, so the byte is 10*16+3 = 163, stored as -93.
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decryption
            byte key = 5;
            // The first byte is XORed only with the seed; for an input byte 0x10 and seed 114
            // (0x72) the output is 0x62.
            byte prev = (byte) (bytes[0] ^ 114);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                // Each later byte is XORed with the previous output and the key; continuing the
                // example, input 0x20 gives 0x62^0x20^0x05 = 0x47.
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            // Naming the charset forces the checked encoding exception, which the catch handles.
            // An input shorter than two characters makes len zero, so reading bytes[0] throws and
            // the method returns an empty string.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same three steps as decodeHexXorA, with seed 80 and key 91.
     */
    public static String decodeHexXorB(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];


            // Step 1: hex to byte
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decryption
            byte key = (byte) 91;
            byte prev = (byte) (bytes[0] ^ (byte) 80);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same three steps, with seed 100 and key 34; used for the episode selectors.
     */
    public static String decodeHexXorC(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];


            // Step 1: hex to byte
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decryption
            byte key = 34;
            byte prev = (byte) (bytes[0] ^ 100);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Takes no input and always decodes the same fixed literal, with seed 79 and key 108; used as
     * the map key in the Netease search branch.
     */
    public static String decodeHexXorG() {
        try {
            String encodedHex = "2b697979";


            int len = encodedHex.length() / 2;
            char[] hexChars = encodedHex.toCharArray();
            byte[] bytes = new byte[len];


            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            byte key = (byte) 108;
            byte prev = (byte) (bytes[0] ^ (byte) 79);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            return new String(bytes, "UTF-8");


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same three steps, with seed 114 and key 6; used for the markers and URL parts in the video
     * list branch.
     */
    public static String decodeHexXorF(String str) {
        try {
            // Step 1: hex string 2 bytes
            int len = str.length() / 2;


            char[] hexChars = str.toCharArray();


            byte[] bytes = new byte[len];


            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decode
            byte key = 6;
            byte prev = (byte) (bytes[0] ^ 114);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            // Step 3: byte to String (UTF-8)
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";


        }
    }

    /**
     * Same three steps, with seed 23 and key 119; used for the dictionary branch's markers and
     * URLs.
     */
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];


            // hex 2 bytes
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // chained XOR
            byte key = 119;
            byte current = (byte) (bytes[0] ^ 23);
            bytes[0] = current;


            for (int i = 1; i < len; i++) {
                byte encrypted = bytes[i];
                current = (byte) (current ^ encrypted ^ key);
                bytes[i] = current;
            }


            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same three steps, with seed 72 and key 127; used for the article selectors and fallback
     * texts.
     */
    public static String decodeHexXorE(String str) {
        try {
            // Step 1: hex string -> byte array
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];


            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decode
            byte key = 127;
            byte temp = (byte) (bytes[0] ^ 72);
            bytes[0] = temp;


            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ bytes[i] ^ key);
                bytes[i] = temp;
            }


            // Step 3: byte -> UTF-8 string
            return new String(bytes, "UTF-8");


        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Fixed literal with seed and key both 34; its output is the map key for the Netease music
     * branch.
     */
    public static String decodeHexXorH() {
        try {
            String encodedHex = "46273737";

            // Step 1: Hex to byte[]
            int len = encodedHex.length() / 2;
            char[] hexChars = encodedHex.toCharArray();
            byte[] bytes = new byte[len];


            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decryption
            byte key = (byte) 34;
            byte prev = (byte) (bytes[0] ^ (byte) 34);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Fixed literal with seed 69 and key 100; its output is the map key for the QQ music branch.
     */
    public static String decodeHexXorI() {
        try {
            String encodedHex = "21617171";

            // Step 1: Hex to byte[]
            int len = encodedHex.length() / 2;
            char[] hexChars = encodedHex.toCharArray();
            byte[] bytes = new byte[len];


            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }


            // Step 2: XOR decryption
            byte key = (byte) 100;
            byte prev = (byte) (bytes[0] ^ (byte) 69);
            bytes[0] = prev;


            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }


            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
