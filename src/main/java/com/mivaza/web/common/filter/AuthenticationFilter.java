/*
 * Rejects REST requests that lack a valid session, unless their path and HTTP method match a
 * configured exclude entry. For other requests it reads the AUTH-TOKEN header and asks
 * AuthenticationHandler for the session. It then copies the user id, name and first role into
 * request headers and associates the session with the handler. Every failure along the way,
 * including the filter's own thrown errors, is logged and turned into an LmsException with
 * LMSStatus.UNAUTHORIZED.
 */
package com.mivaza.web.common.filter;

import com.mivaza.blogic.common.auth.AuthenticationHandler;
import com.mivaza.blogic.common.auth.SessionInfo;
import com.mivaza.common.localization.LMSStatus;
import com.mivaza.common.validation.LmsException;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;

/**
 * AuthenticationFilter serves as an access check filter for the user operations
 * invoked via REST API interface. This class defines an exclude list which
 * contains API paths that require no authentication.
 *
 *
 */
public class AuthenticationFilter implements ContainerRequestFilter {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AuthenticationHandler authenticationHandler;

    /**
     * This is an exclude list for all the paths that need to be excluded from authentication
     */
    private List<ExcludeDefinition> excludes;

    @Required
    public void setExcludes(List<ExcludeDefinition> excludes) {
        this.excludes = excludes;
    }

    @Override
    public ContainerRequest filter(ContainerRequest request) {
        try {
            if (isExcluded(request)) {
                return request;
            }

            String authToken = request.getHeaderValue("AUTH-TOKEN");
            if (authToken == null) {
                LOG.info("Session token missing. path: {}", request.getAbsolutePath());

                throw new LmsException(LMSStatus.UNAUTHORIZED);
            }

            SessionInfo sessionInfo = authenticationHandler.getSessionInfo(authToken);

            if (sessionInfo == null) {
                LOG.warn("Session info is invalid. path: {}", request.getAbsolutePath());

                throw new LmsException(LMSStatus.UNAUTHORIZED);
            }

            LOG.debug("Using a cached session. path: {}", request.getAbsolutePath());

            request.getRequestHeaders().putSingle("USER_ID", sessionInfo.getUserId());
            request.getRequestHeaders().putSingle("USER_NAME", sessionInfo.getUserName());
            final String[] userRoles = sessionInfo.getUserRoles();
            // Only the first role is forwarded. A null array forwards a null header value, and an
            // empty array throws, which the catch below turns into UNAUTHORIZED.
            request.getRequestHeaders().putSingle("USER_ROLE", userRoles != null ? userRoles[0] : null);

            authenticationHandler.associateSession(sessionInfo);

            return request;
        } catch (Throwable t) {
            LOG.info("Failed to validate session. path: {}, exception: {}", request.getAbsolutePath(), t.getMessage());

            throw new LmsException(LMSStatus.UNAUTHORIZED);
        }
    }

    private boolean isExcluded(final ContainerRequest request) {
        if (excludes == null || excludes.size() == 0) {
            return false;
        }
        final String path = resourcePath(request);
        for (ExcludeDefinition definition : excludes) {
            // Only the exact value "contains" selects substring matching; null or any other value
            // falls back to suffix matching. In both modes the request method must appear in
            // httpMethods by exact string equality.
            if (definition.matchMethod != null && definition.matchMethod.equals("contains")) {
                if (path.contains(definition.endPoint)
                        && definition.httpMethods.contains(request.getMethod())) {
                    return true;
                }
            } else {
                if (path.endsWith(definition.endPoint)
                        && definition.httpMethods.contains(request.getMethod())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String resourcePath(final ContainerRequest request) {
        String rawPath = request.getAbsolutePath().getRawPath();
        if (rawPath == null) {
            return "";
        }
        // Strips matrix parameters from each segment, so "/api/users;v=2/login" becomes
        // "/api/users/login" and they cannot change a suffix or substring match.
        return rawPath.replaceAll(";[^/]*", "");
    }

    public static class ExcludeDefinition {
        private String endPoint;
        /**
         * Defaults to suffix matching when the configuration does not set it.
         */
        private String matchMethod = "endsWith";
        private List<String> httpMethods;

        @Required
        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public void setMatchMethod(final String matchMethod) {
            this.matchMethod = matchMethod;
        }

		@Required
		public void setHttpMethods(List<String> httpMethods) {
			this.httpMethods = httpMethods;
		}
	}
}
