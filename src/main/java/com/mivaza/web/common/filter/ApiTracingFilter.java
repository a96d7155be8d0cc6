/*
 * The request filter stores a fresh random UUID string under the "request-id" key of the
 * per-request HttpContext properties, so later filters and resources in the same request can read
 * it. The response filter returns the response unchanged.
 */
package com.mivaza.web.common.filter;

import com.sun.jersey.api.core.HttpContext;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;

import java.util.UUID;

import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This filter assigns a random request id to the context of each request.
 *
 */
public class ApiTracingFilter implements ContainerRequestFilter, ContainerResponseFilter {

	private static final Logger logger = LoggerFactory.getLogger(ApiTracingFilter.class);

	@Context
    private HttpContext httpContext;

	@Override
	public ContainerRequest filter(ContainerRequest request) {
		generateId();
		return request;
	}

	@Override
	public ContainerResponse filter(ContainerRequest request, ContainerResponse response) {
		return response;
	}

	/**
	 * Synchronized on the filter instance, so concurrent requests through one instance generate
	 * their ids one at a time.
	 */
	private synchronized void generateId() {
		httpContext.getProperties().put("request-id", UUID.randomUUID().toString());
	}
}
