/*
 * A process-wide singleton with one listener. load() answers at once from the item store when it
 * can. Otherwise it registers a callback on ItemProxy before sending the request, so the reply
 * reaches it. release() drops the listener so later events are lost instead of reaching a closed
 * screen.
 */
package com.dralera.android.reading;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemProxy;

/**
 * Loads the reading tasks of a subject, module, task type and subtype through the exercise item
 * store (ItemProxy), fetching from the server when none is left, and tells one listener how it
 * went (see ReadingTaskListener).
 */
class ReadingTaskManager {
    /**
     * Created on first use and kept for the process.
     */
    private static ReadingTaskManager instance;
    private ReadingTaskListener listener;

    static ReadingTaskManager getInstance() {
        if (instance == null) {
            instance = new ReadingTaskManager();
        }
        return instance;
    }

    void setListener(ReadingTaskListener listener) {
        this.listener = listener;
    }

    void load(int subject, String module, int taskType, int subtype) {
        // A stored task means there is nothing to fetch, so the listener hears 5 at once.
        if (ItemProxy.fetchString(subject, module, taskType, subtype) != null) {
            tell(5, null);
            return;
        }
        // Replaces any callback set by an earlier load.
        ItemProxy.setCallback(new BundleTransformer() {
            @Override
            public Bundle transform(Bundle result) {
                // null: questions arrived; code 200: the server has none; 400: the request failed.
                if (result == null) {
                    tell(0, null);
                } else if (result.getInt("code") == 200) {
                    tell(4, "暂时没有阅读题");
                } else {
                    tell(1, null);
                }
                // The result bundle is not passed on; only the code reaches the listener.
                return null;
            }
        });
        ItemProxy.sendRequest(subject, module, taskType, subtype);
    }

    /** Moves past the current task, so the next load brings the following one. */
    void clear(int subject, String module, int taskType, int subtype) {
        // Delegates entirely to ItemProxy.prefetch with the same four keys.
        ItemProxy.prefetch(subject, module, taskType, subtype);
    }

    /** Records the handed-in task's module and number of questions. */
    void recordResult(Bundle args) {
        // For example, module "m" with 8 questions logs "m:8". Both extras must be present.
        AppLogger.logAction("behavior", "reading-result", args.getString("module_name") + ":"
                + args.getParcelableArrayList("reading-parameter").size());
    }

    void release() {
        listener = null;
    }

    private void tell(int code, String desc) {
        // After release(), events are dropped.
        if (listener != null) {
            listener.onEvent(code, desc);
        }
    }
}
