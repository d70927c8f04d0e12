package unnamed;

import android.net.Uri;
import android.util.Log;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.acra.ACRA;
import org.acra.CrashReportData;
import org.acra.ReportField;
import org.acra.util.HttpUtils;

/**
 * Posts a crash report as form fields to the URL given at construction, keyed by field name.
 */
public class HttpFormSender implements ReportSender {

	private Uri uri = null;
	// Nomes alternativos dos campos no formulário; sem entrada (ou nulo),
	// usa-se o nome padrão do campo.
	private Map<ReportField, String> fieldNames = null;

	///////////////////////////////////////////////////
	// constructor ////////////////////////////////////
	///////////////////////////////////////////////////
	public HttpFormSender(String url, Map<ReportField, String> fieldNames) {
		this.uri = Uri.parse(url);
		this.fieldNames = fieldNames;
	}

	///////////////////////////////////////////////////
	// public methods /////////////////////////////////
	///////////////////////////////////////////////////
	@Override
	public void send(CrashReportData report) throws ReportSenderException {
		try {
			Map<String, String> processedReport = this.buildReportParams(report);
			// The URI is parsed once in the constructor, but a new URL is built from it on every
			// send.
			URL url = new URL(uri.toString());
			Log.d(ACRA.LOG_TAG, "Connect to " + url.toString());
			HttpUtils.doPost(processedReport, url, ACRA.getConfig().formUriBasicAuthLogin(), ACRA.getConfig().formUriBasicAuthPassword());
		} catch (Exception e) {
			// Any failure, including a malformed URL or a failed post, reaches the caller only as
			// ReportSenderException with the cause attached.
			throw new ReportSenderException("Error while sending report to Http Post Form.", e);
		}
	}

	private Map<String, String> buildReportParams(final Map<ReportField, String> report) {
		// Copia o mapa de campos para adequá-los ao formato esperado pelo
		// HttpPoster (que exige os campos no formato chave-valor e ambos no
		// tipo string).
		final Map<String, String> processedReport = new HashMap<String, String>(report.size());

		// An empty configured field list falls back to ACRA's default fields, so a report is never
		// sent with no fields.
		ReportField[] fields = ACRA.getConfig().customReportContent();
		if (fields.length == 0) {
			fields = ACRA.DEFAULT_REPORT_FIELDS;
		}

		for (ReportField field : fields) {
			// A custom name replaces the field's toString() name only when the map has a non-null
			// entry for that field.
			if (this.fieldNames != null && this.fieldNames.get(field) != null) {
				processedReport.put(this.fieldNames.get(field), report.get(field));
			} else {
				processedReport.put(field.toString(), report.get(field));
			}
		}

		return processedReport;
	}
}
