/*
 * Tests for several constant classes: DataContainerConstants lookup by name and by int code, the
 * build version that RevisionConstants reads from manifests, TextConstants text file names and
 * their locales, and the code round trip of UIComponentType. For the manifest cases,
 * RevisionConstants is loaded again through a separate class loader, so each manifest is read by a
 * fresh copy of the class.
 */
package com.sap.glx.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.glx.ui.rendering.UIComponentType;

public class ConstantsTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the manifests
     * written by one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dataContainersByNameAndLegacyCode() {
        // A predefined name maps to the one shared constant, hence assertSame.
        assertSame(DataContainerConstants.DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME, DataContainerConstants.getConstant("UIRequest"));
        assertTrue(DataContainerConstants.isDefinedAsConstant("ProcessInstanceAttributes"));
        // An unknown name still yields a value, but not a defined constant. A second lookup gives
        // an equal value, which the test does not require to be the same instance.
        DataContainerConstants custom = DataContainerConstants.getConstant("MyContext");
        assertFalse(DataContainerConstants.isDefinedAsConstant("MyContext"));
        assertEquals(DataContainerConstants.getConstant("MyContext"), custom);

        // Both the legacy code 5 and a second int code resolve to the UIRequest constant.
        assertSame(DataContainerConstants.DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME, DataContainerConstants.getConstant(5));
        assertSame(DataContainerConstants.DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME, DataContainerConstants.getConstant(2121675099));
        assertEquals(5, DataContainerConstants.DATA_FLOW_UIREQUEST_DATA_OBJECT_NAME.oldIntValue());
        assertEquals(13, DataContainerConstants.values().length);
        try {
            // Extensions carry no legacy code, so oldIntValue must throw.
            DataContainerConstants.DATA_FLOW_INPUT_EXTENSION_DATA_OBJECT_NAME.oldIntValue();
            fail("an extension has no legacy code");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void buildVersionFromManifests() throws Exception {
        // Under the test's own class path, the expected version is the fallback #unknown#.
        assertEquals("#unknown#", RevisionConstants.getBuildVersion());
        assertEquals("7.10 SP 5 (Build Time: 2010-01-01 12:00:00)", buildVersionWith(
                "SC-Name: BPEM-BUILDT\nSC-Vendor: sap.com\n\nName: build-information\nBuild-Counter: 7.105.20100101120000\n"));
        assertEquals("7.20 SP 12 (Build Time: 2011-02-03 04:05:06)", buildVersionWith(
                "SC-Name: BPEM-BUILDT\nSC-Vendor: sap.com\nImplementation-Version: SAP AG 7.2012.20110203040506\n"));
    }

    @Test
    public void textFileNames() {
        // The name is trimmed, and the locale suffix goes between .csv and .xlf. A null locale
        // leaves the suffix out.
        assertEquals("Script.csv_de_DE.xlf", TextConstants.generateTextFileName(" Script ", Locale.GERMANY));
        assertEquals("Script.csv.xlf", TextConstants.generateTextFileName("Script", null));
        assertEquals(Locale.GERMANY, TextConstants.getLocaleFromTextFileName("Script.csv_de_DE.xlf"));
        // A language-only suffix without .csv parses as well, and a name with no suffix gives
        // null.
        assertEquals(new Locale("de"), TextConstants.getLocaleFromTextFileName("Script_de.xlf"));
        assertNull(TextConstants.getLocaleFromTextFileName("Script.csv.xlf"));
        // Each of these names must raise IllegalArgumentException instead of returning a locale or
        // null.
        for (String bad : new String[] { "Script.csv_DE.xlf", "a.b_de.xlf", "Script" }) {
            try {
                TextConstants.getLocaleFromTextFileName(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void uiComponentTypesByCode() {
        for (UIComponentType type : UIComponentType.values()) {
            assertSame(type, UIComponentType.getUIComponentType(type.getUIComponentType()));
        }
        try {
            // The code 12 is expected to match no type.
            UIComponentType.getUIComponentType(12);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Loads RevisionConstants afresh through a loader that also sees a manifest with the given main and named sections. */
    private String buildVersionWith(String manifest) throws Exception {
        File dir = folder.newFolder();
        File metaInf = new File(dir, "META-INF");
        metaInf.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(metaInf, "MANIFEST.MF"))) {
            // The manifest format drops a last line that has no line break, so one is appended.
            // The Manifest-Version line opens the main section.
            out.write(("Manifest-Version: 1.0\n" + manifest + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // This is the location of the compiled RevisionConstants, from which the new loader
        // defines the class again.
        URL classes = RevisionConstants.class.getProtectionDomain().getCodeSource().getLocation();
        // The temporary folder comes first on the path, and the parent loader does not see the
        // application class path. As a result, RevisionConstants is defined anew with fresh static
        // state rather than taken from the test's loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL(), classes },
                ClassLoader.getSystemClassLoader().getParent())) {
            Class<?> revisionConstants = loader.loadClass(RevisionConstants.class.getName());
            // The reloaded class is a different type from the test's RevisionConstants, so its
            // static method has to be called by reflection.
            return (String) revisionConstants.getMethod("getBuildVersion").invoke(null);
        }
    }
}
