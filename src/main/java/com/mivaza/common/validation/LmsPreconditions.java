/*
 * Static guards; a failed check becomes an LmsException with the given status and a reason.
 */
package com.mivaza.common.validation;

import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.LocalizedMessageDef;

/**
 * Checks that throw LmsException with the given status when they fail.
 */
public final class LmsPreconditions {
	private LmsPreconditions() {
	}

	/**
	 * Returns the reference so a check can sit inside an assignment; here the reason is plain
	 * text.
	 */
	public static <T> T checkNotNull(T reference, LMSStatusDef status, String reason) {
		if (reference == null) {
			throw new LmsException(status, reason);
		}
		return reference;
	}

	public static void checkArgument(boolean expression, LMSStatusDef status, LocalizedMessageDef reason) {
		if (!expression) {
			// The reason is formatted only when the check fails.
			throw new LmsException(status, reason.getMessage());
		}
	}
}
