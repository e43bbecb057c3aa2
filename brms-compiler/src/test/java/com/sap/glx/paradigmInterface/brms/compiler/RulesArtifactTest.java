/*
 * Checks what RulesArtifact reports for a rules file name. The name serves as both identifier and
 * content object, the rules compiler handles the artifact, and it counts as local to a reference.
 */
package com.sap.glx.paradigmInterface.brms.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sap.glx.paradigmInterface.buildapi.CompilerTypes;
import com.sap.glx.paradigmInterface.buildapi.IArtifact;

public class RulesArtifactTest {

    @Test
    public void describesARulesArtifactForTheRulesCompiler() {
        IArtifact<String> artifact = new RulesArtifact("pricing.brmsrules");
        assertEquals("pricing.brmsrules", artifact.getIdentifier());
        assertEquals("pricing.brmsrules", artifact.getObject());
        assertEquals(CompilerTypes.CompilerType.RULESCOMPILER, artifact.handledBy());
        // A plain new Object stands for any reference at all.
        assertTrue(artifact.isLocal(new Object()));
    }
}
