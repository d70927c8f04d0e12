/*
 * Stand-in for the licensing library's Base64DecoderException: thrown for malformed Base64.
 */
package unnamed;

public class Base64DecoderException extends Exception {
	public Base64DecoderException(String message) {
		super(message);
	}
}
