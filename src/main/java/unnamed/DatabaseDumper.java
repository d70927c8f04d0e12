/*
 * Builds an SQL text dump of an SQLite database. dumpDatabase walks sqlite_master, and for each
 * ordinary table dumpTable reads every row as strings and passes it to the SqlDumpWriter, which
 * collects BEGIN, INSERT and COMMIT statements in its sql field. beginTransaction resets that
 * text, so a second dumpDatabase call yields a fresh dump. On IOException the exception message is
 * returned in place of the SQL.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

/**
 * A basic database dumper.
 * 
 */
public class DatabaseDumper {

	private SQLiteDatabase db;
	private SqlDumpWriter writer;
	
	public DatabaseDumper( SQLiteDatabase db ) {
		this.db = db;
		writer = new SqlDumpWriter(this);
	}
	
	public String dumpDatabase() {
		try {
			writer.beginTransaction(db.getPath());
			
			Cursor master = db.rawQuery("SELECT * FROM sqlite_master", new String[]{});
			master.moveToFirst();
			// The loop runs while the position is below the count; after the last row, moveToNext
			// leaves the position equal to the count and the loop ends.
			while( master.getPosition() < master.getCount() ) {
				String tableName = master.getString(master.getColumnIndex("name"));
				// Indexes, views and triggers, Android's metadata table and SQLite's autoincrement
				// bookkeeping table are skipped so only app tables are dumped.
				if(master.getString(master.getColumnIndex("type")).equals("table") && !tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence"))
					dumpTable(tableName);
				master.moveToNext();
			}
			master.close();
			
			writer.commit();
			return writer.sql;
		} catch (IOException e) {
			e.printStackTrace();
			return e.getMessage();
		}
		
	}
	
	private void dumpTable(String tableName) {
		String sql = "select * from " + tableName;
		Cursor rows = db.rawQuery(sql, new String[]{});
		int numColumns = rows.getColumnCount();
		rows.moveToFirst();
		
		while( rows.getPosition() < rows.getCount() ) {
			String[] values = new String[numColumns];
			for(int i = 0; i < numColumns; i++) {
				// Every column is read with getString, so numbers arrive as text and SqlDumpWriter
				// decides whether to quote them.
				values[i] = rows.getString(i);
			}
			
			writer.insertRow(tableName, values);
			rows.moveToNext();
		}
		
		rows.close();

		
	}
}
