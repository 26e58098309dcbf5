/*
 * Runs a search screen with a text field, a category picker and a tab strip over a ViewPager2
 * whose pages are rebuilt for each search. The picker list built in initActivity puts a category
 * label on switchButton. Searching or picking calls switchTab with that label and the typed text.
 * switchTab clears the shared titles and fragments lists, fills them for the matching category,
 * and wires a new adapter and TabLayoutMediator. The configureTab callbacks read titles by
 * position, so both lists must stay in the same order, and onBackPressed and onDestroy later use
 * the web fragment kept in a field.
 */
package com.dradadex.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.adapter.SwitchListAdapter;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchBinding;
import com.dradadex.app.fragment.HlxAppFragment;
import com.dradadex.app.fragment.HlxSqAppFragment;
import com.dradadex.app.fragment.MusicOneFragment;
import com.dradadex.app.fragment.MusicTwoFragment;
import com.dradadex.app.fragment.SniffAudioFragment;
import com.dradadex.app.fragment.SniffImageFragment;
import com.dradadex.app.fragment.SniffVideoFragment;
import com.dradadex.app.fragment.SniffWebFragment;
import com.dradadex.app.fragment.StickerFragment;
import com.dradadex.app.fragment.VxatAppFragment;
import com.dradadex.app.fragment.WallFragment;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Every view used below is reached through the binding field inherited from BaseActivity.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    
    /**
     * Page fragments for each category, replaced each time switchTab builds that category. Fields
     * of categories not chosen keep their earlier instances, so sniffWebFragment can stay non-null
     * after the user switches to another category.
     */
    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    
    /**
     * Pages and tab titles for the current category, cleared and refilled by switchTab; entry i of
     * titles labels page i of fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    
    /**
     * Called as the last step of initActivity; the body is empty.
     */
    private void initData() {
        
    }
    
    /**
     * Gives outside code the same binding this activity uses.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        
        // The status and navigation bars take the screen background colour, and the window fits
        // the system bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_background);
        immersionBar.navigationBarColor(R.color.color_background);
        // 33 = night mode with the normal UI type
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        // Uses the same test as the status bar, so every uiMode other than 33, such as a day mode,
        // gets dark navigation icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        // The builder calls above only record settings; init() applies them to the window.
        immersionBar.init();
        
        binding.searchEdit.addTextChangedListener(new ToolTextWatcher(this, 0));
        
        // The three arrays run in parallel: entry i of items, icons and descs describes one picker
        // row, so they must keep the same length and order, since the loop below reads all three
        // up to items.length.
        String[] items = {
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
        };
        String[] icons = {
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
        };
        String[] descs = {
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
            stringDecrypt("", 83),
        };
        
        // Each row becomes a map under three fixed keys; onSwitchItemClick reads entries back with
        // the same decoded keys, so a key changed here must change there too.
        ArrayList<HashMap<String, Object>> map_list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 83), items[i]);
            map.put(stringDecrypt("", 83), icons[i]);
            map.put(stringDecrypt("", 83), descs[i]);
            map_list.add(map);
        }
        
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(map_list);
        // The listener passes the adapter on so the handler can mark the chosen row as selected.
        switchListAdapter.setOnItemClickListener((view, map, position) ->
                onSwitchItemClick(switchListAdapter, view, map, position));
        binding.switchRv.setAdapter(switchListAdapter);
        
        binding.switchLayout.setOnClickListener(this::onSwitchLayoutClick);
        binding.switchButton.setOnClickListener(this::onSwitchButtonClick);
        binding.searchText.setOnClickListener(this::onSearchClick);
        binding.searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        
        // Builds pages for the button's starting label and the current text; with an empty field,
        // switchTab only hides the tabs and pager.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history only in the web category, only while page 0 (where
        // switchTab places sniffWebFragment) is shown, and only if the WebView can go back; every
        // other case closes the activity.
        if (binding.switchButton.getText().equals(stringDecrypt("", 83)) && sniffWebFragment != null) {
            if (binding.viewpager.getCurrentItem() == 0 && sniffWebFragment.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    
    @Override
    public void onDestroy() {
        // The WebView of the last web fragment is destroyed before the base teardown, even when a
        // different category is shown now.
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }
    
    /**
     * Static entry point that forwards to the private handler, passing the raw HashMap through
     * unchecked.
     */
    public static void onListItemClick(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap map, int position) {
        activity.onSwitchItemClick(adapter, view, map, position);
    }

    /**
     * Closes the picker with the card-to-button transition and puts the chosen entry on the button
     * and in the search hint. It then marks the row selected and rebuilds the pages for that entry
     * using the text already typed.
     */
    private void onSwitchItemClick(SwitchListAdapter adapter, View view, HashMap<String, Object> map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt("", 83))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt("", 83))));
        adapter.setSelection(position);
        switchTab(String.valueOf(map.get(stringDecrypt("", 83))), String.valueOf(binding.searchEdit.getText()));
    }

    /**
     * A tap on the picker background closes it with the same transition used after a choice but
     * leaves the category unchanged.
     */
    private void onSwitchLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.switchCard, binding.switchButton);
    }
    
    /**
     * Hides the keyboard first when the input method is active, then shows the picker and animates
     * from the button to the card.
     */
    private void onSwitchButtonClick(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 83));
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        UiUtils.transitionView(binding.getRoot(), binding.switchButton, binding.switchCard);
    }
    
    /**
     * When searchText matches the label compared here and holds text, the handler hides the
     * keyboard and reruns switchTab. Otherwise it acts as a back press, which can step back in the
     * web history or close the activity.
     */
    private void onSearchClick(View view) {
        if (binding.searchText.getText().equals(stringDecrypt("", 83))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 83));
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        } else {
            onBackPressed();
        }
    }
    
    /**
     * Only the IME search action is handled; other actions return false so default handling
     * continues.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(stringDecrypt("", 83));
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
            }
            binding.tabs.setVisibility(View.VISIBLE);
            switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        }
        // Returns true even when no search ran, so the search key is consumed.
        return true;
    }
    
    /**
     * One callback per category, each looking up the title at the same position in titles.
     * TabLayoutMediator calls it for each tab when attach() builds the strip.
     */
    private void configureTab0(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    
    private void configureTab1(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    
    private void configureTab2(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    
    private void configureTab3(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    
    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String hex, int first) {
        // Each pair of characters becomes one byte, with each character's index in hexSymbol used
        // as a nibble and the first giving the high four bits. A trailing odd character is dropped
        // by the halving, so a length of 5 gives 2 bytes.
        try {
            int hexLength = hex.length();
            int byteArrayLength = hexLength / 2;
            char[] charArray = hex.toCharArray();
            byte[] bytes = new byte[byteArrayLength];
            String hexSymbol = "";
            for (int i = 0; i < byteArrayLength; i++) {
                int hexIndex = i * 2;
                int k = hexSymbol.indexOf(charArray[hexIndex]) << 4;
                bytes[i] = (byte) (k | hexSymbol.indexOf(charArray[hexIndex + 1]));
            }
            // For first = 83, keyByte is 0x53 ^ 0x55 = 0x06. The first byte is XORed with 0x27,
            // and each later byte with keyByte and with the byte before it, which is already
            // decoded.
            byte keyByte = (byte) (first ^ 0x55);
            bytes[0] = (byte) (bytes[0] ^ 0x27);
            for (int i = 1; i < byteArrayLength; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed, and the method returns an empty string instead of
            // throwing.
            e.printStackTrace();
        }
        return "";
    }
    
    private void switchTab(String switchText, String searchText) {
        // Both lists are cleared first, so pages from the previous category never mix in. An empty
        // search text leaves them empty and hides the tab strip and pager.
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(searchText)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
            return;
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
        }
        // The label is compared with four category labels in turn, and a label matching none adds
        // no pages.
        if (switchText.equals(stringDecrypt("", 83))) {
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            
            // The web fragment is page 0 and the only page here given the search text;
            // onBackPressed relies on that position.
            sniffWebFragment = new SniffWebFragment(searchText);
            sniffImageFragment = new SniffImageFragment();
            sniffVideoFragment = new SniffVideoFragment();
            sniffAudioFragment = new SniffAudioFragment();
            
            fragments.add(sniffWebFragment);
            fragments.add(sniffImageFragment);
            fragments.add(sniffVideoFragment);
            fragments.add(sniffAudioFragment);
            
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            // With the offscreen limit equal to the page count, every page of the category stays
            // loaded on either side of the current one.
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            // Swiping between pages is turned off for the web category only, so its pages change
            // just by tab taps; the other three categories allow swiping.
            binding.viewpager.setUserInputEnabled(false);
            
            // A new mediator links the tab strip to the new adapter and names the tabs through
            // configureTab0.
            new TabLayoutMediator(
                binding.tabs,
                binding.viewpager, 
                this::configureTab0
            ).attach();
        }
        
        if (switchText.equals(stringDecrypt("", 83))) {
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            
            // Both music pages receive the same search text.
            musicOneFragment = new MusicOneFragment(searchText);
            musicTwoFragment = new MusicTwoFragment(searchText);
            
            fragments.add(musicOneFragment);
            fragments.add(musicTwoFragment);
            
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            
            new TabLayoutMediator(
                binding.tabs,
                binding.viewpager, 
                this::configureTab1
            ).attach();
        }
        
        if (switchText.equals(stringDecrypt("", 83))) {
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            
            // The two WallFragment pages differ only in the boolean flag; the third page holds
            // stickers for the same text.
            wallFragment1 = new WallFragment(searchText, false);
            wallFragment2 = new WallFragment(searchText, true);
            stickerFragment = new StickerFragment(searchText);
            
            fragments.add(wallFragment1);
            fragments.add(wallFragment2);
            fragments.add(stickerFragment);
            
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            
            new TabLayoutMediator(
                binding.tabs,
                binding.viewpager, 
                this::configureTab2
            ).attach();
        }
        
        if (switchText.equals(stringDecrypt("", 83))) {
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            titles.add(stringDecrypt("", 83));
            
            // Each of the three app pages receives the same search text.
            vxatAppFragment = new VxatAppFragment(searchText);
            hlxAppFragment = new HlxAppFragment(searchText);
            hlxSqAppFragment = new HlxSqAppFragment(searchText);
            
            fragments.add(vxatAppFragment);
            fragments.add(hlxAppFragment);
            fragments.add(hlxSqAppFragment);
            
            // These are the same adapter, page-limit and mediator steps as the other categories,
            // with swiping on and titles from configureTab3.
            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
            binding.viewpager.setOffscreenPageLimit(fragments.size());
            binding.viewpager.setAdapter(viewPager2Adapter);
            binding.viewpager.setUserInputEnabled(true);
            
            new TabLayoutMediator(
                binding.tabs,
                binding.viewpager, 
                this::configureTab3
            ).attach();
        }
    }
}
