package com.mivaza.common.localization;

/**
 * Keys of the texts in the messages bundle beside this class; a key is the constant's name.
 */
public enum LocalizedMessageKey {
	GENERAL_ERROR, MISSING_PARAMETER, INVALID_PARAMETER, UNAUTHORIZED, INVALID_PARAMETER_FORMAT, VALIDATION_ERROR;

	public String getKey() {
		return name();
	}
}
