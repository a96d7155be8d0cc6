/*
 * Writes one info log line when the servlet container initializes the web application's context,
 * and does nothing when the context is destroyed, so shutdown leaves no log entry.
 */
package com.mivaza.web.common;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiServletContextListener implements ServletContextListener {

	private static final Logger logger = LoggerFactory.getLogger(ApiServletContextListener.class);
	
	@Override
	public void contextInitialized(ServletContextEvent servletContextEvent) {
		logger.info("LMS API servlet context was initialized");
	}

	@Override
	public void contextDestroyed(ServletContextEvent servletContextEvent) {

	}
}
