package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;

/**
 * Classe auxiliar para o acesso a dados de arquivos.
 * 
 */
public abstract class FileUtils {

	private static final int prefixLength = "file://".length();

	///////////////////////////////////////////////////
	// constantes /////////////////////////////////////
	///////////////////////////////////////////////////
	protected static final FileFilter directoryFilter = new VisibleFileFilter();
	/**
	 * Both filters reject names starting with a dot.
	 */
	protected static final FilenameFilter filenameFilter = new VisibleFilenameFilter();

	///////////////////////////////////////////////////
	// metodos ////////////////////////////////////////
	///////////////////////////////////////////////////
	/**
	 * Metódo que retorna o tamanho do arquivo na unidade de bytes.
	 * 
	 * @param dir
	 *            diretório em que o arquivo se localiza
	 * @param name
	 *            o nome do arquivo
	 * @return long tamanho do arquivo
	 */
	public static long getFileSize(File dir, String name) {
		File file = new File(dir, name);
		// A missing file reports a size of 0 rather than throwing.
		return file.exists() ? file.length() : 0L;
	}

	/**
	 * Formata um número inteiro para o formato de tamanho de arquivo.
	 * 
	 * @param size
	 *            tamanho de um arquivo
	 * @return String formatada.
	 */
	public static String formatSize(long size) {
		String result;
		// Units are decimal. Example: 12345 bytes gives 12.345, which rounds to 12.3 KB.
		if (size < 1000L) {
			result = size + " bytes";
		} else {
			float fSize = size;
			if (fSize < 1000000F) {
				result = roundToSignificant(fSize / 1000) + " KB";
			} else if (fSize < 1E9f) {
				result = roundToSignificant(fSize / 1000000) + " MB";
			} else {
				result = roundToSignificant(fSize / 1000000000) + " GB";
			}
		}
		return result;
	}

	private static float roundToSignificant(float number) {
		// Keeps about three significant digits, with at most one decimal because precision is
		// capped at 10.
		int exponent = (int) Math.log10(number);
		exponent = 2 - exponent;
		// Example: 123.4 has exponent 2, so precision is 1 and it rounds to 123.0. 1.5 has
		// exponent 0, so precision is 10 and it stays 1.5.
		int precision = (int) Math.pow(10, Math.min(1, exponent));
		number *= precision;
		number = Math.round(number);
		number /= precision;
		return number;
	}

	public static long getLastModified(File dir, String name) {
		return new File(dir, name).lastModified();
	}
}
