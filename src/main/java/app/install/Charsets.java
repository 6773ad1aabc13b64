package app.install;

import java.nio.charset.Charset;

/**
 * Charset.forName throws if a name is unsupported. All six are charsets every Java platform must
 * provide, so loading this class does not fail.
 */
public final class Charsets {
	/** UTF-16 with byte-order mark. */
	public static final Charset utf16 = Charset.forName("UTF-16");

	/** US-ASCII is 7-bit. */
	public static final Charset usAscii = Charset
			.forName("US-ASCII");

	/** ISO Latin-1 is 8-bit. */
	public static final Charset isoLatin1 = Charset
			.forName("ISO-8859-1");

	/** UTF-8 is an 8-bit encoding of Unicode that's ASCII compatible (i.e. you can read a UTF-8 file as ASCII and strip everything with the high-bit set as extended characters you can't read). */
	public static final Charset utf8 = Charset.forName("UTF-8");

	/** UTF-16 big-endian without BOM. */
	public static final Charset utf16Be = Charset
			.forName("UTF-16BE");

	/** UTF-16 little-endian without BOM. */
	public static final Charset utf16Le = Charset
			.forName("UTF-16LE");
}
