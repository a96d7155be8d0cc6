package com.mivaza.api.client;

import javax.ws.rs.WebApplicationException;

/**
 * A WebApplicationException that carries an application error code, a message and a reason.
 */
public class LmsWebAppException extends WebApplicationException {
	private final String appErrorCode;
	private final String message;
	private final String reason;

	public LmsWebAppException(int status, String appErrorCode, String message, String reason) {
		super(status);
		this.appErrorCode = appErrorCode;
		this.message = message;
		this.reason = reason;
	}

	public String getAppErrorCode() {
		return appErrorCode;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}
}
