/*
 * Serves three JSON endpoints: the version from VersionService, an echo of a checked date range,
 * and the caller's identity read from request headers. It extends dateFormat to use its range
 * check.
 */
package com.mivaza.example;

import com.google.common.collect.ImmutableMap;
import com.mivaza.web.common.dateFormat;
import com.mivaza.web.common.service.VersionService;

import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class ExampleResource extends dateFormat {
	@Autowired
	private VersionService versionService;

	@GET
	@Path("version")
	public Map<String, String> version() throws Exception {
		return ImmutableMap.of("version", versionService.getVersion());
	}

	@GET
	@Path("range")
	public Map<String, String> range(@QueryParam("dateStart") String dateStart, @QueryParam("dateEnd") String dateEnd) {
		// Runs before the echo, so a missing, malformed or reversed range leaves as an exception
		// instead of a 200 answer.
		validateQueryParamDateRange(dateStart, dateEnd);
		return ImmutableMap.of("dateStart", dateStart, "dateEnd", dateEnd);
	}

	@GET
	@Path("me")
	public Map<String, String> me(@HeaderParam("USER_ID") String userId, @HeaderParam("USER_NAME") String userName,
			@HeaderParam("USER_ROLE") String userRole) {
		// ImmutableMap.of rejects null values, so a request without one of these headers throws
		// here instead of producing a body.
		return ImmutableMap.of("userId", userId, "userName", userName, "userRole", userRole);
	}
}
