package com.syrolia.o2o.application;

@SuppressWarnings("serial")
public class AppException extends Exception {
	private String message;
	private int code;

	public AppException(int newCode, String citationString) {
		super();
		this.message = citationString;
		this.code = newCode;
	}

	public AppException(String citationString) {
		super(citationString);
		this.code = -100;
		this.message = citationString;
	}

	public AppException(String citationString, Exception cause) {
		super(citationString, cause);
		this.code = -100;
		this.message = citationString;
	}

	public String getErrorMessage() {
		return this.message;
	}

	@Override
	public String getMessage() {
		return getErrorMessage();
	}
}
