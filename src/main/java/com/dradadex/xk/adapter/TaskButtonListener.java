package com.dradadex.xk.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;

/**
 * The button of a DownAdapter row: stops a task that runs or waits, starts one that was never created and resumes
 * one that stopped or failed; a finished task stays as it is.
 */
public final class TaskButtonListener implements View.OnClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;

    public TaskButtonListener(DownAdapter adapter, AbsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        switch (entity.getState()) {
            case DownloadEntity.STATE_PRE:
            case DownloadEntity.STATE_POST_PRE:
            case DownloadEntity.STATE_RUNNING:
            case DownloadEntity.STATE_WAIT:
                adapter.stopTask(entity);
                break;
            case DownloadEntity.STATE_COMPLETE:
                break;
            default:
                if (entity.getId() == -1) {
                    adapter.startTask(entity);
                } else {
                    adapter.resumeTask(entity);
                }
                break;
        }
    }
}
