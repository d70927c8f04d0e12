package unnamed;

import org.acra.CrashReportData;

/**
 * HttpFormSender implements this and wraps every delivery failure in ReportSenderException.
 */
public interface ReportSender {
	/**
	 * Envia um relatório de crash.
	 * 
	 * @param report
	 *            Relatório contendo as informações coletadas
	 * @throws ReportSenderException
	 *             se o envio falhar
	 */
	public void send(CrashReportData report) throws ReportSenderException;
}
