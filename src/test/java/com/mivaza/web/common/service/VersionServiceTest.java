/*
 * Checks that VersionService reports UNKNOWN when the manifest it reads has no version entry.
 */
package com.mivaza.web.common.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;

import org.junit.jupiter.api.Test;

class VersionServiceTest {
	@Test
	void aManifestWithoutTheEntryGivesUnknown() throws Exception {
		VersionService service = new VersionService();
		// Every call on the proxied context returns a fresh stream of a manifest that holds only
		// Manifest-Version.
		service.setServletContext((ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class },
				(proxy, method, args) -> new ByteArrayInputStream("Manifest-Version: 1.0\n".getBytes())));
		assertEquals("UNKNOWN", service.getVersion());
	}
}
