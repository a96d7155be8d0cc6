package com.mivaza.web.common.service;

import java.util.Properties;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("version-service")
public class VersionService{

	private static final String ENTRY_NAME = "Implementation-Version";

	private static final String RELATIVE_PATH = "/META-INF/MANIFEST.MF";
	private static ServletContext servletContext = null;

	
	private static Properties props = null;
	private static String version = null;
	
	public String getVersion() throws Exception{
	
		// The manifest is read only on the first call; later calls reuse the cached version.
		if (props == null){
			props = new Properties();
			// Properties accepts "Name: value" lines, so manifest entries load as properties.
			props.load(servletContext.getResourceAsStream(RELATIVE_PATH));
			version = (String)props.get(ENTRY_NAME);
			
		}
		
		// A manifest without this entry yields UNKNOWN.
		return version == null ? "UNKNOWN" : version;
	}
	
	
	@Autowired
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
}
