package com.mivaza.common.validation;

import com.mivaza.common.localization.HttpStatusType;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;

/**
 * A failure with an LMS status; its message is the status's text with the parameters filled in.
 */
public class LmsException extends RuntimeException {
	private final LMSStatus status;
	private final String errorReason;

	public LmsException(LMSStatus status) {
		this(new LMSStatusDef(status), null);
	}

	public LmsException(LMSStatusDef statusDef, String errorReason) {
		super(statusDef.getMessage());
		this.status = statusDef.getStatus();
		this.errorReason = errorReason;
	}

	public HttpStatusType getResponseStatus() {
		return status.getHttpStatus();
	}

	public String getErrorReason() {
		return errorReason;
	}
}
