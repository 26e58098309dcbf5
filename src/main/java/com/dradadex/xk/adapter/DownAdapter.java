/*
 * Lists Aria download tasks as ItemDownBinding rows showing a state label, progress bar, icon,
 * name, completion time and size, and starts, stops, resumes or cancels tasks through Aria's
 * download API. mPositions maps each entity's key (URL for single downloads, group hash for
 * groups) to its list index. setProgress and updateState use that map to find the row to replace
 * when a task changes. Long-pressing a row opens a dialog whose two buttons remove the entry and
 * cancel the task, either keeping or deleting the file. Cancelled entities cause the key-to-index
 * map to be rebuilt; other updates replace one row in place.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemDownBinding;
import com.dradadex.download.utils.UiUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.material.color.MaterialColors;

public class DownAdapter extends BaseAdapter<AbsEntity> {
  /**
   * Key-to-index lookup, built in the constructor and rebuilt only when updateState handles a
   * cancelled entity.
   */
  private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

  /**
   * The list is cast to a raw ArrayList for the base class, so callers must pass an ArrayList or
   * the cast fails. Keys are indexed in list order. If two entities share a key, the later index
   * overwrites the earlier one, and entities of neither download type all share the empty key.
   */
  public DownAdapter(List<AbsEntity> data) {
    super((ArrayList) data);
    int count = 0;
    for (AbsEntity entity : data) {
      mPositions.put(getKey(entity), count);
      ++count;
    }
  }

  @Override
  public int getItemViewType(int position, AbsEntity item) {
    return 0;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
    return ItemDownBinding.class;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, AbsEntity item, int position, int viewType, ArrayList<AbsEntity> data) {
    // All binding happens in handleProgress, so each bind resets the row's label, icon, listeners
    // and texts for recycled views.
    handleProgress(viewBinding, item);
  }

  /**
   * 处理进度条信息
   *
   * @param entity AbsEntity
   */
  @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
  private void handleProgress(ViewBinding holder, AbsEntity entity) { ItemDownBinding binding = (ItemDownBinding) holder;
    // The switch picks a state label. For completed tasks it also hides the progress bar and asks
    // MediaScannerConnection to scan the finished file (the file path for single downloads, the
    // alias for groups), then broadcasts the resulting URI once the scan finishes. States not
    // listed keep the initial empty label.
    int state = entity.getState();
    String taskState = "";
    switch (state) {
      case DownloadEntity.STATE_OTHER:
      case DownloadEntity.STATE_FAIL:
        taskState = stringDecrypt("", 77);
        break;
      case DownloadEntity.STATE_COMPLETE:
        taskState = stringDecrypt("", 77);
        binding.progressBar.setProgress(100);
        binding.progressBar.setVisibility(View.INVISIBLE);
        String path;
        if (isSimpleDownload(entity)) {
          path = ((DownloadEntity) entity).getFilePath();
        } else {
          path = ((DownloadGroupEntity) entity).getAlias();
        }
        // The context is cast to Activity here, so the adapter must be attached with an Activity
        // context whenever a completed task is bound.
        MediaScannerConnection.scanFile((Activity) context,
                new String[]{path},
                null, (path1, uri) -> broadcastMediaScan(path1, uri));
        break;
      case DownloadEntity.STATE_STOP:
        taskState = stringDecrypt("", 77);
        break;
      case DownloadEntity.STATE_PRE:
      case DownloadEntity.STATE_POST_PRE:
      case DownloadEntity.STATE_RUNNING:
        taskState = stringDecrypt("", 77);
        break;
      case DownloadEntity.STATE_WAIT:
        taskState = stringDecrypt("", 77);
        break;
    }
    // The percentage uses long arithmetic, so current*100 stays in range for large files; for
    // example, 512 of 2048 bytes gives 51200/2048 = 25. A zero size gives 0 instead of dividing by
    // zero. This value overwrites the 100 set for completed tasks.
    long len = entity.getFileSize();
    long current = entity.getCurrentProgress();
    final int progress = len == 0 ? 0 : (int) (current * 100 / len);
    binding.button.setText(taskState);
    binding.progressBar.setProgress(progress);

        // getStr() picks the icon. Two fixed labels each get a padded, tinted built-in drawable on
        // a primary-coloured card, and any other value is handed to Glide as an image source with
        // no padding or tint. A null getStr() throws here, and the exception is only printed, so
        // the icon keeps whatever the recycled view last showed.
        try {
            if (entity.getStr().equals(stringDecrypt("", 77))) {

                binding.imageview1.setPadding(UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorPrimary, R.color.color_primary));
                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_background)));
                com.bumptech.glide.Glide.with(context)
                        .load(R.drawable.icon_music)
                        .into(binding.imageview1);

            } else if (entity.getStr().equals(stringDecrypt("", 77))) {
                binding.imageview1.setPadding(UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f), UiUtils.dpToPx(context, 14f));
                binding.iconCard.setCardBackgroundColor(MaterialColors.getColor(context, android.R.attr.colorPrimary, R.color.color_primary));

                binding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_background)));
                com.bumptech.glide.Glide.with(context).load(R.drawable.icon_play).into(binding.imageview1);

            } else {
                // Padding, card colour and tint are reset explicitly because a recycled row may
                // still carry the settings from the built-in-icon branches.
                binding.imageview1.setPadding(UiUtils.dpToPx(context, 0f), UiUtils.dpToPx(context, 0f), UiUtils.dpToPx(context, 0f), UiUtils.dpToPx(context, 0f));

                binding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_background));
                binding.imageview1.setImageTintList(null);
                com.bumptech.glide.Glide.with(context).load(entity.getStr()).into(binding.imageview1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
            // A new listener is created on each bind and captures this entity, so a click acts on
            // the entity most recently bound to the row.
            TaskButtonListener taskButtonListener = new TaskButtonListener(this, entity);

    binding.button.setOnClickListener(taskButtonListener);

    String titleName;
    if (isSimpleDownload(entity)) {
      titleName = ((DownloadEntity) entity).getFileName();
    } else {
      titleName = ((DownloadGroupEntity) entity).getAlias();
    }
    binding.name.setText(titleName);

    // The completion timestamp is written into the speed field, but the branch below decides
    // whether it is visible.
    Date StartTime = new Date(entity.getCompleteTime());
    DateFormat format = new SimpleDateFormat(stringDecrypt("", 77));
    binding.speed.setText(format.format(StartTime));

    // When the label matches this state text, the row shows the total size and the timestamp;
    // otherwise it shows current size over total size and hides the timestamp.
    if (taskState.equals(stringDecrypt("", 77))) {
      binding.fileSize.setText(CommonUtil.formatFileSize(entity.getFileSize()));
      binding.speed.setVisibility(View.VISIBLE);
    } else {
      binding.fileSize.setText(covertCurrentSize(current) + stringDecrypt("", 77) + CommonUtil.formatFileSize(len));
      binding.speed.setVisibility(View.INVISIBLE);
    }
      // showRemoveDialog returns false, so the long-click is not reported as consumed.
      binding.cardview.setOnLongClickListener(v -> showRemoveDialog(entity, v));
  }

    /**
     * 根据下载地址在队列中找到该条下载信息的位置
     */
    private synchronized int indexItem(String key) {
        // Linear scan over the key set; returns -1 when the key is absent.
        int position = -1;
        Set<String> keys = mPositions.keySet();
        for (String k : keys) {
            if (k.equals(key)) {
                position = mPositions.get(k);
                break;
            }
        }
        return position;
    }

    /**
     * Returns the URL for single downloads and the group hash for groups; any other entity type
     * falls back to an empty key.
     */
    private String getKey(AbsEntity entity) {
        if (entity instanceof DownloadEntity) {
            return ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            return ((DownloadGroupEntity) entity).getGroupHash();
        }
        return "";
    }

    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    private String covertCurrentSize(long current) {
        // A negative byte count gets a fixed label instead of a formatted size.
        if (current < 0) {
            return stringDecrypt("", 77);
        }
        return CommonUtil.formatFileSize(current);
    }

    private void cancel(AbsEntity entity, boolean removeFile) {
        // Null entities and the id -1 are skipped, so nothing reaches Aria for an entry without a
        // stored task id. Each task type goes through its matching Aria loader, and unlisted types
        // are ignored. removeFile decides whether the downloaded file is deleted as well.
        if (entity == null || entity.getId() == -1) {
            return;
        }
        int taskType = entity.getTaskType();
        if (taskType == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        } else if (taskType == ITaskWrapper.D_FTP_DIR) {
            Aria.download(context)
                    .loadFtpDir(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        } else if (taskType == ITaskWrapper.D_HTTP || taskType == ITaskWrapper.M3U8_VOD) {
            Aria.download(context)
                    .load(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        } else if (taskType == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .cancel(removeFile);
        }
    }
    /**
     * Runs from the scan-completed callback and sends a broadcast whose data is the URI the
     * scanner returned.
     */
    private void broadcastMediaScan(String fileName, Uri uri) {
        Intent scanIntent = new Intent(stringDecrypt("", 77));
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    private void onRemoveConfirmed(AlertDialog dialog, AbsEntity entity, View viewbtt) {
        // The dialog is dismissed by hand because the button listener replaced after show skips
        // the dialog's automatic dismissal. The row is removed before cancel runs, and the file is
        // kept.
        dialog.dismiss();
        data.remove(entity);
        notifyDataSetChanged();
        cancel(entity, false);
    }

    /**
     * Same steps as onRemoveConfirmed, but cancel also deletes the downloaded file.
     */
    private void onRemoveAndDeleteConfirmed(AlertDialog dialog, AbsEntity entity, View viewbtt) {
        dialog.dismiss();
        data.remove(entity);
        notifyDataSetChanged();
        cancel(entity, true);
    }

    /**
     * Static entry point that binds the dialog buttons through a given adapter instance.
     */
    public static void onEntityDialogShown(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        adapter.bindDialogButtons(dialog, entity, dialogInterface);
    }

    /**
     * getButton returns the buttons only after the dialog is shown, which is why this runs from
     * the show listener.
     */
    private void bindDialogButtons(AlertDialog dialog, AbsEntity entity, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onRemoveConfirmed(dialog, entity, v));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> onRemoveAndDeleteConfirmed(dialog, entity, v));
    }

    private boolean showRemoveDialog(AbsEntity entity, View v) {
        // Buttons are created with null listeners and rebound in the show listener, so their
        // clicks reach the remove handlers.
        AlertDialog.Builder b = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 77), null)
                .setNegativeButton(stringDecrypt("", 77), null);
        AlertDialog dialog = b.create();
        dialog.setTitle(stringDecrypt("", 77));
        dialog.setMessage(stringDecrypt("", 77));
        dialog.setOnShowListener(dialogInterface -> bindDialogButtons(dialog, entity, dialogInterface));
        // Window features must be requested before show, so this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        return false;
    }

    /**
     * Finds the row by entity.getKey() and swaps in the new entity, passing it as the payload to
     * notifyItemChanged. The size check keeps a stored index past the end of the list from being
     * used, and unknown keys are ignored.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int position = indexItem(entity.getKey());
        if (position != -1 && position < data.size()) {
            data.set(position, entity);
            notifyItemChanged(position, entity);
        }
    }

    /**
     * Resumes by stored id through the matching Aria loader for HTTP, M3U8, group, FTP-directory
     * and FTP tasks; other types are ignored.
     */
    void resumeTask(AbsEntity entity) {
        int taskType = entity.getTaskType();
        if (taskType == ITaskWrapper.D_HTTP || taskType == ITaskWrapper.M3U8_VOD) {
            Aria.download(context)
                    .load(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == ITaskWrapper.D_FTP_DIR) {
            Aria.download(context)
                    .loadFtpDir(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        } else if (taskType == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(entity.getId())
                    .ignoreCheckPermissions()
                    .resume(true);
        }
    }

    /**
     * Creates new tasks from the entity's key, or from a group's URL list, rather than from a
     * stored id; types not listed do nothing.
     */
    void startTask(AbsEntity entity) {
        int taskType = entity.getTaskType();
        if (taskType == ITaskWrapper.D_HTTP || taskType == ITaskWrapper.M3U8_VOD) {
            Aria.download(context)
                    .load(entity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        } else if (taskType == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(((DownloadGroupEntity) entity).getUrls())
                    .ignoreCheckPermissions()
                    .create();
        } else if (taskType == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(entity.getKey())
                    .ignoreCheckPermissions()
                    .create();
        }
    }

    void stopTask(AbsEntity entity) {
        // Uses the same null and -1 guard as cancel, then stops by stored id for HTTP, M3U8, group
        // and FTP tasks.
        if (entity == null || entity.getId() == -1) {
            return;
        }
        int taskType = entity.getTaskType();
        if (taskType == ITaskWrapper.D_HTTP || taskType == ITaskWrapper.M3U8_VOD) {
            Aria.download(context)
                    .load(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (taskType == ITaskWrapper.DG_HTTP) {
            Aria.download(context)
                    .loadGroup(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        } else if (taskType == ITaskWrapper.D_FTP) {
            Aria.download(context)
                    .loadFtp(entity.getId())
                    .ignoreCheckPermissions()
                    .stop();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        // A cancelled entity is removed and every index is rebuilt because later rows shift down;
        // for example, removing index 1 from keys a, b, c yields a→0 and c→1. Any other state
        // replaces the row found by key and refreshes only that position.
        if (entity.getState() == DownloadEntity.STATE_CANCEL) {
            data.remove(entity);
            mPositions.clear();
            int i = 0;
            for (AbsEntity absEntity : data) {
                mPositions.put(getKey(absEntity), i);
                ++i;
            }
            notifyDataSetChanged();
        } else {
            int position = indexItem(getKey(entity));
            if (position != -1 && position < data.size()) {
                data.set(position, entity);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Each pair of input characters becomes one byte, built from the two characters' positions in
     * a lookup string as high and low 4-bit halves. The first byte is XORed with a fixed
     * character, and each later byte with the previous result and a value derived from key, before
     * the bytes are read in a named charset. Any exception, including input shorter than two
     * characters, is printed and yields an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int xorKey = 0;
            xorKey = key ^ 'U';
            byte[] buf = new byte[str.length() / 2];
            int j;
            for (int i = j = 0; j < buf.length; ++j) {
                buf[j] = (byte)("".indexOf(str.charAt(i++)) << 4 | "".indexOf(str.charAt(i++)));
            }
            byte last = (byte)(buf[0] ^ 'V');
            buf[0] = last;
            for (int i = 1; i < buf.length; ++i) {
                buf[i] = (byte)(buf[i] ^ last ^ xorKey);
                last = buf[i];
            }
            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
