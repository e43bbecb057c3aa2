package com.sap.glx.constants;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextConstants {

    /** Suffix for text XMLs */
    public static final String XLF_FILE_EXTENSION = ".xlf";
    /** Suffix for CSV texts */
    public static final String CSV_FILE_EXTENSION = ".csv"; 

    /**
     * Generates a text (XLIFF) filename based on the passed <code>artifactName</code> and <code>locale</code>. The format is
     * '{@code <artifactName>}.csv[_{@code <language>}[_{@code <country>}]].xlf'
     * 
     * @param artifactName
     *            The name of the artifact. Must not be null and neither empty.
     * @param locale
     *            The locale of the texts. If null, a generic filename without locale is generated.
     * @return the file name of the text (XLIFF).
     */
	public static String generateTextFileName(String artifactName, final Locale locale) {
		// The name is trimmed before use, so " Script " and "Script" produce the same file name; a
		// whitespace-only name is rejected.
		if (artifactName == null || (artifactName = artifactName.trim()).length() == 0) {
			throw new IllegalArgumentException("The artifact name must neither be null nor empty");
		}
		// Locale.getLanguage returns "" when no language is set, so a locale without a language,
		// such as Locale.ROOT, is rejected here.
		if (locale != null && (locale.getLanguage() == null || locale.getLanguage().length() == 0)) {
			throw new IllegalArgumentException("The language must be specified in the locale");
		}

		// Capacity hint: the 6 covers "_de_DE"; longer language or country codes just grow the
		// builder.
		StringBuilder fileName = new StringBuilder(artifactName.length() + XLF_FILE_EXTENSION.length()
				+ CSV_FILE_EXTENSION.length() + (locale == null ? 0 : 6 /* _{2 X lowerCase}_{2 X upperCase} */));
		// Example: "Script" with Locale("de","DE") gives "Script.csv_de_DE.xlf", with Locale("de")
		// gives "Script.csv_de.xlf", with null gives "Script.csv.xlf". Any locale variant is
		// ignored.
		fileName.append(artifactName);
		fileName.append(CSV_FILE_EXTENSION);

		if (locale != null) {
			// Lowercase lang
			fileName.append('_').append(locale.getLanguage());
			// Append country if available
			if (locale.getCountry() != null && locale.getCountry().length() != 0) {
				fileName.append('_').append(locale.getCountry());
			}
		}
		fileName.append(XLF_FILE_EXTENSION);
		return fileName.toString();
	}
	
    private static final Pattern TEXT_FILENAME_SUFFIX = Pattern.compile("[^\\.]+\\.csv(_([a-z]{2})(_([A-Z]{2}))?)?\\.xlf$");
    private static final Pattern LEGACY_TEXT_FILENAME_SUFFIX = Pattern.compile("(_([a-z]{2})(_([A-Z]{2}))?)?\\.xlf$");

    /**
     * If the passed <em>XLIFF file</em> <code>fileName</code> has a locale, the {@link Locale} of the passed file name is returned,
     * otherwise null. The matched pattern is
     * {@code <ArtifactName>.csv[_<ISO 639-1 2-letter lower-case language>[_<ISO 3166-1 2-letter upper-case country>]].xlf} e.g.
     * {@code Script.csv_de_DE.xlf}.
     * 
     * <p>
     * Legacy text file names have the form {@code <ArtifactName>[_<ISO 639-1 2-letter lower-case language>[_<ISO 3166-1 2-letter
     * upper-case country>]].xlf}, e.g. {@code Script_de_DE.xlf}.
     * 
     * @param fileName
     *            The file name. Must be not null.
     * @return the locale of the passed file name or null if the file name contains no locale.
     * @throws IllegalArgumentException
     *             If the passed <code>fileName</code> is null or a non-legacy text file name and not matching the pattern
     *             <code>&#42;.csv[_lang[_country]].xlf</code> or a legacy text file name not matching the pattern
     *             <code>&#42;[_lang[_country]].xlf</code>.
     */
	public static Locale getLocaleFromTextFileName(final String fileName) {
		if (fileName == null) {
			throw new IllegalArgumentException();
		}
		String language = null;
		String country = null;
		final Matcher matcher;
		boolean isIllegalTextFile = false;
		// A ".csv" anywhere in the name selects the current format; without it the name is treated
		// as legacy.
		boolean isLegacyTextFile = !fileName.contains(CSV_FILE_EXTENSION);

		if (isLegacyTextFile) {
			// Legacy names may contain only one dot, the one of ".xlf", so "a.b_de.xlf" is
			// rejected. A name with no dot passes this check but fails the pattern below.
			if (fileName.indexOf(".") != fileName.lastIndexOf(".")) {
				isIllegalTextFile = true;
			} else {
				// A trailing "_xx" or "_xx_YY" before ".xlf" is read as the locale. Example:
				// "Script_de_DE.xlf" gives de and DE; "Script.xlf" gives no locale.
				matcher = LEGACY_TEXT_FILENAME_SUFFIX.matcher(fileName);
				if (matcher.find()) {
					language = matcher.group(2);
					country = matcher.group(4);
				} else {
					isIllegalTextFile = true;
				}
			}
		} else {
			// Example: "Script.csv_de.xlf" gives language "de" and no country.
			matcher = TEXT_FILENAME_SUFFIX.matcher(fileName);
			if (matcher.find()) {
				language = matcher.group(2);
				country = matcher.group(4);
			} else {
				isIllegalTextFile = true;
			}
		}

		// Check for illegal file name
		if (isIllegalTextFile) {
			throw new IllegalArgumentException(String.format(
					"Illegal text file name '%s'. Use TextConstants.generateTextFileName(String, Locale)", fileName));
		}

		// No locale part yields null rather than a root locale.
		if (language == null && country == null) {
			return null;
		} else if (language == null) {
			throw new IllegalArgumentException(String.format(
					"Illegal text file name '%s'. Use TextConstants.generateTextFileName(String, Locale)", fileName));
		}
		return country == null ? new Locale(language) : new Locale(language, country);
	}
}
