package com.mivaza.blogic.common.auth;

/**
 * Looks up sessions by token; the web application implements it and Spring hands it to
 * AuthenticationFilter.
 */
public interface AuthenticationHandler {
	/**
	 * @return the session of the token, or null when the token is unknown
	 */
	SessionInfo getSessionInfo(String token);

	void associateSession(SessionInfo sessionInfo);
}
