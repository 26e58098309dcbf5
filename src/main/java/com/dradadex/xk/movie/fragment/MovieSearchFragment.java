/*
 * Shows search results for a term in a paged list behind a pull-to-refresh layout. The base URL
 * and the first term come from the arguments, and refresh(code) swaps in a new term and starts
 * again. Each request URL is the base URL, the string from stringDecrypt with 71, the term, that
 * string again, and the page number. refreshList sends it with HttpClient to
 * MovieSearchRefreshCallback, while loadMore sends it with a user-agent header to
 * MovieSearchLoadCallback. The callbacks reach the lists and the page through the static
 * accessors.
 */
package com.dradadex.xk.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ApiRequest;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.sidesheet.u641u645u636ufe9d_2;
import com.dradadex.app.HttpClient;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
	
    private ArrayList<HashMap<String,Object>> listmap = new ArrayList<>();
	private String url;
	private String string;
	private ArrayList<HashMap<String,Object>> morelistmap = new ArrayList<>();
	/**
	 * Page numbers start at 1, unlike the item offsets in MovieFragment; refreshList resets the
	 * page to 1 and loadMore adds 1.
	 */
	private int page = 1;
    
    public static String stringDecrypt(String string,int pin) {
        String regStr = string;
        String waHYD = "";
        try {
            int n = regStr.length() / 2;
            byte[] decode = new byte[n];
            char[] strs = regStr.toCharArray();
            for (int i = 0; i < n; i++) {
                int iHYD = "".indexOf(strs[i * 2]) << 4;
                int iHYDN = "".indexOf(strs[(i * 2) + 1]);
                decode[i] = (byte) (iHYD | iHYDN);
            }
            // For the 71 used in this class, the chaining key is 71 ^ 0x7e = 57.
            byte key = (byte) ( pin ^ 0x7e);
            decode[0] = (byte) (decode[0] ^  0x10);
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

    // 供回调类访问列表数据和页码
    public static ArrayList getListmap(MovieSearchFragment fragment) {
        return fragment.listmap;
    }

    public static int getPage(MovieSearchFragment fragment) {
        return fragment.page;
    }

    public static void setPage(MovieSearchFragment fragment, int page) {
        fragment.page = page;
    }

    public static void setListmap(MovieSearchFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList getMorelistmap(MovieSearchFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setMorelistmap(MovieSearchFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

	public void refresh(String code) {
		string = code;
		
		// autoRefresh(0) fires the refresh listener set in onInitView, so refreshList runs at once
		// with the new term and the page reset to 1.
		binding.srl.autoRefresh(0);
	}
	
	
	@Override
	public void lazyLoad() {}
	
	
	private void refreshList(FragmentMovieBinding binding, RefreshLayout _event) {
		page = 1;
		
		 // A refresh goes through HttpClient.get with both other arguments null, so unlike
		 // loadMore it sets no user-agent header here.
		 HttpClient.get(url + stringDecrypt("",71) + string + stringDecrypt("",71) + page, null, null).enqueue(new MovieSearchRefreshCallback(this,binding));
	}
	
	
	@Override
	public void onInitView(Bundle _viewBundle, FragmentMovieBinding binding, FragmentActivity _activity) {
		binding.rv.setItemViewCacheSize(9999);
		if (getArguments() != null) {
			// Without arguments, url and string stay null, and string concatenation then writes
			// the text null into every request URL.
			url = getArguments().getString(stringDecrypt("",71));
			string = getArguments().getString(stringDecrypt("",71));
		}
		ViewUtils.doOnApplyWindowInsets(binding.rv, new u641u645u636ufe9d_2( 15,binding.rv));
		
		
		binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));
		binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));
		binding.srl.autoRefresh(0);
	}
	
	
	private void loadMore(FragmentMovieBinding binding, RefreshLayout _event) {
		// The page is incremented before the request, so after a refresh the first load-more asks
		// for page 2.
		page++;
		
		ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
		request.url = url + stringDecrypt("",71) + string + stringDecrypt("",71) + page;
		request.header(stringDecrypt("",71), WebSettings.getDefaultUserAgent(context));
		request.build().enqueue(new MovieSearchLoadCallback(this,binding));
	}
	
	
	
	
	
	
}
