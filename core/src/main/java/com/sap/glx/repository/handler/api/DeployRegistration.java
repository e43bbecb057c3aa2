package com.sap.glx.repository.handler.api;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The file path patterns a handler registers for: the repository hands a handler the versions of
 * those files whose path matches one of them.
 */
public class DeployRegistration {

	private final List<Pattern> patterns = new ArrayList<Pattern>();

	public void addRegistrationRegrExPattern(Pattern pattern) {
		patterns.add(pattern);
	}
}
