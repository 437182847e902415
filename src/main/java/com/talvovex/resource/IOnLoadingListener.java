package com.talvovex.resource;

/**
 * General on loading listener, used to report how loading works
 */
public interface IOnLoadingListener {
	/**
	 * Listener methods are called directly by whoever drives the loading, on that caller's thread.
	 */
	public void onPreExecute();
	public void execute();
	public void onProgress(float pPercentage);
	public void onLoadingCompleted();
}
