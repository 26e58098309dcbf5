/*
 * Turns the response text of a movie list request into the fragment's list and rebuilds its
 * RecyclerView. onSuccess parses the text into a map and uses decode to get the key of the entry
 * it needs. It parses that entry again as a list of maps and stores the list on the fragment. It
 * then installs a three-column staggered grid with a new MovieItemAdapter over that list and ends
 * the pull-to-refresh as succeeded. A parse problem, a null along the way or a failed request ends
 * the refresh as failed instead.
 */
package com.dradadex.xk.movie.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.app.fragment.CallbackRouter;
import com.dradadex.xk.movie.adapter.MovieItemAdapter;
import com.dradadex.download.utils.ResponseConverter;

import java.util.ArrayList;
import java.util.HashMap;

public final class MovieLoadCallback extends ResponseConverter {
    public final MovieFragment fragment;
    public final FragmentMovieBinding binding;


    public MovieLoadCallback(MovieFragment movieFragment, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.fragment = movieFragment;
        this.binding = fragmentMovieBinding;
    }

    // Decodes the hex text and undoes the chained XOR.
    public static String decode(String str) {
        // Two text characters become one byte, high nibble first, so an odd trailing character is
        // dropped. The first byte is XORed with a fixed value. Each later byte is XORed with a
        // fixed value and with the byte before it, which has already been decoded, so the work
        // must run left to right. Any exception is printed and gives an empty string.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) (("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1]));
            }
            bArr[0] = (byte) (bArr[0] ^ 85);
            for (int i2 = 1; i2 < length; i2++) {
                bArr[i2] = (byte) ((107 ^ bArr[i2]) ^ bArr[i2 - 1]);
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @Override
    public final void onSuccess(Object obj) {
        MovieFragment movieFragment = this.fragment;
        FragmentMovieBinding fragmentMovieBinding = this.binding;
        String responseData = (String) obj;
        try {
            // The whole response is parsed as a generic string-to-object map. If Gson returns null
            // here, the get call below throws NullPointerException, which the catch handles.
            HashMap hashMap = (HashMap) new Gson().fromJson(responseData, new TypeToken<HashMap<String, Object>>() {

            }.getType());
            // The chosen value is written back to JSON and parsed again so that it becomes a typed
            // list of maps rather than Gson's generic nested objects.
            MovieFragment.setListmap(movieFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {

            }.getType()));
            // Animates the change of layout manager and adapter on the list.
            TransitionManager.beginDelayedTransition(fragmentMovieBinding.rv, new AutoTransition());
            fragmentMovieBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            // The adapter reads the list just stored on the fragment, so setListmap must run
            // first.
            BaseAdapter<HashMap<String, Object>> movieAdapter = new MovieItemAdapter(MovieFragment.getListmap(movieFragment));
            movieAdapter.setOnItemClickListener(new CallbackRouter(2, this));
            fragmentMovieBinding.rv.setAdapter(movieAdapter);
            fragmentMovieBinding.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            fragmentMovieBinding.srl.finishRefresh(false);
        }
    }

    @Override
    public final void onFailure(Exception obj) {
        obj.printStackTrace();
        this.binding.srl.finishRefresh(false);
    }
}
