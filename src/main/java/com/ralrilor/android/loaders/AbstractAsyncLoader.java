package com.ralrilor.android.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * Loads a list in the background and keeps the last result, so a restarted screen gets it again
 * without a new load. Subclasses implement loadInBackground().
 */
public abstract class AbstractAsyncLoader<T> extends AsyncTaskLoader<List<T>> {

    private List<T> mData;

    public AbstractAsyncLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(List<T> data) {
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        mData = null;
    }
}
