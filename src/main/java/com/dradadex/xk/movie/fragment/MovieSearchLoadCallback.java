/*
 * Handles one page of search results for load-more paging. onSuccess empties the previous batch
 * and parses the response into a map keyed by decryptMapKey. It parses the selected entry into a
 * new batch list, appends that batch to the fragment's full list, notifies the adapter of only the
 * appended range and ends the load-more as succeeded. onFailure ends the load-more as failed and
 * lowers the fragment's page counter by one, so the next load-more asks for the same page again.
 */
package com.dradadex.xk.movie.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MovieSearchLoadCallback extends ResponseConverter {
    public final MovieSearchFragment fragment;
    public final FragmentMovieBinding binding;


    public MovieSearchLoadCallback(MovieSearchFragment movieSearchFragment, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.fragment = movieSearchFragment;
        this.binding = fragmentMovieBinding;
    }

    // Decodes the hex text into 4 bytes and undoes the chained XOR.
    public static String decryptMapKey() {
        // Reads exactly eight text characters as four bytes, high nibble first. The first byte is
        // XORed with the initial key, and each later byte is XORed with the fixed key byte and
        // with the already decoded byte before it. Any exception is printed and gives an empty
        // string.
        try {
            String asciiKey = "";

            char[] charArray = "".toCharArray();
            byte[] bytes = new byte[4];

            for (int i = 0; i < bytes.length; ++i) {
                int upperNibble = asciiKey.indexOf(charArray[2 * i]) << 4;
                int lowerNibble = asciiKey.indexOf(charArray[2 * i + 1]);

                bytes[i] = (byte) (upperNibble | lowerNibble);
            }

            byte xorKeyByte = 66;

            byte xorInitialKey = 64;

            bytes[0] = (byte) (bytes[0] ^ xorInitialKey);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ xorKeyByte);
            }

            String hexValue = new String(bytes, "");

            return hexValue;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onSuccess(Object obj) {
        String responseData = (String) obj;
        MovieSearchFragment movieSearchFragment = this.fragment;
        FragmentMovieBinding fragmentMovieBinding = this.binding;
        try {
            // Clears the previous batch object before a new batch list replaces it.
            MovieSearchFragment.getMorelistmap(movieSearchFragment).clear();
            HashMap hashMap2 = (HashMap) new Gson().fromJson(responseData, new TypeToken<HashMap<String, Object>>() {

            }.getType());

            // The entry is written back to JSON and parsed again so that the batch becomes a typed
            // list of maps.
            MovieSearchFragment.setMorelistmap(movieSearchFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap2.get(decryptMapKey
                    ())), new TypeToken<ArrayList<HashMap<String, Object>>>() {

            }.getType()));
            // The batch is appended, not swapped in, so earlier pages stay in the list.
            MovieSearchFragment.getListmap(movieSearchFragment).addAll(MovieSearchFragment.getMorelistmap(movieSearchFragment));
            // A missing adapter throws NullPointerException here, which the catch turns into a
            // failed load-more.
            Objects.requireNonNull(fragmentMovieBinding.rv.getAdapter());
            // The insert starts at the list size before the append. For example, 20 items plus a
            // batch of 10 gives size 30, so the insert is at 30 − 10 = 20 with a count of 10.
            fragmentMovieBinding.rv.getAdapter().notifyItemRangeInserted(MovieSearchFragment.getListmap(movieSearchFragment).size() - MovieSearchFragment.getMorelistmap(movieSearchFragment).size(), MovieSearchFragment.getMorelistmap(movieSearchFragment).size());
            fragmentMovieBinding.getRoot().finishLoadMore(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentMovieBinding.getRoot().finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception obj) {
        this.binding.getRoot().finishLoadMore(false);
        // Moves the page back to undo the advance, so a retry asks for the same page.
        MovieSearchFragment.setPage(this.fragment, MovieSearchFragment.getPage(this.fragment) - 1);
    }
}
