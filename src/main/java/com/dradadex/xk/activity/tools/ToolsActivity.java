/*
 * Builds seven chip groups from static title arrays and lets the user open or close seven cards,
 * remembering each card's state in shared preferences. initActivity styles the system bars and
 * toolbar, fills every chip group, restores each card through visibilty, then wires the header
 * clicks to the toggle methods. Each toggle passes a fixed card, arrow view and preference key to
 * showhide, which flips the card, rotates the arrow and saves the new state. A chip tap hands the
 * chip's text to AppHelpers.handleMenuAction, and a toolbar item with a matching title opens
 * SearchToolActivity.
 */
package com.dradadex.xk.activity.tools;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.bumptech.glide.AppHelpers;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.application.Application;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivityToolsBinding;

public class ToolsActivity extends BaseActivity<ActivityToolsBinding> {

    /**
     * Labels for oneGroup, decoded once when the class loads. Array order is the order the chips
     * appear in, and the array length sets how many chips the group gets.
     */
    public static String[] title1 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for twoGroup, following the same rules as title1.
     */
    public static String[] title2 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for threeGroup.
     */
    public static String[] title3 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for fourGroup.
     */
    public static String[] title4 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for fiveGroup.
     */
    public static String[] title5 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for sixGroup.
     */
    public static String[] title6 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };

    /**
     * Labels for sevenGroup.
     */
    public static String[] title7 = new String[]{
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
            stringDecrypt("", 27),
    };


    /**
     * Inflates one chip per title, with the group as layout parent and attachToRoot false, so the
     * chip takes the group's layout params but joins it only through the explicit addView. An
     * empty array leaves the group with no chips.
     */
    private void initChipGroup(ChipGroup pChipGroup, String[] pTitle) {
        for (String title : pTitle) {
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chip, pChipGroup, false);
            chip.setText(title);
            // Each listener captures its own chip, so onChipClick reads the text of the chip that
            // was tapped.
            chip.setOnClickListener(v -> onChipClick(chip,v));
            pChipGroup.addView(chip);
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.md_theme_background);
        // uiMode 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL, so dark status icons
        // are requested for every other uiMode value, and 0.2f is passed as ImmersionBar's alpha
        // value.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        binding.ctl.setTitle(stringDecrypt("", 27));
        binding.ctl.setSubtitle(stringDecrypt("", 27));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        // Overwrites the app-wide static Application.sharedPreferences with this file. showhide
        // and visibilty do not read that field; they open their preference file by name
        // themselves.
        Application.sharedPreferences = context.getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE);
        initChipGroup(binding.oneGroup, title1);
        initChipGroup(binding.twoGroup, title2);
        initChipGroup(binding.threeGroup, title3);
        initChipGroup(binding.fourGroup, title4);
        initChipGroup(binding.fiveGroup, title5);
        initChipGroup(binding.sixGroup, title6);
        initChipGroup(binding.sevenGroup, title7);

        // Restore the saved expanded/collapsed state of each card
        visibilty(binding.oneCard, binding.oneGo, stringDecrypt("", 27));
        visibilty(binding.twoCard, binding.twoGo, stringDecrypt("", 27));
        visibilty(binding.threeCard, binding.threeGo, stringDecrypt("", 27));
        visibilty(binding.fourCard, binding.fourGo, stringDecrypt("", 27));
        visibilty(binding.fiveCard, binding.fiveGo, stringDecrypt("", 27));
        visibilty(binding.sixCard, binding.sixGo, stringDecrypt("", 27));
        visibilty(binding.sevenCard, binding.sevenGo, stringDecrypt("", 27));

        // Each header toggles its own card. The card, arrow and key in each toggle method must
        // stay paired with the ones passed to visibilty above, or the restored and toggled states
        // drift apart.
        binding.one.setOnClickListener(v -> toggleOne(v));
        binding.two.setOnClickListener(v -> toggleTwo(v));
        binding.three.setOnClickListener(v -> toggleThree(v));
        binding.four.setOnClickListener(v -> toggleFour(v));
        binding.five.setOnClickListener(v -> toggleFive(v));
        binding.six.setOnClickListener(v -> toggleSix(v));
        binding.seven.setOnClickListener(v -> toggleSeven(v));
        // The listener returns onMenuItemClick's result, which is false for every item.
        binding.toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(item));
    }

    /**
     * The clicked view is ignored; only the fixed card, arrow and key decide what changes.
     */
    private void toggleOne(View v) {
        showhide(binding.oneCard, binding.oneGo, stringDecrypt("", 27));
    }

    private void toggleTwo(View v) {
        showhide(binding.twoCard, binding.twoGo, stringDecrypt("", 27));
    }

    private void toggleThree(View v) {
        showhide(binding.threeCard, binding.threeGo, stringDecrypt("", 27));
    }

    private void toggleFour(View v) {
        showhide(binding.fourCard, binding.fourGo, stringDecrypt("", 27));
    }

    private void toggleFive(View v) {
        showhide(binding.fiveCard, binding.fiveGo, stringDecrypt("", 27));
    }

    private void toggleSix(View v) {
        showhide(binding.sixCard, binding.sixGo, stringDecrypt("", 27));
    }

    private void toggleSeven(View v) {
        showhide(binding.sevenCard, binding.sevenGo, stringDecrypt("", 27));
    }

    /**
     * Uses the card's current visibility as the state to flip. A VISIBLE card becomes GONE and its
     * arrow turns from 90 to 0 degrees. Any other state, INVISIBLE included, becomes VISIBLE and
     * the arrow turns from 0 to 90. Both animations take 400 ms, and the new flag is saved under
     * shared_name with apply, which writes in the background.
     */
    private void showhide(View card_name, View go_name, String shared_name) {
        boolean active = card_name.getVisibility() == View.VISIBLE;
        if (active) {
            // The transition must begin before the visibility change so that ChangeBounds animates
            // the layout shift it causes.
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator rotate = ObjectAnimator.ofFloat(go_name, stringDecrypt("", 27), new float[]{90.0f, 0.0f});
            rotate.setDuration(400);
            rotate.start();
            card_name.setVisibility(View.GONE);
            getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE).edit().putBoolean(shared_name, false).apply();
        } else {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new ChangeBounds());
            ObjectAnimator rotate = ObjectAnimator.ofFloat(go_name, stringDecrypt("", 27), new float[]{0.0f, 90.0f});
            rotate.setDuration(400);
            rotate.start();
            card_name.setVisibility(View.VISIBLE);
            getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE).edit().putBoolean(shared_name, true).apply();
        }
    }

    /**
     * Sets a card and its arrow from the saved flag without animation. A key that was never saved
     * reads as true, so cards start open. A duration of 0 makes the animator jump straight to its
     * end value: 90 degrees when open and 0 when closed, the same end angles showhide uses.
     */
    private void visibilty(View card_name, View go_name, String shared_name) {
        boolean hide = getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE)
                .getBoolean(shared_name, true);
        if (hide) {
            card_name.setVisibility(View.VISIBLE);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(go_name, stringDecrypt("", 27), new float[]{0.0f, 90.0f});
            rotate.setDuration(0);
            rotate.start();
            // Writing the flag back stores the true default for a key that was never saved.
            getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE).edit().putBoolean(shared_name, true).apply();
        } else {
            card_name.setVisibility(View.GONE);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(go_name, stringDecrypt("", 27), new float[]{90.0f, 0.0f});
            rotate.setDuration(0);
            rotate.start();
            getSharedPreferences(stringDecrypt("", 27), Context.MODE_PRIVATE).edit().putBoolean(shared_name, false).apply();
        }
    }

    /**
     * The chip text is the only value passed on, so renaming a label changes what handleMenuAction
     * receives.
     */
    private void onChipClick(Chip pChip, View v) {
        AppHelpers.handleMenuAction(context, String.valueOf(pChip.getText()));
    }

    private boolean onMenuItemClick(MenuItem item) {
        // Only an item whose title equals the decoded string opens SearchToolActivity. False is
        // returned either way.
        if (((String) item.getTitle()).equals(stringDecrypt("", 27))) {
            startActivity(new Intent(context, SearchToolActivity.class));
        }
        return false;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from randomNum
    public static String stringDecrypt(String string, int randomNum) {
        try {
            // Every two characters become one byte, with each character's index in the lookup
            // string taken as four bits, high half first. A trailing odd character is dropped.
            int length = string.length() / 2;
            char[] charArray = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(charArray[pos]);
                int low = "".indexOf(charArray[pos + 1]);
                int value = (high << 4) | low;
                bytes[index] = (byte) value;
            }
            // With randomNum 27, the key is 27 ^ 0x16 = 13.
            byte key = (byte) (randomNum ^ 0x16);
            // An input shorter than two characters has no byte 0, so the exception lands in the
            // catch block, which returns the empty string.
            byte current = (byte) (bytes[0] ^ 0x32);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte is XORed with the previous output byte and then with the key, so a
                // wrong byte corrupts every byte after it.
                byte mixed = (byte) (current ^ bytes[index]);
                current = (byte) (mixed ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridge that lets outside code run the private menu handler on a given activity.
     */
    public static boolean onMenuItemClick(ToolsActivity activity, MenuItem item) {
        return activity.onMenuItemClick(item);
    }
}
