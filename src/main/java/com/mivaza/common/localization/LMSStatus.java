/*
 * Pairs each application status with the HTTP status it answers with and the key of its message
 * text: a general error gives 500, a missing or invalid parameter 400, and an unauthorized call
 * 401.
 */
package com.mivaza.common.localization;

public enum LMSStatus {
	GENERAL_ERROR(HttpStatusType.INTERNAL_SERVER_ERROR, LocalizedMessageKey.GENERAL_ERROR),
	MISSING_PARAMETER(HttpStatusType.BAD_REQUEST, LocalizedMessageKey.MISSING_PARAMETER),
	INVALID_PARAMETER(HttpStatusType.BAD_REQUEST, LocalizedMessageKey.INVALID_PARAMETER),
	UNAUTHORIZED(HttpStatusType.UNAUTHORIZED, LocalizedMessageKey.UNAUTHORIZED);

	private final HttpStatusType httpStatus;
	private final LocalizedMessageKey message;

	LMSStatus(HttpStatusType httpStatus, LocalizedMessageKey message) {
		this.httpStatus = httpStatus;
		this.message = message;
	}

	public HttpStatusType getHttpStatus() {
		return httpStatus;
	}

	public LocalizedMessageKey getMessage() {
		return message;
	}
}
