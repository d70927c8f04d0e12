/*
 * Stand-in for the licensing library's Base64 decoder: decodes with java.util.Base64.
 */
package unnamed;

public class Base64Decoder {
	/**
	 * Unlike the licensing library's decoder, which skips whitespace, this one throws on it.
	 */
	public static byte[] decode(String s) throws Base64DecoderException {
		try {
			return java.util.Base64.getDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
