/*
 * Holds the code, message and reason of an error body, filled through a builder that sets fields
 * on a single instance.
 */
package com.mivaza.api.clients;

/**
 * The JSON error body: {code, message, reason}.
 */
public class ResponseMessage {
	private String code;
	private String message;
	private String reason;

	public static Builder builder() {
		return new Builder();
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}

	public static class Builder {
		/**
		 * build returns this same object each time, so setters called after build still change it.
		 */
		private final ResponseMessage built = new ResponseMessage();

		public Builder code(String code) {
			built.code = code;
			return this;
		}

		public Builder message(String message) {
			built.message = message;
			return this;
		}

		public Builder reason(String reason) {
			built.reason = reason;
			return this;
		}

		public ResponseMessage build() {
			return built;
		}
	}
}
