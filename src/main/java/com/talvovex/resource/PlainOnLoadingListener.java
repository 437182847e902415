package com.talvovex.resource;

/**
 * A plain change listener, normally it is derived to lazily implement only
 * needed method(s)
 */
public class PlainOnLoadingListener implements IOnLoadingListener {

	/**
	 * Every method is empty, so a subclass overrides only the callbacks it needs and the rest do
	 * nothing.
	 */
	@Override
	public void onPreExecute() {
	}

	@Override
	public void execute() {
	}

	@Override
	public void onProgress(float pPercentage) {
	}

	@Override
	public void onLoadingCompleted() {
	}
}
