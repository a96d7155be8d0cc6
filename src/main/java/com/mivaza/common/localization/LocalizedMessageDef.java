/*
 * Turns a message key and its parameters into text.
 */
package com.mivaza.common.localization;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A message key with the parameters that fill its {0}-style placeholders.
 */
public class LocalizedMessageDef {
	private static final String BUNDLE = "com.mivaza.common.localization.messages";

	private final LocalizedMessageKey key;
	private final Object[] params;

	public LocalizedMessageDef(LocalizedMessageKey key) {
		this(key, new Object[0]);
	}

	public LocalizedMessageDef(LocalizedMessageKey key, Object[] params) {
		this.key = key;
		this.params = params;
	}

	public String getMessage() {
		// The bundle is looked up on each call, and a missing key throws MissingResourceException;
		// MessageFormat fills {0}, {1} from params in order.
		return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key.getKey()), params);
	}
}
