/*
 * Sends adapter events to the registered DataSetObservers.
 */
package com.dralera.widget.circlescrollerv2;

import android.database.DataSetObserver;
import android.database.Observable;

/**
 * The observers of a CircleAdapter: a change resets the scroll views, a refresh rebinds their
 * pages in place.
 */
class AdapterDataObservable extends Observable<DataSetObserver> {

    void notifyChanged() {
        // Walks the list from the end, so an observer that unregisters itself during the call does
        // not cause the next one to be skipped.
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onChanged();
        }
    }

    void notifyRefresh() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            // Only observers of type AdapterDataObserver are told of a refresh; any others are
            // passed over.
            if (mObservers.get(i) instanceof AdapterDataObserver) {
                ((AdapterDataObserver) mObservers.get(i)).refresh();
            }
        }
    }
}
