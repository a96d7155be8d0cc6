/*
 * Builds AuthenticationFilter exclude rules and Jersey requests directly, then checks which
 * requests pass without a token and which raise a 401 LmsException.
 */
package com.mivaza.web.common.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mivaza.common.validation.LmsException;
import com.sun.jersey.core.header.InBoundHeaders;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.WebApplicationFactory;

import java.net.URI;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The token checks run in the example's tests; these are the excludes that skip them.
 */
class AuthenticationFilterTest {
	/**
	 * Every exclude built here applies to GET only; a null match method leaves the default
	 * matching.
	 */
	private static AuthenticationFilter.ExcludeDefinition exclude(String endPoint, String matchMethod) {
		AuthenticationFilter.ExcludeDefinition definition = new AuthenticationFilter.ExcludeDefinition();
		definition.setEndPoint(endPoint);
		definition.setMatchMethod(matchMethod);
		definition.setHttpMethods(Arrays.asList("GET"));
		return definition;
	}

	private static ContainerRequest request(String method, String path) {
		return new ContainerRequest(WebApplicationFactory.createWebApplication(), method,
				URI.create("http://localhost/api/"), URI.create("http://localhost/api" + path), new InBoundHeaders(), null);
	}

	@Test
	void excludedPathsAndMethodsNeedNoToken() {
		AuthenticationFilter filter = new AuthenticationFilter();
		filter.setExcludes(Arrays.asList(exclude("/version", null), exclude("/public/", "contains")));
		// With the default match, /v1/version passes with or without a ;jsessionid suffix, while
		// "contains" lets any path holding /public/ through.
		for (String path : new String[] { "/v1/version", "/v1/version;jsessionid=1", "/public/books/1" }) {
			ContainerRequest request = request("GET", path);
			// A request that passes comes back as the same object.
			assertSame(request, filter.filter(request));
		}
		// A POST to an excluded path and a longer path under it both still need a token.
		for (String[] call : new String[][] { { "POST", "/v1/version" }, { "GET", "/v1/version/old" } }) {
			LmsException ex = assertThrows(LmsException.class, () -> filter.filter(request(call[0], call[1])));
			assertEquals(401, ex.getResponseStatus().getStatusCode());
		}
	}
}
