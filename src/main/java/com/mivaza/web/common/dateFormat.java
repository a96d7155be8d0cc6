/*
 * Checks date-time query parameters against the pattern yyyy-MM-dd'T'HH:mm:ss using one static
 * SimpleDateFormat shared by every caller. validateQueryParamDateRange runs the null checks, then
 * the format check for each value, then validateDateRange, and raises through LmsPreconditions at
 * the first failure. Both the static format check and the instance range check lock the shared
 * formatter before parsing.
 */
package com.mivaza.web.common;

import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.localization.LMSStatusDef;
import com.mivaza.common.localization.LocalizedMessageDef;
import com.mivaza.common.localization.LocalizedMessageKey;
import com.mivaza.common.validation.LmsPreconditions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class dateFormat {
	public static final String ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	/**
	 * Shared by all threads and instances, so every parse must hold this object's lock.
	 */
	protected static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ISO_DATE_TIME_FORMAT);

	/**
	 * Validation format yyyy-MM-dd'T'HH:mm:ss
	 *
	 * @param dateString
	 */
	public static boolean isValideIsoDateFormat(String dateString) {
		// Any exception thrown while parsing, null input included, becomes false instead of
		// propagating.
		try {
			synchronized (simpleDateFormat) {
				simpleDateFormat.parse(dateString);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	protected void validateQueryParamDateRange(String startDateStr, String endDateStr) {
		// The null checks come first so the format checks below never receive null.
		LmsPreconditions.checkNotNull(startDateStr, new LMSStatusDef(LMSStatus.MISSING_PARAMETER), "dateStart");
		LmsPreconditions.checkNotNull(endDateStr, new LMSStatusDef(LMSStatus.MISSING_PARAMETER), "dateEnd");

		LmsPreconditions.checkArgument(isValideIsoDateFormat(startDateStr),
				new LMSStatusDef(LMSStatus.INVALID_PARAMETER, new Object[] { "dateStart", startDateStr }),
				new LocalizedMessageDef(LocalizedMessageKey.INVALID_PARAMETER_FORMAT,
						new Object[] { "dateStart", startDateStr, ISO_DATE_TIME_FORMAT }));

		LmsPreconditions.checkArgument(isValideIsoDateFormat(endDateStr),
				new LMSStatusDef(LMSStatus.INVALID_PARAMETER, new Object[] { "dateEnd", endDateStr }),
				new LocalizedMessageDef(LocalizedMessageKey.INVALID_PARAMETER_FORMAT,
						new Object[] { "dateEnd", endDateStr, ISO_DATE_TIME_FORMAT }));

		// This runs only after both strings have parsed, so a false result here means the end
		// comes before the start.
		LmsPreconditions.checkArgument(validateDateRange(startDateStr, endDateStr),
				new LMSStatusDef(LMSStatus.INVALID_PARAMETER, new Object[] { "dateEnd", endDateStr }),
				new LocalizedMessageDef(LocalizedMessageKey.VALIDATION_ERROR));
	}

	protected boolean validateDateRange(String dateStart, String dateEnd) {
		try {
			Date dateTimeStart, dateTimeEnd;
			// SimpleDateFormat is not thread-safe, so requests take turns with the shared formatter.
			synchronized (simpleDateFormat) {
				dateTimeStart = simpleDateFormat.parse(dateStart);
				dateTimeEnd = simpleDateFormat.parse(dateEnd);
			}

			// The comparison uses >=, so equal start and end times form a valid one-instant range.
			return dateTimeEnd.getTime() >= dateTimeStart.getTime();
		} catch (Exception ex) {
			return false;
		}
	}
}
