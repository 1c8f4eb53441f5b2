/*
 * Handler that can be paused: messages that arrive while paused are copied into a pending list
 * instead of being processed. flushPending resends them in arrival order, and processMessage
 * handles them once they are delivered again. Subclasses put their handling in processMessage,
 * because handleMessage is final.
 */
package com.dralera.android.base;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class PausableHandler extends Handler
{
    private boolean paused;
    private final Vector<Message> pendingMessages = new Vector<Message>();

    public PausableHandler()
    {
    }

    public final void flushPending()
    {
        // paused is cleared first so the resent messages reach processMessage when they are
        // delivered; calling pause() before delivery queues them again.
        paused = false;
        while (pendingMessages.size() > 0) {
            Message message = pendingMessages.elementAt(0);
            pendingMessages.removeElementAt(0);
            sendMessage(message);
        }
    }

    public final void pause()
    {
        paused = true;
    }

    protected void enqueue(Message message)
    {
        // A copy is stored because the looper may recycle the original Message once handleMessage
        // returns.
        Message copy = new Message();
        copy.copyFrom(message);
        pendingMessages.add(copy);
    }

    // While paused, messages are queued until flushPending() is called.
    @Override
    public final void handleMessage(Message message)
    {
        if (paused) {
            enqueue(message);
        } else {
            processMessage(message);
        }
    }

    protected abstract void processMessage(Message msg);
}
