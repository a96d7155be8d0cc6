/*
 * Wraps a bare status code as a JAX-RS StatusType, deriving its family and reason phrase from the
 * number.
 */
package com.mivaza.common.localization;

import javax.ws.rs.core.Response;

import org.springframework.http.HttpStatus;

/**
 * Any HTTP status code, including those JAX-RS 1.1's Response.Status lacks.
 */
public final class HttpStatusType implements Response.StatusType {
	public static final HttpStatusType BAD_REQUEST = fromStatusCode(400);
	public static final HttpStatusType UNAUTHORIZED = fromStatusCode(401);
	public static final HttpStatusType INTERNAL_SERVER_ERROR = fromStatusCode(500);

	private final int statusCode;

	private HttpStatusType(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Each call builds a new instance and equals is not overridden, so compare by getStatusCode,
	 * not by reference.
	 */
	public static HttpStatusType fromStatusCode(int statusCode) {
		return new HttpStatusType(statusCode);
	}

	@Override
	public int getStatusCode() {
		return statusCode;
	}

	@Override
	public Response.Status.Family getFamily() {
		// The hundreds digit minus one indexes the Family enum: 404 gives 3, CLIENT_ERROR; codes
		// under 100 or from 600 up give OTHER.
		int family = statusCode / 100 - 1;
		return family >= 0 && family < 5 ? Response.Status.Family.values()[family] : Response.Status.Family.OTHER;
	}

	@Override
	public String getReasonPhrase() {
		HttpStatus status = HttpStatus.resolve(statusCode);
		// A code Spring's HttpStatus does not know, such as 299, reads as "HTTP 299".
		return status == null ? "HTTP " + statusCode : status.getReasonPhrase();
	}

	/**
	 * The code as the error body carries it, e.g. "401".
	 */
	@Override
	public String toString() {
		return String.valueOf(statusCode);
	}
}
