/*
 * Shows a paged movie list behind a pull-to-refresh layout. onInitView reads the request URL from
 * the arguments and starts a refresh at once. refreshList and loadMoreList then put the current
 * page offset into the URL, send the request with the default user agent, and pass the response to
 * MovieLoadCallback or MovieLoadMoreCallback. Those callbacks work on listmap and morelistmap
 * through the static accessors.
 */
package com.dradadex.xk.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ApiRequest;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieFragment extends BaseFragment<FragmentMovieBinding> {
	
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	private String url;
	private int page;
	private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
    
    public static String stringDecrypt(String slatString,int pin) {
        String waHYD = "";
        String regStr = slatString;
        try {
            char[] strs = regStr.toCharArray();
            int n = strs.length / 2;
            byte[] decode = new byte[n];
            for (int i = 0; i < n; i++) {
                int iHYD = waHYD.indexOf(strs[i * 2]) << 4;
                int iHYDN = waHYD.indexOf(strs[(i * 2) + 1]);
                decode[i] = (byte) (iHYD | iHYDN);
            }
            // This is the same scheme as the other stringDecrypt methods with different constants;
            // for the 74 used in this class, the chaining key is 74 ^ 0x10 = 90.
            byte key = (byte) (pin ^ 0x10);
            decode[0] = (byte) (decode[0] ^ 0x65);
            for (int i = 1; i < n; i++) {
                decode[i] = (byte) (decode[i] ^ decode[i - 1] ^ key);
            }
            regStr = new String(decode, waHYD);
            return regStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供回调类访问列表数据
    public static ArrayList getListmap(MovieFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MovieFragment fragment, ArrayList listmap) {
        // This replaces the list object itself, so anything still holding the old list no longer
        // sees the changes made here.
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(MovieFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static ArrayList getMorelistmap(MovieFragment fragment) {
        return fragment.morelistmap;
    }

	@Override
	public void lazyLoad() {}
	
	
	private void refreshList(FragmentMovieBinding binding,final RefreshLayout _event) {
		page = 0;
		
		ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
		// String.replace swaps every occurrence of the decoded token in url for the offset. url
		// stays null when the fragment has no arguments, and this call then throws.
		request.url = url.replace(stringDecrypt("", 74), String.valueOf(page));
		request.header(stringDecrypt("",74), WebSettings.getDefaultUserAgent(context));
		request.build().enqueue(new MovieLoadCallback(this,binding));
	}
	
	
	@Override
	public void onInitView(Bundle _viewBundle, FragmentMovieBinding binding, FragmentActivity _activity) {
		binding.rv.setItemViewCacheSize(9999);
		if(getArguments() != null) {
			url = getArguments().getString(stringDecrypt("",74));
		}
		
		binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreList(binding, refreshLayout));
		// A delay of 0 starts the first refresh right away, which runs refreshList through the
		// listener set just above.
		binding.srl.autoRefresh(0);
	}
	
	
	
	private void loadMoreList(FragmentMovieBinding binding,final RefreshLayout _event) {
		// page is an item offset that steps by 30: a refresh asks for 0, then each load-more asks
		// for 30, 60 and so on.
		page += 30;
		
		ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
		request.url = url.replace(stringDecrypt("", 74), String.valueOf(page));
		request.header(stringDecrypt("",74), WebSettings.getDefaultUserAgent(context));
		request.build().enqueue(new MovieLoadMoreCallback(this,binding));
	}
	
	
}
