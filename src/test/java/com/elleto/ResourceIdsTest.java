/*
 * Reads the aapt output as text, uses regular expressions to pair each nested class with its int
 * fields, and compares every hex value with the field of the same name read by reflection from
 * com.elleto.R$<type>.
 */
package com.elleto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** aapt's R (target/aapt-r) gives every resource the id that the committed R.java gives it. */
public class ResourceIdsTest {

	@Test
	public void aaptIdsMatchTheCommittedR() throws Exception {
		String generated = new String(Files.readAllBytes(Paths.get("target/aapt-r/R.java")), "UTF-8");
		// The lazy match ends a class at the first newline followed by four spaces and a closing
		// brace, which depends on the layout of the generated file.
		Matcher type = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(generated);
		int checked = 0;
		while (type.find()) {
			Matcher field = Pattern.compile("public static final int (\\w+)=(0x[0-9a-f]+);").matcher(type.group(2));
			while (field.find()) {
				int expected = Class.forName("com.elleto.R$" + type.group(1)).getField(field.group(1)).getInt(null);
				assertEquals(type.group(1) + "." + field.group(1), expected, Integer.decode(field.group(2)).intValue());
				checked++;
			}
		}
		// Fails if the patterns matched nothing, which would otherwise pass without checking any
		// id.
		assertTrue(checked > 0);
	}
}
