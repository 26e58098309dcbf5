/*
 * Handles the HTML for one more page of movies. Jsoup parses the page, and one container element
 * is located. Each entry in it becomes a map of title, tag text and link. The page is collected in
 * the fragment's morelistmap, appended to its main list, and announced to the RecyclerView.
 * Load-more on the binding's root view is finished as succeeded or failed on every path.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class MovieLoadCallback extends com.dradadex.download.utils.ResponseConverter {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding movieBinding;

    /**
     * Same hex-to-bytes and chained-XOR decoding as the other decode helpers, with its own
     * constants. It returns an empty string on any exception.
     */
    public static String decode(String encodedText) {
        try {
            int len = encodedText.length() / 2;
            byte[] data = new byte[len];
            char[] encodedArray = encodedText.toCharArray();

            // Reverse the hexadecimal encoding
            for (int i = 0; i < len; i++) {
                data[i] = (byte) (("0123456789abcdef".indexOf(encodedArray[i * 2]) << 4)
                        | "0123456789abcdef".indexOf(encodedArray[i * 2 + 1]));
            }

            // Reverse the XOR encryption
            byte key = (byte) 0x01;

            data[0] = (byte) (data[0] ^ (byte) (0X62));
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }

            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The first argument is stored as the fragment whose lists this callback fills.
     */
    public MovieLoadCallback(GameFragment positionToDialogHolderMap, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.gameFragment = positionToDialogHolderMap;
        this.movieBinding = fragmentMovieBinding;
    }

    @Override
    public final void onSuccess(Object obj) {
        String string = (String) obj;
        GameFragment gameFragment = this.gameFragment;
        FragmentMovieBinding fragmentMovieBinding = this.movieBinding;

        try {
            // morelistmap holds only the current page, so it is emptied before parsing. Its size
            // later gives the count of rows to insert.
            GameFragment.getMorelistmap(gameFragment).clear();
            // If the selector matches nothing, first() returns null and the parent() call throws.
            // That lands in the catch and marks the load as failed.
            Element initArraylistView = Jsoup.parse(string).select(decode("0a5b09580d001b1409061c5acf6e08677b146e5f015f6f06a7")).first().parent();
            // This branch is reached only when the matched element has no parent. Load-more is
            // still reported as succeeded, with no rows added.
            if (initArraylistView == null) {
                System.out.println(decode("847b374d6e365a6c395363197f6e08677b146e5f015f6f066c6318716b2a4c6c0f"));
            } else {

                Elements searchResults = initArraylistView.select(decode("060c1e594c0d02404108481f1c4c0d0240540a5f1a"));
                for (Element itemElement : searchResults) {
                    String title = itemElement.select(decode("0b050b4846050b4846050b4b5e12091b1700")).attr(decode("110010"));
                    Elements actorInfoList = itemElement.select(decode("1102100e41430c02060843430c020608405f0717010717015c430c020608404004060a49440c0d0f0e1d"));
                    StringBuilder actorNamesBuilder = new StringBuilder();
                    // Each name is followed by the same separator, so the joined text always ends
                    // with one.
                    for (Element actorInfoNode : actorInfoList) {
                        actorNamesBuilder.append(actorInfoNode.text());
                        actorNamesBuilder.append(decode("4e0d"));
                    }
                    // The final two characters are dropped from the joined names, cutting the
                    // separator after the last name. An empty result is left untouched.
                    if (actorNamesBuilder.length() > 0) {
                        actorNamesBuilder.setLength(actorNamesBuilder.length() - 2);
                    }

                    Element thumbmaire = itemElement.select(decode("0a5d1b4c031217484f0310051c07004f40")).first();
                    // Entries without this element are skipped, so the page can hold fewer maps
                    // than there were search results.
                    if (thumbmaire == null) {
                        continue;
                    }

                    String tags = thumbmaire.text();
                    String videoUrlGenerate = thumbmaire.attr(decode("0a1b1602"));

                    // Each map holds three string entries: the title attribute, the element's text
                    // and its link attribute.
                    HashMap<String, String> movieDataMap = new HashMap<>();
                    movieDataMap.put(decode("010d181216"), title);
                    movieDataMap.put(decode("161c1c1908"), tags);
                    movieDataMap.put(decode("17061f"), videoUrlGenerate);
                    GameFragment.getMorelistmap(gameFragment).add(movieDataMap);
                }

                GameFragment.getListmap(gameFragment).addAll(GameFragment.getMorelistmap(gameFragment));
                RecyclerView.Adapter<?> adapter = fragmentMovieBinding.rv.getAdapter();
                Objects.requireNonNull(adapter);
                // The range starts at the size before appending. With 30 rows and 15 new ones, it
                // inserts 15 rows starting at position 30.
                adapter.notifyItemRangeInserted(GameFragment.getListmap(gameFragment).size() - GameFragment.getMorelistmap(gameFragment).size(), GameFragment.getMorelistmap(gameFragment).size());
            }
            fragmentMovieBinding.getRoot().finishLoadMore(true);
        } catch (Exception e) {
            // Parse errors are logged, and load-more is marked as failed.
            e.printStackTrace();
            // Any exception, including a missing adapter, closes load-more as failed; rows already
            // appended to the list stay there.
            fragmentMovieBinding.getRoot().finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        this.movieBinding.getRoot().finishLoadMore(false);
    }
}
