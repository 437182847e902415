/*
 * Checked exception with an optional message and cause; its four constructors mirror those of
 * Exception.
 */
package com.talvovex.kidpuzzleworldadfree.mobi.vserv.android.ads;

public class ViewNotEmptyException extends Exception {
	public ViewNotEmptyException() {
	}

	public ViewNotEmptyException(String message) {
		super(message);
	}

	public ViewNotEmptyException(String message, Throwable cause) {
		super(message, cause);
	}

	public ViewNotEmptyException(Throwable cause) {
		super(cause);
	}
}
