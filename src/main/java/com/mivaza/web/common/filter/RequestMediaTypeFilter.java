package com.mivaza.web.common.filter;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import javax.ws.rs.core.MediaType;

/**
 * Adds application/json to the accept http header of the request
 *
 */
public class RequestMediaTypeFilter implements ContainerRequestFilter {

    @Override
    public ContainerRequest filter(ContainerRequest containerRequest) {
        // add appends rather than replaces, so any Accept value the client sent stays, with
        // application/json added after it.
        containerRequest.getRequestHeaders().add("accept", MediaType.APPLICATION_JSON);
        return containerRequest;
    }
}
