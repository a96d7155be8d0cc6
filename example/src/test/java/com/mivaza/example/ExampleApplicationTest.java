/*
 * Starts the example web application in an embedded Jetty on a free port, sends it HTTP requests
 * and checks the status, body and content type of each answer. A logback appender on the root
 * logger records every log line, prefixed with the request id from the MDC, so tests can check
 * what the server logged. The server starts once before all tests and stops after them, and every
 * test shares it and the log list.
 */
package com.mivaza.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.AppenderBase;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the example web application in Jetty on a free port and sends it the README's requests.
 */
class ExampleApplicationTest {
	/**
	 * Server threads write to it through the appender while test threads read it, hence a
	 * copy-on-write list.
	 */
	private static final List<String> logged = new CopyOnWriteArrayList<>();
	private static final String UNAUTHORIZED = "{\"code\":\"401\",\"message\":\"A valid session token is required\",\"reason\":null}";
	private static final String ANN = "{\"userId\":\"7\",\"userName\":\"ann\",\"userRole\":\"teacher\"}";

	private static Server server;
	private static String base;

	@BeforeAll
	static void start() throws Exception {
		AppenderBase<ILoggingEvent> appender = new AppenderBase<ILoggingEvent>() {
			@Override
			protected void append(ILoggingEvent event) {
				// Lines logged outside a request have no request id, so they start with "null", as
				// the startup check expects.
				logged.add(event.getMDCPropertyMap().get("request-id") + " " + event.getFormattedMessage());
			}
		};
		// Logback passes no events to an appender that has not been started.
		appender.start();
		((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).addAppender(appender);
		// Port 0 lets the system choose a free port; the real one is read from the connector once
		// the server runs.
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Classes found on the test classpath win, so the webapp logs through the same logback
		// that holds the appender.
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private static void assertAnswer(String path, int status, String body, String... headers) throws Exception {
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
		// HttpRequest.Builder.headers throws on an empty or odd-length argument list, so it is
		// called only when name-value pairs were given.
		if (headers.length > 0) {
			request.headers(headers);
		}
		HttpResponse<String> response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
		assertEquals(status, response.statusCode());
		assertEquals(body, response.body());
		assertEquals("application/json", response.headers().firstValue("Content-Type").orElse(null));
	}

	@Test
	void theListenerLogsTheStart() {
		assertTrue(logged.contains("null LMS API servlet context was initialized"));
	}

	@Test
	void versionIsReadFromTheManifestWithoutAToken() throws Exception {
		assertAnswer("/version", 200, "{\"version\":\"1.0.0\"}");
	}

	@Test
	void identityNeedsAKnownToken() throws Exception {
		assertAnswer("/me", 401, UNAUTHORIZED);
		assertAnswer("/me", 401, UNAUTHORIZED, "AUTH-TOKEN", "stale");
		assertAnswer("/me", 200, ANN, "AUTH-TOKEN", "token-ann");
	}

	@Test
	void jsonIsAnsweredWhenOnlyTextIsAccepted() throws Exception {
		assertAnswer("/me", 200, ANN, "AUTH-TOKEN", "token-ann", "Accept", "text/plain");
	}

	@Test
	void requestLogLinesCarryTheRequestId() throws Exception {
		assertAnswer("/me", 200, ANN, "AUTH-TOKEN", "token-ann");
		// The id is 36 hex digits and hyphens, a UUID's shape; any line may match, since the log
		// is shared across tests.
		assertTrue(logged.stream().anyMatch(line -> line.matches("[0-9a-f-]{36} Session of user ann associated")));
	}

	@Test
	void aDateRangeIsCheckedBeforeItIsAnswered() throws Exception {
		assertAnswer("/range?dateStart=2026-01-01T00:00:00&dateEnd=2026-01-31T00:00:00", 200,
				"{\"dateStart\":\"2026-01-01T00:00:00\",\"dateEnd\":\"2026-01-31T00:00:00\"}", "AUTH-TOKEN", "token-ann");
		assertAnswer("/range?dateStart=2026-02-01T00:00:00&dateEnd=2026-01-31T00:00:00", 400,
				"{\"code\":\"400\",\"message\":\"Invalid value 2026-01-31T00:00:00 for parameter dateEnd\",\"reason\":\"The values failed validation\"}",
				"AUTH-TOKEN", "token-ann");
	}

	@Test
	void anUnknownPathGetsAJsonNotFound() throws Exception {
		assertAnswer("/nothing", 404, "{\"code\":\"404\",\"message\":\"Not Found\",\"reason\":\"\"}", "AUTH-TOKEN", "token-ann");
	}
}
