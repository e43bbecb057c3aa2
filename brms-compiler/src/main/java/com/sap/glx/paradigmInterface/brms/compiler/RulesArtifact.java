/*
 * Wraps a rules file name as a build artifact for the rules compiler, using that one name as both
 * the artifact's identifier and its payload.
 */
package com.sap.glx.paradigmInterface.brms.compiler;

import com.sap.glx.paradigmInterface.buildapi.CompilerTypes;
import com.sap.glx.paradigmInterface.buildapi.IArtifact;

public class RulesArtifact implements IArtifact<String> {
	private String filename;

	public RulesArtifact(String filename) {
		this.filename = filename;
	}

	@Override
	public String getIdentifier() { return this.filename; }

	@Override
	public String getObject() { return this.filename; }

	@Override
	public CompilerTypes.CompilerType handledBy() { return CompilerTypes.CompilerType.RULESCOMPILER; }

	/**
	 * Ignores its argument and reports local for any reference.
	 */
	@Override
	public boolean isLocal(Object reference_dc) { return true; }

}
