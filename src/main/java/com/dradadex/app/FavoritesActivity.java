/*
 * Lists the saved favorites from FavoriteUtils in a RecyclerView and reloads them on every resume
 * and on pull-to-refresh. Tapping an entry copies fields of its map into an Intent for
 * AppDetailsActivity. Long-pressing opens a confirmation dialog, and its negative button removes
 * the entry through FavoriteUtils. Every key, label and message is produced by this class's
 * stringDecrypt with key 62, so the favorite maps must use the keys that routine yields.
 */
package com.dradadex.app;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.xk.adapter.FavoritesAdapter;
import com.dradadex.xk.base.BaseActivity;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityFavoritesBinding;
import com.dradadex.download.utils.FavoriteUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoritesActivity extends BaseActivity<ActivityFavoritesBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Pull-to-refresh runs the same load path as onResume, and both branches of that path end
        // with finishRefresh so the spinner stops.
        binding.srl.setOnRefreshListener(v -> loadFavorites());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than in initActivity rebuilds the list every time the screen
        // comes back to the foreground.
        loadFavorites();
    }
    @SuppressLint("NotifyDataSetChanged")
    private void loadFavorites() {
        ArrayList<HashMap<String, Object>> list = FavoriteUtils.getFavorites();

        // With no favorites the list is hidden rather than given an empty adapter, and the refresh
        // still has to be finished here.
        if (list.isEmpty()) {
            binding.rv.setVisibility(View.GONE);
            binding.srl.finishRefresh();
        } else {
            binding.rv.setVisibility(View.VISIBLE);
            // A new adapter is built on every load, so the click and long-click listeners are
            // bound again each time instead of being kept from the previous list.
            BaseAdapter<HashMap<String, Object>> adapter = new FavoritesAdapter(list);
                    adapter.setOnItemClickListener((v, obj, pos) -> {
                openDetails(v, obj, pos);
            });
                    adapter.setOnLongItemClickListener((v, obj, pos) -> showItemOptions(v, obj, pos));
                    binding.rv.setAdapter(adapter);
            binding.rv.setLayoutManager(new LinearLayoutManager(context));
            binding.srl.finishRefresh();
        }
    }

    private void openDetails(View v, HashMap<String, Object> data, int pos) {
        Intent intent = new Intent();
        // String.valueOf turns an absent field into the text "null" instead of throwing, so each
        // extra is a String even when the map lacks that key.
        intent.putExtra(stringDecrypt("",62), String.valueOf(data.get(stringDecrypt("", 62))));
        intent.putExtra(stringDecrypt("",62), String.valueOf(data.get(stringDecrypt("", 62))));
        intent.putExtra(stringDecrypt("",62), String.valueOf(data.get(stringDecrypt("", 62))));
        intent.putExtra(stringDecrypt("",62), String.valueOf(data.get(stringDecrypt("", 62))));
        intent.putExtra(stringDecrypt("",62), String.valueOf(data.get(stringDecrypt("", 62))));
        intent.setClass(context, AppDetailsActivity.class);
        startActivity(intent);
    }
    /** 显示删除确认对话框 */
    private void showItemOptions(View v, HashMap<String, Object> data, int index) {
        // The positive button only closes the dialog and the negative button performs the delete,
        // so swapping them would change which choice removes the favorite.
        new MaterialAlertDialogBuilder(context)
                .setTitle(stringDecrypt("",62))
                .setMessage(stringDecrypt("",62) + data.get(stringDecrypt("",62)) + stringDecrypt("",62))
                .setPositiveButton(stringDecrypt("",62), (dialog, which) -> dismissDialog(dialog, which))
                .setNegativeButton(stringDecrypt("",62), (dialog, which) -> deleteFavorite(data, dialog, which))
                .show();

    }
    /** 确认删除该项收藏 */
    public static void deleteFavorite(FavoritesActivity activity, HashMap data, DialogInterface dialog, int which) {
        // Static bridge that lets code holding only the activity reference run the private delete.
        activity.deleteFavorite(data, dialog, which);
    }

    private void deleteFavorite(HashMap<String, Object> data, DialogInterface dialog, int which) {
        String smid = String.valueOf(data.get(stringDecrypt("",62)));
        String packageName;
        // The removal key comes from a second field only when the first checked field is absent.
        // Otherwise the smid value read above is used.
        if (data.get(stringDecrypt("",62)) == null) {
            packageName = String.valueOf(data.get(stringDecrypt("",62)));

        } else {
            packageName = smid;
        }
        FavoriteUtils.removeFavorite(packageName);
        Toast.makeText(context, stringDecrypt("",62), Toast.LENGTH_SHORT).show();
        // Only the adapter already on screen is notified, and the list is not read again from
        // FavoriteUtils here.
        binding.rv.getAdapter().notifyDataSetChanged();
    }
    /** 取消弹窗 */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    /**
     * Each pair of characters becomes one byte, with the high and low nibble taken from each
     * character's position in a lookup alphabet, and a trailing odd character is ignored. The
     * first byte is XORed with a fixed constant. Each later byte is XORed with the already
     * converted previous byte and with key ^ 0x28, so a change in one byte alters every byte after
     * it. Any exception is printed and an empty string is returned.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int realLength = str.length() / 2; // 实际字节长度
            byte[] realBytes = new byte[realLength]; // 实际字节
            // 每次操作两个字符
            char[] charArray = str.toCharArray();
            for (int i = 0; i < realLength; i++) {
                int item = i * 2;
                realBytes[i] = (byte) (("".indexOf(charArray[item]) << 4) | "".indexOf(charArray[item + 1]));
            }
            // 异或操作生成原始字节信息
            byte keyByte = (byte) (key ^ 0x28);
            realBytes[0] = (byte) (realBytes[0] ^ 0x66);
            for (int i = 1; i < realLength; i++) {
                realBytes[i] = (byte) (realBytes[i] ^ realBytes[i - 1] ^ keyByte);
            }
            String result = new String(realBytes, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
