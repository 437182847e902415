package com.talvovex.resource;

import android.os.AsyncTask;

/**
 * An asynctask which is suitable for loading tasks. If you pass this a set of
 * parameters, it will execute them sequentially on this async task.
 */
public class GeneralAsyncTask extends
		AsyncTask<IOnLoadingListener, Float, Boolean> {
	/**
	 * Runs each listener's execute() in order on the background thread; onPreExecute, onProgress
	 * and onLoadingCompleted are never called from here.
	 */
	@Override
	protected Boolean doInBackground(IOnLoadingListener... params) {
		for (int i = 0; i < params.length; i++) {
			IOnLoadingListener currentWork = params[i];
			currentWork.execute();
		}
		return true;
	}
}
