/*
 * Reads every row of table auto and lists each one as "marca modello serie"; a tap returns that
 * row's fields, plus today's date, to the caller as the result and closes the screen. The labels
 * and the auto array are filled in the same cursor order, so a list position indexes straight into
 * auto. DatabaseAuto builds the table from assets/auto.txt when the database is first created.
 */
package garretro.Chilometrici;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the cars of the app's own database; the one tapped goes back to the main screen.
 */
public class ProvaSqliteActivity extends ListActivity {
	/**
	 * Parallel to the adapter's rows: index i holds marca, modello, serie and costokm of the row
	 * shown at position i.
	 */
	ArrayList<String[]> auto = new ArrayList<String[]>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opening the database runs DatabaseAuto.onCreate the first time, so the table exists
		// before the query.
		SQLiteDatabase db = new DatabaseAuto(this).getReadableDatabase();
		// With no selection or ordering, the rows come back in stored order and the list keeps
		// that order.
		Cursor c = db.query("auto", new String[] {"marca", "modello", "serie", "costokm"}, null, null, null, null, null);
		ArrayList<String> righe = new ArrayList<String>();
		while (c.moveToNext()) {
			auto.add(new String[] {c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
			righe.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
		}
		// The rows are copied out before closing, so the adapter holds no cursor.
		c.close();
		db.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, righe));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String[] scelta = auto.get(position);
		Intent returnIntent = new Intent();
		returnIntent.putExtra("SelectedMarca", scelta[0]);
		returnIntent.putExtra("SelectedModello", scelta[1]);
		returnIntent.putExtra("SelectedSerie", scelta[2]);
		returnIntent.putExtra("SelectedCostoChilometrico", scelta[3]);
		// The day of the choice as day/month/year, for example 30/11/2012.
		returnIntent.putExtra("SelectedDataCalcolo", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/** Creates table auto and fills it from assets/auto.txt: marca;modello;serie;costo per km. */
	static class DatabaseAuto extends SQLiteOpenHelper {
		Context context;

		DatabaseAuto(Context context) {
			// With version 1, onCreate runs only when auto.db does not exist yet, so a change to
			// auto.txt reaches a device only when the database is created anew.
			super(context, "auto.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// costokm is TEXT, so each value keeps its written form, such as "0,3982", and goes
			// back to the caller unchanged.
			db.execSQL("CREATE TABLE auto (_id INTEGER PRIMARY KEY, marca TEXT, modello TEXT, serie TEXT, costokm TEXT)");
			try {
				BufferedReader dati = new BufferedReader(new InputStreamReader(context.getAssets().open("auto.txt"), "UTF-8"));
				String riga;
				while ((riga = dati.readLine()) != null) {
					// Each line needs at least four ;-separated fields; a shorter line throws
					// ArrayIndexOutOfBoundsException out of onCreate.
					String[] campi = riga.split(";");
					ContentValues valori = new ContentValues();
					valori.put("marca", campi[0]);
					valori.put("modello", campi[1]);
					valori.put("serie", campi[2]);
					valori.put("costokm", campi[3]);
					db.insert("auto", null, valori);
				}
				dati.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
