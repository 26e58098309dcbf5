/*
 * Routes the outcome of network requests back into several screens, choosing the handler by the
 * mode number fixed at construction. onResult and onError each switch on that mode. The config
 * modes decrypt a remote response with AppHelpers.rc4Decrypt, parse it with Gson into static lists
 * on FirstActivity or StartActivity, and fill the splash views. The other modes load a URL into a
 * web view, fill a text view, start a video view, parse HTML or load an image with Glide. JSON
 * keys, intent extras and messages are stored as hex strings and turned into text at run time by a
 * set of static decoders that share one scheme and differ only in their two constants.
 */
package com.dradadex.app;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.download.utils.ResponseConverter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import com.dradadex.download.utils.AppUtils.CacheTask;
import transform.ImageTransformation;

/**
 * Holds no state beyond the final mode and host, so one instance answers one kind of request. The
 * click listeners and image targets built here are given this instance.
 */
public final class BindingCallback extends ResponseConverter {
    /**
     * Selects the branch in onResult and onError: 0 app details through a CacheTask, 1
     * FirstActivity config, 2 QqBindingActivity, 3 RandomBeautiesActivity, 4 StartActivity config,
     * 5 AppDetailsActivity HTML, and any other value BuyerWeifareActivity.
     */
    public final int mode;
    /**
     * Most branches cast this to the screen their mode expects, so a host of the wrong type for
     * the mode throws ClassCastException.
     */
    public final Object host;
    /**
     * Turns pairs of hex digits into bytes, then applies a chained XOR. The first byte is XORed
     * with 84, and each later byte with the already decoded byte before it and with 38. For the
     * pair "a3", indexOf gives 10 and 3, so the byte is 10 << 4 | 3 = 163. An odd final digit is
     * ignored, and an empty string fails on data[0] and returns an empty string through the catch.
     */
    public static String decode(String hex) {
        try {
            int len = hex.length();
            byte[] data = new byte[len / 2];
            char[] hexChars = hex.toCharArray();

            for (int i = 0; i < len / 2; i++) {
                // Only lowercase digits are in the lookup string; any other character makes
                // indexOf return -1.
                int highByte = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int lowByte = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);

                data[i] = (byte) (highByte | lowByte);
            }

            byte key = (byte) 38;
            byte prevByte = data[0];
            // The first byte has no predecessor, so it is XORed with its own constant instead of
            // joining the chain.
            data[0] = (byte) (prevByte ^ (byte) 84);

            for (int i = 1; i < data.length; i++) {
                // data[i - 1] was already rewritten in the previous pass, so each byte depends on
                // the decoded bytes before it, not on the raw input.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            // The catch also covers the index error an empty input raises on data[0].
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Same scheme as decode, with 39 for the first byte and 50 for the chain. It supplies the keys
     * and separator read in the mode 2 response.
     */
    public static String decodeHexXorA(String hex) {
        try {
            int len = hex.length();
            byte[] data = new byte[len / 2];

            char[] hexChars = hex.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int highNibble = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int lowNibble = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            byte xor = (byte) 50;
            byte prev = data[0];
            data[0] = (byte) (prev ^ (byte) 39);

            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xor);
            }

            return new String(data, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
    /**
     * Decodes one fixed hex literal with 13 and 17 as its constants, so it takes no argument. Mode
     * 3 uses the result as the key it reads from its response.
     */
    public static String decodeHexXorB() {
        try {
            String hex = "69140404";
            int len = hex.length();
            byte[] data = new byte[len / 2];

            char[] chars = hex.toCharArray();
            for (int i = 0; i < len / 2; i++) {
                int highNibble = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            byte xorKey = (byte) 17;
            byte prevByte = data[0];
            data[0] = (byte) (prevByte ^ (byte) 13);

            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorKey);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Builds FirstActivity's static configuration from the response and fills its splash views.
     * The response is either a JSON envelope, recognised by a marker substring, whose payload sits
     * three objects deep, or the bare cipher text itself. Both paths end in rc4Decrypt and a Gson
     * map. Each list is then pulled out by serialising the map value with toJson and parsing it
     * again, which turns the untyped value Gson produced into the declared list-of-maps type.
     */
    private void loadFirstConfig(String res) {
        final FirstActivity instance = (FirstActivity)host;
        // The dialog is dismissed before parsing, so it is gone whether parsing succeeds or fails.
        FirstActivity.getLoadDialog(instance).dismiss();
        try {
            // A marker substring tells an enveloped response from bare cipher text.
            if (res.contains(decodeHexXorE("127c766f4e47796f7d696d"))) {
                HashMap<String, Object> tempMap = new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>(){}.getType());
                // Going through toJson re-reads the untyped nested value as a typed map. A missing
                // key makes toJson give "null" and fromJson return null, so the next get throws
                // NullPointerException, which the catch handles.
                HashMap<String, Object> dataMap = new Gson().fromJson(new Gson().toJson(tempMap.get(decodeHexXorE("106a7a7a"))), new TypeToken<HashMap<String, Object>>(){}.getType());
                HashMap<String, Object> secondLayerMap = new Gson().fromJson(new Gson().toJson(dataMap.get(decodeHexXorE("12606a66"))), new TypeToken<HashMap<String, Object>>(){}.getType());
                // String.valueOf turns a missing value into the text "null", which is passed on to
                // rc4Decrypt instead of failing here.
                String encryptedData = String.valueOf(secondLayerMap.get(decodeHexXorE("106a7a7a")));
                // Both paths pass the same two decoded arguments to rc4Decrypt, so both response
                // forms must be encrypted the same way.
                FirstActivity.config = new Gson().fromJson(com.bumptech.glide.AppHelpers.rc4Decrypt(encryptedData, decodeHexXorE("0c7e67616b"), decodeHexXorE("336a66")), new TypeToken<HashMap<String, Object>>(){}.getType());

            } else {
                String decryptedData = com.bumptech.glide.AppHelpers.rc4Decrypt(res.trim(), decodeHexXorE("0c7e67616b"), decodeHexXorE("336a66"));
                FirstActivity.config = new Gson().fromJson(decryptedData, new TypeToken<HashMap<String, Object>>(){}.getType());
            }
            // A key absent from config leaves the field null rather than throwing, because
            // toJson(null) parses back to null.
            FirstActivity.webList = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("93354319235d1302610e3965"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.fourItem = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("931d760a1b5028116f1d06660f2777"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.task = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("90306f310044282467232c61"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.banner = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9d205f10277b323a7c271b5027114a"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.app_top = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9c3a7d2430623c027010266620357c282778"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.lanzou = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9c3a7d2430623c02610e3965"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.movies = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("912459111f4033376336204e"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.movies_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("91376336204e01206b2a17611907442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.shortvideo_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("93175d2a204e00245c16206b2a17611907442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.qq_music_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("256fd719433832461907442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.netease_music_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9335431811641831441719433832461907442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.random_beauties_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9d1c7a06154932365f042f7934204e00245c1807442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.qq_query_binding_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("25d933451816552228622b07442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.buyer_weifar_api = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9032663a24773e2e4605024e212f480907442f0543"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.homeRecommend = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9d205f10277b3c07492f0a72"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            FirstActivity.homeTools = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(decodeHexXorE("9d205f10277b3f0270102666"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // Animates the layout changes made by the view updates below over 400 ms.
            androidx.transition.TransitionManager.beginDelayedTransition(instance.binding.getRoot(), new androidx.transition.AutoTransition().setDuration((long)400));
            // Loads the image URL from config, cropped to fill the view, at immediate priority and
            // through ImageTransformation(2).
            Glide.with(instance.context).load(String.valueOf(FirstActivity.config.get(decodeHexXorE("911a5025004d2e277b3f114a360161")))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new ImageTransformation(2))).into(instance.binding.image);
            instance.binding.image.setOnClickListener(new ActionClickListener(this, 0));
            // String.valueOf shows the text "null" in the view when the key is absent.
            instance.binding.name.setText(String.valueOf(FirstActivity.config.get(decodeHexXorE("911a5025004d2e277b3c2948012455"))));
            instance.binding.date.setText(String.valueOf(FirstActivity.config.get(decodeHexXorE("911a5025004d2e277b3f0349262948012455"))));
            // The value must be an integer string such as "5". Gson reads a bare JSON number in an
            // Object map as a Double, whose text "5.0" makes parseInt throw NumberFormatException
            // into the catch.
            FirstActivity.setDuration(instance, Integer.parseInt(String.valueOf(FirstActivity.config.get(decodeHexXorE("911a5025004d2e277b32306b343a7e251e4e30114c")))));
            // setDuration runs first so the duration is set before the task's first run, which
            // comes after one second and then repeats each second.
            FirstActivity.getTimer(instance).schedule(FirstActivity.getTimerTask(instance), 1000, 1000);
            instance.binding.materialbutton1.setOnClickListener(new ActionClickListener(this, 1));

        } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException ex) {
            ex.printStackTrace();
            // Parse errors, bad numbers and missing nested keys all land here. The try count is
            // raised and compared with 1 to choose between closing the task's activities and
            // offering another source URL.
            FirstActivity.setTries(instance, FirstActivity.getTries(instance) + 1);
            if (FirstActivity.getTries(instance) >= 1) {
                FirstActivity.getLoadDialog(instance).dismiss();

                // finishAffinity closes this activity and the ones below it in the same task.
                instance.finishAffinity();
            } else {
                FirstActivity.getLoadDialog(instance).dismiss();

                FirstActivity.showUrlChooserFor(instance, FirstActivity.getTries(instance));
            }
        }
    }
    /**
     * Same scheme as decode, with 41 for the first byte and 88 for the chain. It supplies every
     * key and marker that loadStartConfig uses.
     */
    public static String decodeHexXorD(String hex) {
        try {
            int len = hex.length();
            byte[] data = new byte[len / 2];
            char[] hexChars = hex.toCharArray();

            for (int i = 0; i < len / 2; i++) {
                int highByte = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int lowByte = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);

                data[i] = (byte) (highByte | lowByte);
            }

            byte key = (byte) 88;
            byte prevByte = data[0];
            data[0] = (byte) (prevByte ^ (byte) 41);

            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Does the same work as loadFirstConfig for StartActivity and also fills
     * app_details_recommend. It first rejects invalid-looking responses, and it skips all view
     * updates when the activity is unavailable. Unlike the FirstActivity path, it dismisses no
     * dialog.
     */
    private void loadStartConfig(String rString) {
        final StartActivity activity = (StartActivity) host;
        // 响应无效时交由 StartActivity 处理
        if (rString==null||rString.trim().startsWith(decodeHexXorD("15"))||rString.toLowerCase().contains(decodeHexXorD("41444159"))) {
            StartActivity.handleError(activity);
            return;
        }
        try {
            // Same envelope-or-bare choice as in loadFirstConfig, with keys decoded by
            // decodeHexXorD.
            if (rString.contains(decodeHexXorD("4f4b415879704e584a5e5a"))) {
                HashMap<String, Object> responseMap = new Gson().fromJson(rString,
                        new TypeToken<HashMap<String, Object>>(){}.getType());
                HashMap<String, Object> dataObject = new Gson().fromJson(
                        new Gson().toJson(responseMap.get(decodeHexXorD("4d5d4d4d"))),
                        new TypeToken<HashMap<String, Object>>(){}.getType());
                HashMap<String, Object> contentObject = new Gson().fromJson(
                        new Gson().toJson(dataObject.get(decodeHexXorD("4f575d51"))),
                        new TypeToken<HashMap<String, Object>>(){}.getType());
                // A missing payload becomes the text "null" here rather than failing.
                String configData = String.valueOf(contentObject.get(decodeHexXorD("4d5d4d4d")));
                StartActivity.config =  new Gson().fromJson(com.bumptech.glide.AppHelpers
                        .rc4Decrypt(configData, decodeHexXorD("514950565c"), decodeHexXorD("6e5d51")), new TypeToken<HashMap<String, Object>>(){}.getType());
            } else {
                StartActivity.config =  new Gson().fromJson(com.bumptech.glide.AppHelpers.rc4Decrypt(rString.trim(), decodeHexXorD("514950565c"), decodeHexXorD("6e5d51")), new TypeToken<HashMap<String, Object>>(){}.getType());
            }
            // Each absent key leaves its static list null, because toJson(null) parses back to
            // null.
            StartActivity.webList = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("ce02742e146a243556390e52"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.fourItem = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("ce2a413d2c671f26582a3151381040"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.banner= new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c0176827104c050d4b102c6710267d"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.app_top = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c10d4a1307550b354727115117024b1f104f"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.lanzou = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c10d4a1307550b3556390e52"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.movies = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("cc136e262877040054011779"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.movies_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("cc005401177936175c1d20562e3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.shortvideo_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("ce206a1d177937136b21175c1d20562e3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.qq_music_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("7858e02e740f05712e3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.netease_music_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("ce02742f26532f0673202e740f05712e3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.random_beauties_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c02b4d31227e05016833184e03177937136b2f3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.qq_query_binding_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("78ee04722f2162151f551c3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.buyer_weifar_api = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("cd05510d134009197132357916187f3e3073183274"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.homeRecommend = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c0176827104c0b307e183d45"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.homeTools = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c0176827104c083547271151"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            StartActivity.app_details_recommend = new Gson().fromJson(new Gson().toJson(StartActivity.config.get(decodeHexXorD("c10d4a130755061f511904653b3547271151"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
            // When isUnavailable reports true, the static fields are already set, but no view is
            // touched and no timer is scheduled.
            if (StartActivity.isUnavailable(activity)) {
                return;
            }
            Glide.with(activity).load(String.valueOf(StartActivity.config.get(decodeHexXorD("cc2d6712377a19104c08267d013656")))).centerCrop().priority(Priority.IMMEDIATE).apply(RequestOptions.bitmapTransform(new ImageTransformation(2))).into(activity.binding.image);
            activity.binding.image.setOnClickListener(new StartClickListener(this, 0));
            activity.binding.name.setText(String.valueOf(StartActivity.config.get(decodeHexXorD("cc2d6712377a19104c0b1e7f361362"))));

            activity.binding.content.setText(String.valueOf(StartActivity.config.get(decodeHexXorD("cc2d6712377a19104c08347e111e7f361362"))));
            // Needs an integer string for the same reason as in loadFirstConfig; "5.0" throws
            // NumberFormatException into the catch.
            StartActivity.setDuration(activity,
                    Integer.parseInt(String.valueOf(StartActivity.config.get(decodeHexXorD("cc2d6712377a19104c05075c030d4912297907267b")))));
            activity.binding.skip.setOnClickListener(new StartClickListener(this, 1));

            // Plays the motion layout to its end state before the countdown starts.
            activity.binding.motionLayout.transitionToEnd();
            StartActivity.getTimer(activity).schedule(StartActivity.getTimerTask(activity),1000,1000);
        }catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException ex) {
            ex.printStackTrace();
            //访问失败
            StartActivity.setTries(activity, StartActivity.getTries(activity) + 1);
            // The incremented count is compared with 1 to choose between closing the task's
            // activities and showing the source chooser.
            if (StartActivity.getTries(activity) >= 1) {
                activity.finishAffinity();
            } else {
                StartActivity.showChooser(activity, StartActivity.getTries(activity));
            }
        }
    }
    /**
     * Same scheme as decode, with 116 for the first byte and 111 for the chain. It supplies the
     * keys and markers that loadFirstConfig uses.
     */
    public static String decodeHexXorE(String hex) {
        try {
            int len = hex.length();
            byte[] data = new byte[len / 2];
            char[] hexChars = hex.toCharArray();

            for (int i = 0; i < len / 2; i++) {
                int highByte = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int lowByte = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);

                data[i] = (byte) (highByte | lowByte);
            }

            byte key = (byte) 111;
            byte prevByte = data[0];
            data[0] = (byte) (prevByte ^ (byte) 116);

            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * A mode of 1 goes to the FirstActivity path. Every other value, including 4, goes to the
     * StartActivity path.
     */
    public void handleConfig(String res) {
        switch (mode) {
            case 1:
                loadFirstConfig(res);
                break;
            default:
                loadStartConfig(res);
                break;
        }
    }

    // kind 决定本实例处理哪一个回调
    public BindingCallback(int kind, Object host) {
        // Passes 1 to ResponseConverter. Because mode and host are final, an instance cannot be
        // pointed at another screen later.
        super(1);
        this.mode = kind;
        this.host = host;
    }
    /**
     * Receives a successful response and treats it as a String in every mode. Every branch except
     * modes 1 and 4 dismisses the shared UiUtils.loadingDialog itself.
     */
    @Override
    public final void onResult(Object rString) {
        switch (mode) {
            case 0: {
                String cString = (String) rString;
                // In mode 0 the host is a CacheTask, and the screen is taken from its activity
                // field.
                final AppDetailsActivity activity= (AppDetailsActivity) ((CacheTask) host).activity;
                UiUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> root = new Gson().fromJson(cString, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // The status is read as text and parsed as a Double because Gson gives numbers
                    // as Double. Only 200 loads the returned URL into the web view. Any other
                    // status opens BrowserActivity with the screen's own URL, name and image.
                    if (Double.valueOf(String.valueOf(root.get(decode("372a2d27")))) == 200) {
                        HashMap<String, Object> dataA = new Gson().fromJson(new Gson().toJson(root.get(decode("30233333"))), new TypeToken<HashMap<String, Object>>(){}.getType());
                        String appUrl = String.valueOf(dataA.get(decode("302d3e3f1d0138")));
                        activity.binding.webview.loadUrl(appUrl);
                    } else {
                        Intent intent = new Intent(activity, BrowserActivity.class);
                        intent.putExtra(decode("b37c0a525e3b"), AppDetailsActivity.getUrl(activity));
                        intent.putExtra(decode("b26001486d1c"), AppDetailsActivity.getName(activity));
                        intent.putExtra(decode("3d222a2024"), AppDetailsActivity.getImage(activity));
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(activity, BrowserActivity.class);
                    intent.putExtra(decode("b37c0a525e3b"), AppDetailsActivity.getUrl(activity));
                    intent.putExtra(decode("b26001486d1c"), AppDetailsActivity.getName(activity));
                    intent.putExtra(decode("3d222a2024"), AppDetailsActivity.getImage(activity));
                    activity.startActivity(intent);
                }
                break;
            }
            case 1: {
                handleConfig((String)rString);
                break;
            }
            case 2: {
                String iString = (String) rString;
                UiUtils.loadingDialog.dismiss();
                System.out.println(iString);
                try {
                    HashMap<String, Object> rJson = new Gson().fromJson(iString, new TypeToken<HashMap<String, Object>>(){}.getType());
                    HashMap<String, Object> data = new Gson().fromJson(new Gson().toJson(rJson.get(decodeHexXorA("43372727"))), new TypeToken<HashMap<String, Object>>(){}.getType());
                    // Names are appended first and then the qqs entries, each followed by the same
                    // decoded separator. Two names and one qq give three entries in that order.
                    ArrayList<String> names = new Gson().fromJson(new Gson().toJson(data.get(decodeHexXorA("572a3533390803292a3d352533"))), new TypeToken<ArrayList<String>>(){}.getType());
                    ArrayList<String> qqs = new Gson().fromJson(new Gson().toJson(data.get(decodeHexXorA("50270f03292a3d352533"))), new TypeToken<ArrayList<String>>(){}.getType());
                    StringBuilder namesAndQqs = new StringBuilder();
                    for (String name : names) {
                        namesAndQqs.append(name).append(decodeHexXorA("2d"));
                    }
                    for (String qq : qqs) {
                        namesAndQqs.append(qq).append(decodeHexXorA("2d"));
                    }
                    ((QqBindingActivity) host).binding.textview.setText(namesAndQqs);
                } catch (Exception e) {
                    // Errors are only logged, and the text view keeps whatever it showed before.
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                String fString = (String) rString;
                final RandomBeautiesActivity activity = (RandomBeautiesActivity) host;
                try {
                    UiUtils.loadingDialog.dismiss();
                    HashMap<String, Object> rJson = new Gson().fromJson(fString, new TypeToken<HashMap<String, Object>>(){}.getType());
                    // A non-string value makes the cast throw ClassCastException, which sends
                    // control to the fallback below.
                    String url = (String)rJson.get(decodeHexXorB());
                    RandomBeautiesActivity.setUrl(activity,url);
                    activity.binding.videoview.setUrl(RandomBeautiesActivity.getUrl(activity));
                    activity.binding.videoview.start();
                }catch (Exception e){
                    e.printStackTrace();
                    // On any failure, the video view plays the activity's API address directly
                    // instead of a parsed URL.
                    activity.binding.videoview.setUrl(RandomBeautiesActivity.getApi(activity));
                    activity.binding.videoview.start();
                }
                break;
            }
            case 4: {
                handleConfig((String)rString);
                break;
            }
            case 5: {
                UiUtils.loadingDialog.dismiss();
                // Unlike mode 0, the host here is the AppDetailsActivity itself rather than a
                // CacheTask, and the raw response goes straight to parseHtml.
                AppDetailsActivity.parseHtml((AppDetailsActivity) host, (String)rString);
                break;
            }
            default: {
                final BuyerWeifareActivity activity = (BuyerWeifareActivity) host;
                try {
                    UiUtils.loadingDialog.dismiss();
                    // When extractImageUrlFor returns null or an empty string, the activity's API
                    // address is loaded as the image instead.
                    String imageUrl = BuyerWeifareActivity.extractImageUrlFor(activity, (String)rString);
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestBuilder<Drawable> putImage = Glide.with(activity.context)
                                .asDrawable().load(imageUrl);
                        // BuyerImageTarget is given this instance and a kind: 0 for the extracted
                        // image and 1 for the fallback load.
                        putImage.into(new BuyerImageTarget(this, 0));
                    } else {
                        String defaultApi = BuyerWeifareActivity.getApi(activity);
                        RequestBuilder<Drawable> putImage = Glide.with(activity.context).asDrawable().load(defaultApi);
                                putImage.into(new BuyerImageTarget(this, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /**
     * Handles a failed request for the same modes as onResult. Modes 2 and 3 and the default only
     * log the error and dismiss the loading dialog.
     */
    @Override
    public final void onError(Exception cause) {
        switch (mode) {
            case 0: {
                cause.printStackTrace();
                final AppDetailsActivity activity= (AppDetailsActivity) ((CacheTask) host).activity;
                // The dismissal is posted with runOnUiThread, so it runs on the UI thread
                // whichever thread calls onError.
                activity.runOnUiThread(() -> UiUtils.loadingDialog.dismiss());
                // A failed app-details request falls back to BrowserActivity with the same three
                // extras as a non-200 result.
                Intent intent = new Intent(activity, BrowserActivity.class);
                intent.putExtra(decode("b37c0a525e3b"), AppDetailsActivity.getUrl(activity));
                intent.putExtra(decode("b26001486d1c"), AppDetailsActivity.getName(activity));
                intent.putExtra(decode("3d222a2024"), AppDetailsActivity.getImage(activity));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                cause.printStackTrace();
                FirstActivity instance = (FirstActivity) host;
                // Follows the same try-count rule as the catch in loadFirstConfig: at a count of 1
                // or more the task's activities are closed, otherwise a source URL chooser is
                // shown.
                FirstActivity.setTries(instance, FirstActivity.getTries(instance) + 1);
                if (FirstActivity.getTries(instance) >= 1) {
                    FirstActivity.getLoadDialog(instance).dismiss();
                    instance.finishAffinity();
                    
                } else {
                    FirstActivity.getLoadDialog(instance).dismiss();
                    FirstActivity.showUrlChooserFor(instance, FirstActivity.getTries(instance));
                }
                break;
            }
            case 2: {
                cause.printStackTrace();
                UiUtils.loadingDialog.dismiss();
                break;
            }
            case 3: {
                cause.printStackTrace();
                UiUtils.loadingDialog.dismiss();
                break;
            }
            case 4: {
                cause.printStackTrace();
                final StartActivity activity = (StartActivity) host;
                // Network failures count toward the retry limit. Rejected responses in
                // loadStartConfig do not, since they go to handleError.
                StartActivity.setTries(activity, StartActivity.getTries(activity) + 1);
                if (StartActivity.getTries(activity) >= 1) {
                    activity.finishAffinity();
                } else {
                    StartActivity.showChooser(activity, StartActivity.getTries(activity));
                }
                break;
            }
            case 5: {
                UiUtils.loadingDialog.dismiss();
                cause.printStackTrace();
                final AppDetailsActivity activity = (AppDetailsActivity) host;
                String message;
                try {
                    // The message is decoded inline with the same chained XOR over exactly 30
                    // bytes from a 60-digit literal, using 1 for the first byte and 40 for the
                    // chain.
                    char[] hexChars = "e44702607d2870693d717439627b184c6f3078670d405d364f46224d6f12".toCharArray();
                    byte[] data = new byte[30];
                    for (int i = 0; i < 30; i++) {
                        int highByte = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                        int lowByte = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                        data[i] = (byte) (highByte | lowByte);
                    }
                    byte key = (byte) 40;
                    data[0] = (byte) (data[0] ^ (byte) 1);
                    for (int i = 1; i < 30; i++) {
                        data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
                    }
                    message = new String(data, "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    message = "";
                }
                // If decoding fails, an empty toast is still shown.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                cause.printStackTrace();
                UiUtils.loadingDialog.dismiss();
                break;
            }
        }
    }
}
