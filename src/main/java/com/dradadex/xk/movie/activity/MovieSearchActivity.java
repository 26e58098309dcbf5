/*
 * Sets up a search screen made of a list of category buttons and a vertical ViewPager2 with one
 * MovieSearchFragment per entry in titles. initActivity fills titles, builds one listmap row per
 * title for MovieButtonAdapter, and runs search with a query taken from the launching Intent. The
 * toolbar menu item runs search again with the text in the edit box. search rebuilds every
 * fragment with the query, and a button click moves both the highlight and the pager to the same
 * index, so titles, listmap and fragments must keep the same order and size.
 */
package com.dradadex.xk.movie.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.dradadex.rjk.R;
import com.dradadex.xk.activity.tools.ClickListener;
import com.dradadex.xk.adapter.ViewPager2Adapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.databinding.ActivitySearchMovieBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.xk.movie.adapter.MovieButtonAdapter;
import com.dradadex.xk.movie.fragment.MovieSearchFragment;
import com.dradadex.app.ActivityCallback;
import com.dradadex.download.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MovieSearchActivity extends BaseActivity<ActivitySearchMovieBinding> {

    /**
     * Rebuilt on each search that gets past the checks; index i belongs to titles index i and to
     * button i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Rows for the button list, one per title in the same order, filled once in initActivity.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private MovieButtonAdapter adapter;


    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Reached through handleItemClick; the one position drives both the highlighted button and the
     * shown page, which works only because the two lists are index-aligned.
     */
    private void onItemClicked(View view, HashMap hashMap, int position) {
        adapter.setSelection(position);
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode != 33), 0.2f);
        immersionBar.navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(new ClickListener(11, this));

        // The number of titles added here sets how many buttons and pages exist; each title is
        // later cut by substringBetween, one piece for the button label and another for the
        // fragment arguments.
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        titles.add(stringDecrypt("", 93));
        System.out.println(stringDecrypt("", 93)
                + getIntent().getStringExtra(stringDecrypt("", 93)));
        binding.searchEdit.setText(getIntent().getStringExtra(stringDecrypt("", 93)));
        // Each map gets a single entry whose value is the piece of the title returned by
        // UiUtils.substringBetween, and that value is shown as the button text.
        for (int i = 0; i < this.titles.size(); i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 93), UiUtils.substringBetween(this.titles.get(i), "",
                    stringDecrypt("", 93)));
            this.listmap.add(map);
        }
        adapter = new MovieButtonAdapter(listmap);
        adapter.setOnItemClickListener(new CallbackRouter(9, this));
        // Highlights the first button, to match page 0, which the new pager adapter starts on.
        adapter.setSelection(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ActivityCallback.bindRoot(binding.getRoot());
        binding.flRv.setLayoutManager(linearLayoutManager);

        binding.flRv.setAdapter(adapter);
        // First search uses the Intent extra; if it is missing or empty, search only shows a toast
        // and no pages are built.
        search(getIntent().getStringExtra(stringDecrypt("", 93)));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks before it starts a search.
        menu.add(0, 0, 0, stringDecrypt("", 93))
                .setIcon(R.drawable.twotone_search_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            search(String.valueOf(binding.searchEdit.getText()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty or null name only shows a toast; a non-empty name builds pages only when
     * UiUtils.isVpnConnected() returns false, and otherwise the current pages stay as they are.
     */
    private void search(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (!UiUtils.isVpnConnected()) {
                Context context = this.context;
                View editText = binding.searchEdit;
                // Clears focus and hides the soft keyboard so the results are not covered.
                editText.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(UiUtils.decodeString(""));
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
                }
                // Resets the highlight because the new adapter opens on page 0.
                adapter.setSelection(0);
                // Detaches the old adapter before the list is cleared, so the pager stops using
                // the old fragment list before it changes.
                binding.viewPager.setAdapter(null);
                fragments.clear();
                for (int i = 0; i < titles.size(); i++) {
                    Bundle data = new Bundle();
                    // Each fragment gets two string arguments: a piece of its own title cut out by
                    // substringBetween, and the search text.
                    data.putString(stringDecrypt("", 93),
                            UiUtils.substringBetween(titles.get(i), stringDecrypt("", 93), ""));
                    data.putString(stringDecrypt("", 93), name);
                    Fragment fragment = new MovieSearchFragment();
                    fragment.setArguments(data);
                    fragments.add(fragment);
                }
                ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, fragments);
                // Keeps up to three pages on each side of the current one alive, so nearby
                // categories start their searches before they are selected.
                binding.viewPager.setOffscreenPageLimit(3);
                binding.viewPager.setAdapter(viewPager2Adapter);
                // Swiping is turned off, so pages change only through button clicks in
                // onItemClicked.
                binding.viewPager.setUserInputEnabled(false);
                binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            }
        } else {
            Toast.makeText(this.context, stringDecrypt("", 93), Toast.LENGTH_SHORT).show();


        }

    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two input characters make one byte, so a trailing odd character is ignored; input
            // shorter than two characters gives len 0, reading bArr[0] then throws, and the catch
            // returns an empty string.
            int len = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[len];
            for (int i = 0; i < len; i++) {
                int i2 = i * 2;
                bArr[i] = (byte) ("".indexOf(charArray[i2]) << 4 | "".indexOf(charArray[i2 + 1]));
            }
            // Each later byte is XORed with the byte decoded just before it and with key ^ 0x3b,
            // so one wrong input byte also spoils every byte after it.
            byte b1 = (byte) (key ^ 0x3b);
            byte b = (byte) (bArr[0] ^ 16);
            bArr[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) (b ^ bArr[i] ^ b1);
                bArr[i] = b;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges that let listener objects created in initActivity reach the private handlers.
     */
    public static void handleBackClick(MovieSearchActivity this_movie_search,
                                        View view) {
        this_movie_search.onBackClicked(view);
    }

    public static void handleItemClick(MovieSearchActivity this_movie_search,
                                                   View view, HashMap hashMap, int i) {
        this_movie_search.onItemClicked(view, hashMap, i);
    }
}
