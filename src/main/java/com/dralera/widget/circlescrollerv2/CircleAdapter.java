package com.dralera.widget.circlescrollerv2;

import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Adapter for CircleScrollView. getOrientation selects the axis: FlingRunnable treats 2 as
 * horizontal and 1 as vertical.
 */
public abstract class CircleAdapter<VH extends ViewHolder> {

    private final AdapterDataObservable observable = new AdapterDataObservable();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public abstract int getOrientation();

    /**
     * Final so every holder records the viewType it was created with.
     */
    public final VH createViewHolder(ViewGroup parent, int viewType) {
        final VH holder = onCreateViewHolder(parent, viewType);
        holder.viewType = viewType;
        return holder;
    }

    public final void bindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * Register a new observer to listen for data changes.
     */
    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * Unregister an observer currently listening for data changes.
     */
    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Notifies the attached observers that the underlying data has been changed
     * and any View reflecting the data set should refresh itself.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /**
     * Routed through notifyRefresh rather than the changed notification.
     */
    public void notifyDataSetInvalidated() {
        observable.notifyRefresh();
    }
}
