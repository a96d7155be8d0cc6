/*
 * Copies the "request-id" property set earlier in the request into the SLF4J MDC for logging, and
 * clears the MDC as the response passes through.
 */
package com.mivaza.web.common.filter;

import com.sun.jersey.api.core.HttpContext;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;

import javax.ws.rs.core.Context;

import org.slf4j.MDC;

/**
 * This one puts the request id from the request context inside MDC to make it available for logging.
 *
 */
public class AttachContextWithMdcFilter implements ContainerRequestFilter, ContainerResponseFilter {
    @Context
    private HttpContext httpContext;

    @Override
    public ContainerRequest filter(ContainerRequest request) {
        // The property must already be present, so this filter has to run after ApiTracingFilter;
        // when it is absent, toString is called on null and throws.
        String requestId = httpContext.getProperties().get("request-id").toString();

        MDC.put("request-id", requestId);

        return request;
    }

    @Override
    public ContainerResponse filter(ContainerRequest request, ContainerResponse response) {
        // clear removes every MDC entry on this thread, not only request-id, so a reused thread
        // does not carry this id over.
        MDC.clear();

        return response;
    }
}
