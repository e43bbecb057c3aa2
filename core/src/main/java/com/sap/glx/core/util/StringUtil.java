package com.sap.glx.core.util;

import com.sap.glx.core.util.api.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * String helpers of the kernel: splitting and joining, escaping for XML, the network CSV and script
 * string literals, and plain text tables for the command line.
 */
public class StringUtil
{
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();


	/**
	 * Splits at every occurrence of the separator, taken literally. Empty parts are kept, so
	 * join(separator, splitToArray(s, separator)) gives s again. null and "" give an empty array.
	 */
	public static String[] splitToArray(String s, String separator)
	{
		if (s == null || s.length() == 0)
			return new String[0];
		List<String> parts = new ArrayList<String>();
		int start = 0;
		int idx;
		while ((idx = s.indexOf(separator, start)) >= 0)
		{
			parts.add(s.substring(start, idx));
			start = idx + separator.length();
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Joins the items' string forms (null gives "null") with the separator between them.
	 */
	public static String join(String separator, Object... items)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.length; i++)
		{
			if (i > 0)
				sb.append(separator);
			sb.append(items[i]);
		}
		return sb.toString();
	}

	/**
	 * Same as join(separator, items...), for a collection.
	 */
	public static String join(Iterable<?> items, String separator)
	{
		StringBuilder sb = new StringBuilder();
		for (Iterator<?> it = items.iterator(); it.hasNext();)
		{
			sb.append(it.next());
			if (it.hasNext())
				sb.append(separator);
		}
		return sb.toString();
	}

	/**
	 * A count or ordinal as shown in messages ("1 of 3").
	 */
	public static String number(int n)
	{
		return Integer.toString(n);
	}

	/**
	 * The noun as it goes with the count: "day" for 1, "days" otherwise.
	 */
	public static String pluralize(String noun, int count)
	{
		return count == 1 ? noun : noun + "s";
	}

	/**
	 * The one shared instance of an equal string, so names repeated in many scripts are held once.
	 */
	public static String poolString(String s)
	{
		return s == null ? null : s.intern();
	}

	/**
	 * Replaces the characters with a meaning in XML text and attribute values by their entities.
	 */
	public static String escapeForXML(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Makes a value one field of a network CSV line: the field separator ',', the escape and
	 * comment character '#' and line breaks are written as "#hh#" (two hex digits), which
	 * CSVNetBuilder reads back.
	 */
	public static String escapeCSVToken(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == ',' || c == '#' || c == '\n' || c == '\r')
			{
				sb.append('#').append(HEX[c >> 4]).append(HEX[c & 0xF]).append('#');
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Writes a string as a script string literal: backslash, quote and control characters get
	 * the escapes that {@link #unescapeStringLiteral(char)} reads back; with quote the literal is
	 * put in double quotes.
	 */
	public static String escapeStringLiteral(String s, boolean quote)
	{
		StringBuilder sb = new StringBuilder(s.length() + 2);
		if (quote)
			sb.append('"');
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '\\':
				sb.append("\\\\");
				break;
			case '"':
				sb.append("\\\"");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			default:
				sb.append(c);
			}
		}
		if (quote)
			sb.append('"');
		return sb.toString();
	}

	/**
	 * The character an escape sequence of a string literal stands for, given the character after
	 * the backslash; '\0' if that is no escape.
	 */
	public static char unescapeStringLiteral(char c)
	{
		switch (c)
		{
		case '\\':
			return '\\';
		case '"':
			return '"';
		case '\'':
			return '\'';
		case 'n':
			return '\n';
		case 'r':
			return '\r';
		case 't':
			return '\t';
		case 'b':
			return '\b';
		case 'f':
			return '\f';
		default:
			return '\0';
		}
	}

	/**
	 * Writes the XML document read from in to out, indented.
	 */
	public static void formatXML(Reader in, Writer out) throws IOException
	{
		try
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new StreamSource(in), new StreamResult(out));
		}
		catch (TransformerException e)
		{
			throw new IOException(e);
		}
	}

	/**
	 * Renders columns as a table, one line per row; the columns may differ in length. With frame,
	 * the table gets borders; else the cells are separated by two spaces.
	 */
	public static List<String> renderTables(boolean frame, List<?>... columns)
	{
		int rows = 0;
		for (List<?> column : columns)
			rows = Math.max(rows, column.size());
		String[][] cells = new String[rows][columns.length];
		for (int c = 0; c < columns.length; c++)
		{
			int r = 0;
			for (Object cell : columns[c])
				cells[r++][c] = String.valueOf(cell);
		}
		return render(frame, cells);
	}

	/**
	 * Renders a map as a table of two columns, key and value.
	 */
	public static List<String> renderTables(boolean frame, Map<String, ?> map)
	{
		String[][] cells = new String[map.size()][];
		int r = 0;
		for (Map.Entry<String, ?> me : map.entrySet())
			cells[r++] = new String[] { me.getKey(), String.valueOf(me.getValue()) };
		return render(frame, cells);
	}

	/**
	 * Renders a map of pairs as a table of three columns: key, first and second.
	 */
	public static List<String> renderTables_2(boolean frame, Map<String, ? extends Pair<?, ?>> map)
	{
		String[][] cells = new String[map.size()][];
		int r = 0;
		for (Map.Entry<String, ? extends Pair<?, ?>> me : map.entrySet())
			cells[r++] = new String[] { me.getKey(), String.valueOf(me.getValue().first),
					String.valueOf(me.getValue().second) };
		return render(frame, cells);
	}

	/**
	 * Renders the entries as a table of one column. With trim, the entries are trimmed first; with
	 * skipEmpty, null and empty entries are left out.
	 */
	public static List<String> renderSingleTable(boolean frame, boolean trim, boolean skipEmpty, List<String> entries)
	{
		List<String> column = new ArrayList<String>(entries.size());
		for (String entry : entries)
		{
			if (trim && entry != null)
				entry = entry.trim();
			if (!skipEmpty || (entry != null && entry.length() > 0))
				column.add(entry);
		}
		return renderTables(frame, column);
	}

	private static List<String> render(boolean frame, String[][] cells)
	{
		int columns = 0;
		for (String[] row : cells)
			columns = Math.max(columns, row.length);
		int[] widths = new int[columns];
		for (String[] row : cells)
			for (int c = 0; c < row.length; c++)
				if (row[c] != null)
					widths[c] = Math.max(widths[c], row[c].length());

		List<String> lines = new ArrayList<String>(cells.length + 2);
		StringBuilder border = new StringBuilder("+");
		for (int width : widths)
			border.append(repeat('-', width + 2)).append('+');
		if (frame)
			lines.add(border.toString());
		for (String[] row : cells)
		{
			StringBuilder sb = new StringBuilder(frame ? "| " : "");
			for (int c = 0; c < columns; c++)
			{
				String cell = c < row.length && row[c] != null ? row[c] : "";
				sb.append(cell).append(repeat(' ', widths[c] - cell.length()));
				if (frame)
					sb.append(" | ");
				else if (c < columns - 1)
					sb.append("  ");
			}
			lines.add(frame ? sb.toString().trim() : removeTrailingWhitespaces(sb.toString()));
		}
		if (frame)
			lines.add(border.toString());
		return lines;
	}

	private static String repeat(char c, int n)
	{
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append(c);
		return sb.toString();
	}

	/**
	 * Renders a stack as a thread dump does: the name, then one "\tat frame" line per element.
	 */
	public static String renderStacktrace(String name, StackTraceElement[] stack)
	{
		StringBuilder sb = new StringBuilder(String.valueOf(name));
		if (stack != null)
		{
			for (StackTraceElement element : stack)
				sb.append("\n\tat ").append(element);
		}
		return sb.toString();
	}

	public static String removeTrailingWhitespaces(String s)
	{
		int end = s.length();
		while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
			end--;
		return s.substring(0, end);
	}

	/**
	 * The bytes as upper case hex digits, two per byte (the form of ids and fingerprints).
	 */
	public static String toString(byte[] bytes)
	{
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++)
		{
			chars[2 * i] = HEX[(bytes[i] >> 4) & 0xF];
			chars[2 * i + 1] = HEX[bytes[i] & 0xF];
		}
		return new String(chars);
	}

	public static String toBase64String(byte[] bytes)
	{
		return Base64.getEncoder().encodeToString(bytes);
	}

	/**
	 * Reads the stream to its end as UTF-8 text and closes it.
	 */
	public static String convertToString(InputStream in)
	{
		try
		{
			try
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
				return out.toString("UTF-8");
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
