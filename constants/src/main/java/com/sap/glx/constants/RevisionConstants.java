package com.sap.glx.constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common constants across the BPEM Galaxy project.
 */
public class RevisionConstants {

    /** Constant for no version specified */
    private static final String NO_BUILD_VERSION = "#unknown#";
    /** Software Component name of the BPEM CE project */
    private static final String SOFTWARE_COMPONENT_NAME = "BPEM-BUILDT";
    /** Software Component vendor of the BPEM CE project */
    private static final String SOFTWARE_COMPONENT_VENDOR = "sap.com";

    /**
     * Returns the build version (NW release, SP level, patch level and build time stamp).
     * @return the build version (NW release, SP level, patch level and build time stamp).
     */
    public static String getBuildVersion() {
        // Also runs during class initialisation through REVISION_COMMENT, which is declared after
        // the two Pattern fields. Moving it above them would leave the patterns null when parsing
        // runs. Scans every META-INF/MANIFEST.MF visible to this class's loader, in loader order.
        // The first manifest that is a matching component and yields a parsable version wins.
        // Every IOException is swallowed, so the method falls back to "#unknown#" instead of
        // failing.
        String version = null;
        try {
            Enumeration<URL> manifestURLs = RevisionConstants.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
            // A matching manifest without parsable version data leaves version null, so the scan
            // goes on to the next manifest.
            while (version == null && manifestURLs.hasMoreElements()) {
                URL manifestURL = manifestURLs.nextElement();
                // check the manifest
                InputStream in = null;
                // Per-manifest try, so one unreadable manifest skips only itself instead of ending
                // the whole scan.
                try {
                    in = manifestURL.openStream();
                    Manifest manifest = new Manifest(in);
                    if (isDevelopmentComponentManifest(manifest)) {
                        version = parseVersionFromDevelopmentComponentManifest(manifest);
                    }
                } catch (IOException ignored) {
                    // NOP
                } finally {
                    // Close in finally so the stream is released even when reading or parsing
                    // fails; a failed close is ignored.
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                        // NOP
                    }
                }

            }
        } catch (IOException ignored) {
            // NOP
        }
        return version == null ? NO_BUILD_VERSION : version;
    }

    /**
     * Generates the version string based on the input parameters.
     * @param release
     *            The release. Must be neither null nor the empty string.
     * @param servicePackLevel
     *            The service pack level. Must be neither null nor the empty string.
     * @param patchLevel
     *            The patch level. Null is interpreted as no patch, i.e. omitted from the title.
     * @param buildTime
     *            The build time. Must be not null and must have the format 'YYYYmmddhhmmss'.
     * @return the well formatted version
     * @throws IllegalArgumentException
     *             If the properties 'release', 'servicePackLevel' are null or empty or the build time does not fit to the specified
     *             format.
     */
    private static String generateVersion(final String release, final String servicePackLevel, final String patchLevel,
            final String buildTime) {
        // The shown callers pass only regex groups, which are non-empty and 14 digits long, so
        // these checks do not fire from them.
        if (release == null || release.length() == 0) {
            throw new IllegalArgumentException("The release must be neither null nor empty");
        }
        if (servicePackLevel == null || servicePackLevel.length() == 0) {
            throw new IllegalArgumentException("The service pack level must be neiter null nor empty");
        }
        if (buildTime == null || buildTime.length() != 14) {
            throw new IllegalArgumentException(
                    "The build time must be not null and must be exactly 14 characters long as it must fit to the datetime format 'YYYYMMddhhmmss'");
        }

        // Example: "1.23", "4", null, "12345678901234" gives "1.23 SP 4 (Build Time: 1234-56-78
        // 90:12:34)". The capacity of 10 is only an initial size; the builder grows as needed.
        StringBuilder version = new StringBuilder(10);
        version.append(release).append(" SP ").append(servicePackLevel);
        if (patchLevel != null) {
            version.append(" Patch ").append(patchLevel);
        }
        // Cuts at fixed offsets 4, 6, 8, 10 and 12. The length check above keeps these in range.
        // The digits are not checked to be a real date or time.
        version.append(" (Build Time: ")//
                .append(buildTime.substring(0, 4)).append('-')//
                .append(buildTime.substring(4, 6)).append('-') //
                .append(buildTime.substring(6, 8)).append(' ') //
                .append(buildTime.substring(8, 10)).append(':') //
                .append(buildTime.substring(10, 12)).append(':') //
                .append(buildTime.substring(12, 14)).append(')');
        return version.toString();
    }

    /**
     * Checks if the passed <code>manifest</code> contains a Software Component Info-section for the BPEM CE Software Component (SCA),
     * i.e. vendor 'sap.com' and name 'BPEM-BUILDT'.
     * @param manifest
     *            The manifest. Must be not null.
     * @return true if the passed <code>manifest</code> belongs to the BPEM CE Software Component, otherwise false.
     */
    private static boolean isDevelopmentComponentManifest(final Manifest manifest) {
        if (manifest == null) {
            throw new IllegalArgumentException("The manifest must be not null");
        }
        Attributes attrs = manifest.getMainAttributes();
        String scName = attrs.getValue("SC-Name");
        String scVendor = attrs.getValue("SC-Vendor");
        // Both main attributes must match exactly. A missing attribute reads as null and gives
        // false.
        if (SOFTWARE_COMPONENT_NAME.equals(scName) && SOFTWARE_COMPONENT_VENDOR.equals(scVendor)) {
            return true;
        }
        return false;
    }

    /** BuildCounter pattern to parse revision (NW release, SP level and build time) */
    private static final Pattern BUILDCOUNTER_PATTERN = Pattern.compile("^(\\d\\.\\d{2})(\\d{1,2})\\.(\\d{14})");
    /** ImplementationVersion pattern to parse revision (NW release, SP level and build time) */
    private static final Pattern IMPLEMENTATIONVERSION_PATTERN = Pattern
            .compile("^SAP AG (\\d\\.\\d{2})(\\d{1,2})\\.(\\d{14})");

    /**
     * Generates the version based on the values parsed from the passed manifest <code>manifest</code>. If <code>manifest</code> contains
     * a 'build-information'-section with the Build-Counter or a 'main'-section with an Implementation-Version, the version is read from
     * there. The version is built in the format
     * <code>'Major.Minor SP Servicepacklevel Patch PatchLevel (Build Time: YYYY-MM-DD hh:mm:ss)'</code> If not specified, the patch level
     * is omitted.
     * @param manifest
     *            The manifest from which the version should be parsed. Must be not null.
     * @return The generated revision or null if the manifest doesn't contain any relevant information
     * @throws IllegalArgumentException
     *             if <code>manifest</code> is null.
     */
    private static String parseVersionFromDevelopmentComponentManifest(final Manifest manifest) {
        if (manifest == null) {
            throw new IllegalArgumentException("The manifest must be not null");
        }

        // The build-information section takes precedence. Example: Build-Counter
        // "1.234.12345678901234" gives release "1.23", SP "4" and the 14-digit time; "1.2345.…"
        // gives SP "45". Only the start is anchored, so trailing text is ignored.
        Attributes attrs = manifest.getAttributes("build-information");
        if (attrs != null && attrs.size() > 0) {
            String buildCounter = attrs.getValue("Build-Counter");
            if (buildCounter != null) {
                Matcher matcher = BUILDCOUNTER_PATTERN.matcher(buildCounter);
                if (matcher.find()) {
                    return generateVersion(matcher.group(1), matcher.group(2), null, matcher.group(3)); // Groups: 1 := NW release (major and
                                                                                                        // minor number), 2 := SP level,
                                                                                                        // 3 := Build time stamp
                }
            }
        }

        // Fallback with the same shape after a fixed vendor prefix and a space. Patch level is
        // never set on either path.
        String implementationVersion = manifest.getMainAttributes().getValue("Implementation-Version");
        if (implementationVersion != null) {
            Matcher matcher = IMPLEMENTATIONVERSION_PATTERN.matcher(implementationVersion);
            if (matcher.find()) {
                return generateVersion(matcher.group(1), matcher.group(2), null, matcher.group(3)); // Groups: 1 := NW release (major and
                                                                                                    // minor number), 2 := SP level,
                                                                                                    // 3 := Build time stamp

            }
        }

        // Null tells getBuildVersion to keep searching the remaining manifests.
        return null;
    }

    /** The galaxy revision, software major level */
    public static final int REVISION_MAJOR = 4;
    /** The galaxy revision, software minor level */
    public static final int REVISION_MINOR = 0;
    /** The galaxy revision comment */
    public static final String REVISION_COMMENT = "Galaxy compiler as of NetWeaver CE " + getBuildVersion()
            + ". Give yourself to the dark side.";

}
