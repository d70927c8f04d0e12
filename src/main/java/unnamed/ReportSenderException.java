package unnamed;

/**
 * Uma exceção lançada durante o envio de relatórios de crash.
 * 
 */
public class ReportSenderException extends Exception {
	/**
	 * The cause is kept so the original failure stays in the stack trace.
	 */
	public ReportSenderException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
