/*
 * Reads Implementation-Version from the web app's manifest via the injected servlet context,
 * caching it in static fields shared by every instance.
 */
package com.mivaza.web.common.service;

import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("version-service")
public class VersionService{

	private static final String ENTRY_NAME = "Implementation-Version";

	private static final String RELATIVE_PATH = "/META-INF/MANIFEST.MF";
	private static ServletContext servletContext = null;

	
	/**
	 * Volatile and written after version, so a thread that sees it non-null also sees version.
	 */
	private static volatile Properties props = null;
	private static String version = null;
	
	public String getVersion() throws Exception{
	
		// The manifest is read until a load succeeds; props is set last, and later calls reuse the cached version.
		if (props == null){
			Properties loaded = new Properties();
			try (InputStream in = servletContext.getResourceAsStream(RELATIVE_PATH)) {
				loaded.load(in);
			}
			version = (String)loaded.get(ENTRY_NAME);
			props = loaded;
			
		}
		
		// A manifest lacking the entry yields UNKNOWN.
		return version == null ? "UNKNOWN" : version;
	}
	
	
	@Autowired
	public void setServletContext(ServletContext servletContext) {
		// Sets the static field, so all instances share the last injected context.
		this.servletContext = servletContext;
	}
}
