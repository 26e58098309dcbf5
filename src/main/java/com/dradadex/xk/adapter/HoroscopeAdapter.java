/*
 * Shows a list of maps as cards, each with a text label and a Glide-loaded image, and turns a card
 * tap into a selection. Taps work only after setmOnItemClickListener supplies a listener. The tap
 * handler takes a callback, a dialog and a list from that listener and closes the dialog. It then
 * saves the tapped entry's value in private SharedPreferences and passes the same value to
 * HomeToolsFragment.switchHoroscope.
 */
package com.dradadex.xk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.rjk.R;
import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.app.fragment.HoroscopeSwitchCallback;
import com.dradadex.xk.base.BackgroundLoadTask;

import java.util.ArrayList;
import java.util.HashMap;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {
	
	/**
	 * Held by reference, not copied, so getItemCount and every bind read the caller's list
	 * directly.
	 */
	ArrayList<HashMap<String, Object>> _data;
	Context context;
    /**
     * Stays null until the setter runs, and while it is null, card taps do nothing.
     */
    private BackgroundLoadTask mOnItemClickListener;
	
	public HoroscopeAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
		_data = _arr;
		context = _ctx;
        
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
		// Inflating with a null parent drops the row's XML layout params, so the next lines set
		// full width and content height.
		View _view = ((LayoutInflater) _parent.getContext().getSystemService(stringDecrypt("", 62))).inflate(R.layout.item_horoscope, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		_view.setLayoutParams(_lp);
		return new ViewHolder(_view);
	}

	@Override
	public void onBindViewHolder(ViewHolder _holder, final int _position) {
		View _view = _holder.itemView;

        final MaterialCardView bg = _view.findViewById(R.id.cardview);
		final TextView subtitle = _view.findViewById(R.id.name);
		final androidx.appcompat.widget.AppCompatImageView img = _view.findViewById(R.id.img);
		
		// The cast requires a CharSequence value here, or a ClassCastException is thrown.
		subtitle.setText((CharSequence) _data.get(_position).get(stringDecrypt("", 62)));
		 Glide.with(context)
		.load(_data.get(_position).get(stringDecrypt("", 62))).centerCrop()
		.priority(Priority.IMMEDIATE)
		.into(img);


        bg.setOnClickListener(v -> {
            if (mOnItemClickListener != null && _position != RecyclerView.NO_POSITION) {
                androidx.transition.HoroscopeItemListener listener = (androidx.transition.HoroscopeItemListener) mOnItemClickListener;
                HoroscopeSwitchCallback callback = (HoroscopeSwitchCallback) listener.callback;
                AlertDialog dialog = (AlertDialog) listener.dialog;
                // The tapped position indexes this list rather than _data, so both lists must keep
                // their entries in the same order.
                ArrayList list = (ArrayList) listener.list;
                dialog.dismiss();
                HomeToolsFragment fragment = callback.homeToolsFragment;
                // remember the chosen item and show it
                fragment.context.getSharedPreferences(HoroscopeSwitchCallback.decode(""), Context.MODE_PRIVATE).edit()
                        .putString(HoroscopeSwitchCallback.decode(""),
                                String.valueOf(((HashMap) list.get(_position)).get(HoroscopeSwitchCallback.decode(""))))
                        .apply();
                // apply() writes asynchronously, so the switch runs without waiting for the saved
                // value to reach disk.
                HomeToolsFragment.switchHoroscope(fragment,
                        String.valueOf(((HashMap) list.get(_position)).get(HoroscopeSwitchCallback.decode(""))));
            }
        });
	}

	@Override
	public int getItemCount() {
		return _data.size();
	}

	public void setmOnItemClickListener(BackgroundLoadTask mItemClickListener){
        this.mOnItemClickListener = mItemClickListener;
    }

	public class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View _view) {
			super(_view);


		}
	}
	/**
	 * Converts character pairs to bytes, then undoes an XOR chain. For each pair, the first
	 * character's position in find is the high nibble and the second's is the low nibble, e.g.
	 * positions 3 and 10 give (3 << 4) | 10 = 58.
	 */
	public static String stringDecrypt(String string, int key) {
		String find = "";
		String replace = "";

		try {

			int len = string.length() / 2;
			final char[] hex = string.toCharArray();
			final byte[] res = new byte[len];

			for (int i = 0, j = 0; i < len; i++) {
				final int h = find.indexOf(hex[j++]);
				final int l = find.indexOf(hex[j++]);
				res[i] = (byte) ((h << 4) | l);
			}

			// now use the key to un-xor and decrypt
			res[0] ^= 23;
			// Each byte is XORed with the already decoded byte before it, the key and 90. Every
			// call here passes 62, and 62 ^ 90 = 100, so bytes 0x20, 0x30 become 0x20 ^ 23 = 55,
			// then 0x30 ^ 55 ^ 100 = 99.
			for (int i = 1; i < len; i++) {
				res[i] ^= res[i - 1] ^ key ^ 90;
			}

			return new String(res, replace);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
