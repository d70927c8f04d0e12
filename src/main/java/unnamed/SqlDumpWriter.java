package unnamed;

import java.io.IOException;

/**
 * Accumulates the dump as a single string; beginTransaction must be called first because it resets
 * the buffer.
 */
class SqlDumpWriter {

	public String sql;
	
	final DatabaseDumper dumper;

	SqlDumpWriter(DatabaseDumper dumper) {
		this.dumper = dumper;
	}

	public void beginTransaction(String name) throws IOException {
		sql = "BEGIN TRANSACTION;\n";
	}


	public void commit() {
		sql += "COMMIT;\n";
	}


	public void insertRow(String table, String[] values) {
		sql += "INSERT INTO \"" + table + "\" VALUES (";
		for(int i = 0; i < values.length; i++) {
			if( i > 0 ) sql += ",";
			String value = values[i];
			
			// Values that parse as a Java int are written unquoted, null as NULL; everything else,
			// including longs and decimals, is quoted.
			if( isInteger(value) )
				sql += values[i];
			else
				// Embedded quotes are doubled so the value stays one literal.
				sql += value == null ? "NULL" : "\"" + value.replace("\"", "\"\"") + "\"";
		}
		sql += ");\n";
	}


	private boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
			return true;
		} catch(NumberFormatException nfe) {
			return false;
		}
	}
}
