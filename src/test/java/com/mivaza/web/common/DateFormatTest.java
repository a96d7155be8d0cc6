/*
 * Tests dateFormat's range check. Missing, malformed and reversed bounds must raise a 400
 * LmsException with a set message and reason, equal bounds must pass, and one shared checker must
 * accept valid ranges from several threads at once.
 */
package com.mivaza.web.common;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivaza.common.validation.LmsException;

import java.util.concurrent.CompletableFuture;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class DateFormatTest {
	private static final String DAY = "2026-01-02T00:00:00";

	private final dateFormat check = new dateFormat();

	private void assertRejected(String start, String end, String message, String reason) {
		LmsException ex = assertThrows(LmsException.class, () -> check.validateQueryParamDateRange(start, end));
		assertEquals(400, ex.getResponseStatus().getStatusCode());
		assertEquals(message, ex.getLocalizedMessage());
		assertEquals(reason, ex.getErrorReason());
	}

	@Test
	void rejectsMissingMalformedAndReversedBounds() {
		// The reason for a missing bound is just the parameter's name.
		assertRejected(null, DAY, "A required parameter is missing", "dateStart");
		assertRejected(DAY, null, "A required parameter is missing", "dateEnd");
		assertRejected("2026-01-02", DAY, "Invalid value 2026-01-02 for parameter dateStart",
				"Parameter dateStart value 2026-01-02 does not match the format yyyy-MM-dd'T'HH:mm:ss");
		// An end one second before the start counts as reversed and is rejected.
		assertRejected(DAY, "2026-01-01T23:59:59", "Invalid value 2026-01-01T23:59:59 for parameter dateEnd",
				"The values failed validation");
	}

	@Test
	void acceptsEqualBounds() {
		assertDoesNotThrow(() -> check.validateQueryParamDateRange(DAY, DAY));
	}

	@Test
	void acceptsValidRangesCheckedAtTheSameTime() {
		// Eight async tasks, for days 1 to 8, each run 2000 checks on the one shared instance;
		// toList collects every future before any join, so they run together rather than one after
		// another.
		assertTrue(IntStream.range(1, 9)
				.mapToObj(day -> CompletableFuture.supplyAsync(() -> IntStream.range(0, 2000).allMatch(
						i -> check.validateDateRange("2026-01-0" + day + "T00:00:00", "2026-02-0" + day + "T10:00:00"))))
				.toList().stream().allMatch(CompletableFuture::join));
	}
}
