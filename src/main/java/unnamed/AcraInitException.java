package unnamed;

/**
 * A checked exception that ACRA.initAcra declares. The preference listener only logs it.
 */
public class AcraInitException extends Exception {
	public AcraInitException(String msg) {
		super(msg);
	}
}
