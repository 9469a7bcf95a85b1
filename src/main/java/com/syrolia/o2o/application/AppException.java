/*
 * Checked exception that carries a message and an int code. The message-only constructors set the
 * code to -100. getMessage is overridden to return the stored message, so even the (code, message)
 * constructor, which passes nothing to super, reports it.
 */
package com.syrolia.o2o.application;

@SuppressWarnings("serial")
public class AppException extends Exception {
	private String message;
	private int code;

	public AppException(int code, String message) {
		super();
		this.message = message;
		this.code = code;
	}

	public AppException(String message) {
		super(message);
		this.code = -100;
		this.message = message;
	}

	public AppException(String message, Exception cause) {
		super(message, cause);
		this.code = -100;
		this.message = message;
	}

	public String getErrorMessage() {
		return this.message;
	}

	@Override
	public String getMessage() {
		return getErrorMessage();
	}
}
