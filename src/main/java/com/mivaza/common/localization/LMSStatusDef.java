/*
 * Binds a status to the parameters of its message.
 */
package com.mivaza.common.localization;

/**
 * A status with the parameters of its message.
 */
public class LMSStatusDef {
	private final LMSStatus status;
	private final Object[] params;

	public LMSStatusDef(LMSStatus status) {
		this(status, new Object[0]);
	}

	public LMSStatusDef(LMSStatus status, Object[] params) {
		this.status = status;
		this.params = params;
	}

	public LMSStatus getStatus() {
		return status;
	}

	public String getMessage() {
		// Formats anew on each call from the status's key; without parameters it passes an empty
		// array.
		return new LocalizedMessageDef(status.getMessage(), params).getMessage();
	}
}
