/*
 * Turns an HTML page into game list entries and shows them in a three-column grid. onSuccess
 * parses the reply with Jsoup, walks the item elements under a container, and stores three values
 * per item as a map in the GameFragment's list map. It then installs a new GameSearchAdapter over
 * that list and finishes the refresh as successful. Every failure path finishes it as
 * unsuccessful.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.xk.activity.tools.ToolsDispatchCallback;
import com.dradadex.xk.adapter.GameSearchAdapter;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.download.utils.ResponseConverter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.HashMap;
import java.util.Iterator;

public final class GameListLoadCallback extends ResponseConverter {
  public final GameFragment gameFragment;
  public final FragmentMovieBinding binding;

  public GameListLoadCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
    super(1);
    this.gameFragment = gameFragment;
    this.binding = fragmentMovieBinding;
  }

  /**
   * Same hex-plus-chained-XOR scheme as the other callbacks, with 0x69 for the first byte and 69
   * for the rest. Example: 0x40 0x41 gives 0x40^0x69=0x29, then 0x41^0x29^0x45=0x2D.
   */
  public static String decode(String hexInput) {
    try {
      int len = hexInput.length() / 2;
      char[] hexChars = hexInput.toCharArray();
      byte[] decodedBytes = new byte[len];
      for (int i = 0; i < len; i++) {
        int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
        int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
        decodedBytes[i] = (byte) ((high << 4) | low);
      }
      // 双重异或解密（混淆特征）
      byte key = (byte) 69;
      for (int i = 0; i < decodedBytes.length; i++) {
        decodedBytes[i] = (i == 0) ?
                (byte) (decodedBytes[i] ^ 0x69) :
                (byte) (decodedBytes[i] ^ decodedBytes[i - 1] ^ key);
      }
      return new String(decodedBytes, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    String str = (String) obj;
    FragmentMovieBinding fragmentMovieBinding = this.binding;
    try {
      // Items are read from the parent of the first element matching the selector.
      Element value = Jsoup.parse(str).select(decode("011f4d1c49445f504d42581e8b2a4c233f502a1b451b2b42e3")).first().parent();
      if (value == null) {
        System.out.println(decode("8f3f73092a721e287d17275d3b2a4c233f502a1b451b2b4228275c352f6e08284b"));
        fragmentMovieBinding.srl.finishRefresh(false);
        return;
      }
      Iterator it = value.select(decode("0d485a1d08494604054c0c5b5808494604104e1b5e")).iterator();
      while (true) {
        GameFragment gameFragment = this.gameFragment;
        if (!it.hasNext()) {
          break;
        }
        Element jsonNode = (Element) it.next();
        // The first value is an attribute of the first matching descendant; attr yields an empty
        // string when it is absent.
        String string = jsonNode.select(decode("00414f0c02414f0c02414f0f1a564d5f5344")).attr(decode("1a4454"));
        Iterator it2 = jsonNode.select(decode("1a46544a05074846424c07074846424c041b43534543534518074846424c040440424e0d0048494b4a59")).iterator();
        StringBuilder sb = new StringBuilder();
        while (it2.hasNext()) {
          sb.append(((Element) it2.next()).text());
          sb.append(decode("4549"));
        }
        if (sb.length() > 0) {
          sb.setLength(sb.length() - 2);
        }
        // Items lacking this element are skipped, so the list may hold fewer entries than matched
        // items.
        Element asNode = jsonNode.select(decode("01195f084756530c0b4754415843440b04")).first();
        if (asNode == null) {
          continue;
        }
        String asText = asNode.text();
        String field = asNode.attr(decode("015f5246"));
        // The map holds the attribute read above plus the text and an attribute of asNode.
        HashMap hashMap = new HashMap<>();
        hashMap.put(decode("8c3b601c2b4b"), string);
        hashMap.put(decode("8f03622b0e7f"), asText);
        hashMap.put(decode("803f681d2d6e"), field);
        // Appends to the fragment's list without clearing it, so repeated successes add to the
        // entries already there.
        GameFragment.getListmap(gameFragment).add(hashMap);
      }
      GameFragment gameFragment = this.gameFragment;
      TransitionManager.beginDelayedTransition(fragmentMovieBinding.rv, new AutoTransition());
      // Each success installs a new layout manager and adapter, both over the same list map.
      fragmentMovieBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
      GameSearchAdapter gameSearchAdapter = new GameSearchAdapter(GameFragment.getListmap(gameFragment));
      gameSearchAdapter.setOnItemClickListener(new ToolsDispatchCallback(21, this));
      fragmentMovieBinding.rv.setAdapter(gameSearchAdapter);
      // The refresh is marked successful only after the adapter is attached.
      fragmentMovieBinding.srl.finishRefresh(true);
    } catch (Exception e2) {
      e2.printStackTrace();
      fragmentMovieBinding.srl.finishRefresh(false);
    }
  }

  @Override
  public final void onFailure(Exception exc) {
    // Ends the pull-to-refresh as unsuccessful so the spinner stops.
    exc.printStackTrace();
    this.binding.srl.finishRefresh(false);
  }
}
