/*
 * Answers session lookups from a token-to-session map that is set from outside, and on association
 * only logs the user's name.
 */
package com.mivaza.example;

import com.mivaza.blogic.common.auth.AuthenticationHandler;
import com.mivaza.blogic.common.auth.SessionInfo;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Knows the sessions set in applicationContext.xml by token; any other token has none.
 */
public class ExampleAuthenticationHandler implements AuthenticationHandler {
	private static final Logger logger = LoggerFactory.getLogger(ExampleAuthenticationHandler.class);

	private Map<String, SessionInfo> sessions;

	public void setSessions(Map<String, SessionInfo> sessions) {
		this.sessions = sessions;
	}

	@Override
	public SessionInfo getSessionInfo(String token) {
		// An unknown token gives null from the map, and the map must be set before the first
		// lookup.
		return sessions.get(token);
	}

	@Override
	public void associateSession(SessionInfo sessionInfo) {
		logger.info("Session of user {} associated", sessionInfo.getUserName());
	}
}
