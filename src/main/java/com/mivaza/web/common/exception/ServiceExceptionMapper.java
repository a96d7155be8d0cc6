/*
 * Turns any exception that reaches JAX-RS into a response whose HTTP status and ResponseMessage
 * body (code, message, reason) are worked out separately from the exception type. LmsException
 * supplies its own status and texts, WebApplicationException keeps its response status, and
 * ProcessingException maps to 500. Every other exception gets 400 with the general error code and
 * message key.
 */
package com.mivaza.web.common.exception;

import com.google.common.base.Optional;
import com.mivaza.api.client.LmsWebAppException;
import com.mivaza.api.clients.ResponseMessage;
import com.mivaza.common.localization.HttpStatusType;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.validation.LmsException;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class ServiceExceptionMapper implements ExceptionMapper<Exception> {
	protected static final Logger logger = LoggerFactory.getLogger(ServiceExceptionMapper.class);

	@Override
	public Response toResponse(Exception exception) {
		return buildResponse(exception);
	}

	private Response buildResponse(Exception ex) {
		// 400 is the fallback for any exception type not matched below.
		int status = Response.Status.BAD_REQUEST.getStatusCode();

		if (ex instanceof LmsException) {
			status = ((LmsException) ex).getResponseStatus().getStatusCode();
		} else if (ex instanceof WebApplicationException) {
			// fromStatusCode returns null for a code that Response.Status has no constant for, so
			// such a status leaves the 400 default in place; a 404 response, for example, stays
			// 404.
			Optional<Response.Status> statusType = Optional
					.fromNullable(Response.Status.fromStatusCode(((WebApplicationException) ex).getResponse().getStatus()));
			if (statusType.isPresent()) {
				status = statusType.get().getStatusCode();
			}
		} else if (ex instanceof ProcessingException) {
			status = Response.Status.INTERNAL_SERVER_ERROR.getStatusCode();
		}

		ResponseMessage resMsg = buildResponseMessage(ex);

		return Response.status(status).entity(resMsg).build();

	}

	private ResponseMessage buildResponseMessage(Exception ex) {

		// The defaults come from LMSStatus.GENERAL_ERROR, and reason stays null unless a branch
		// below sets it.
		LMSStatus msgDef = LMSStatus.GENERAL_ERROR;
		String code = msgDef.getHttpStatus().toString();
		String message = msgDef.getMessage().getKey();
		String reason = null;

		if (ex instanceof LmsException) {

			LmsException lmsException = (LmsException) ex;

			code = lmsException.getResponseStatus().toString();
			message = lmsException.getLocalizedMessage();
			reason = lmsException.getErrorReason();
		} else if (ex instanceof LmsWebAppException) {
			code = ((LmsWebAppException) ex).getAppErrorCode();
			message = ((LmsWebAppException) ex).getMessage();

			reason = ((LmsWebAppException) ex).getReason();
		} else if (ex instanceof WebApplicationException) {

			code = getStatusCode(HttpStatusType.fromStatusCode(((WebApplicationException) ex).getResponse().getStatus()));

			message = HttpStatusType.fromStatusCode(((WebApplicationException) ex).getResponse().getStatus())
					.getReasonPhrase();

			Throwable cause = ex.getCause();

			// A missing cause gives an empty reason rather than null.
			reason = cause == null ? "" : cause.getMessage();

		} else if (ex instanceof ProcessingException) {
			message = msgDef.getMessage().getKey();
		}

		return ResponseMessage.builder().message(message).reason(reason).code(code).build();

	}

	private String getStatusCode(Response.StatusType statusType) {
		if (statusType instanceof HttpStatusType) {
			return statusType.toString();
		}

		return ((Response.Status) statusType).toString();
	}

	/**
	 * Returns the message of the throwable's cause, or an empty string when the throwable or its
	 * cause is null.
	 */
	private String safeCause(Throwable t) {
		String cause = "";
		if (null != t) {
			cause = t.getCause() == null ? "" : t.getCause().getMessage();
		}
		return cause;
	}
}
