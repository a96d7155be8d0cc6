/*
 * Checks how ServiceExceptionMapper turns exceptions into responses with a ResponseMessage body,
 * comparing status, code, message and reason.
 */
package com.mivaza.web.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mivaza.api.client.LmsWebAppException;
import com.mivaza.api.clients.ResponseMessage;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.validation.LmsException;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

class ServiceExceptionMapperTest {
	private final ServiceExceptionMapper mapper = new ServiceExceptionMapper();

	private void assertMapped(Exception ex, int status, String code, String message, String reason) {
		Response response = mapper.toResponse(ex);
		ResponseMessage body = (ResponseMessage) response.getEntity();
		assertEquals(status, response.getStatus());
		assertEquals(code, body.getCode());
		assertEquals(message, body.getMessage());
		assertEquals(reason, body.getReason());
	}

	@Test
	void lmsExceptionsCarryTheirStatusMessageAndReason() {
		// An LmsException's code is its HTTP status as text, and its reason is null from the
		// one-argument constructor; an LmsWebAppException keeps its own application code.
		assertMapped(new LmsException(LMSStatus.UNAUTHORIZED), 401, "401", "A valid session token is required", null);
		assertMapped(new LmsWebAppException(409, "LMS-7", "Name taken", "used by 3"), 409, "LMS-7", "Name taken", "used by 3");
	}

	@Test
	void webApplicationExceptionsCarryTheirHttpStatus() {
		// A plain WebApplicationException gets its status's reason phrase as message and its
		// cause's message as reason.
		assertMapped(new WebApplicationException(new IllegalStateException("gone"), 404), 404, "404", "Not Found", "gone");
		// JAX-RS 1.1 has no Response.Status for 405, so only the body names it.
		assertMapped(new WebApplicationException(405), 400, "405", "Method Not Allowed", "");
	}

	@Test
	void otherExceptionsGetTheGeneralError() {
		// Other exceptions carry code 500 and the key name GENERAL_ERROR rather than its text; the
		// response status is 500 for ProcessingException and 400 for the rest.
		assertMapped(new ProcessingException("down"), 500, "500", "GENERAL_ERROR", null);
		assertMapped(new IllegalStateException("boom"), 400, "500", "GENERAL_ERROR", null);
	}
}
