/*
 * Holds a session's user id, name and roles, set once in the constructor; getUserRoles returns the
 * stored array itself, not a copy.
 */
package com.mivaza.blogic.common.auth;

public class SessionInfo {
	private final String userId;
	private final String userName;
	private final String[] userRoles;

	public SessionInfo(String userId, String userName, String[] userRoles) {
		this.userId = userId;
		this.userName = userName;
		this.userRoles = userRoles;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String[] getUserRoles() {
		return userRoles;
	}
}
