/*
 * Follows one car choice through the database list and back. The main screen's button1 starts the
 * list with request code 0, and a tap on row 1 returns that row's fields. The main screen is then
 * fed that result, then a cancelled one, and is finally rebuilt to show that the choice was kept.
 * The counts and names asserted come from the rows of assets/auto.txt.
 */
package garretro.Chilometrici;

import static garretro.Chilometrici.GarretroChilometriciActivityTest.testo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProvaSqliteActivityTest {
	@Test
	public void scegliLAutoDalDatabase() {
		Activity main = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		main.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult richiesta = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, richiesta.requestCode);
		assertEquals(ProvaSqliteActivity.class.getName(), richiesta.intent.getComponent().getClassName());

		ProvaSqliteActivity lista = Robolectric.buildActivity(ProvaSqliteActivity.class, richiesta.intent).setup().get();
		ListView listView = lista.getListView();
		assertEquals(5, listView.getAdapter().getCount());
		assertEquals("FIAT Punto 1.3 MultiJet 75 CV", listView.getAdapter().getItem(1));
		// The click goes through onListItemClick, so position 1 picks auto.get(1).
		shadowOf(listView).performItemClick(1);
		assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
		Intent dati = shadowOf(lista).getResultIntent();
		// The cost comes back exactly as stored, comma included.
		assertEquals("0,3982", dati.getStringExtra("SelectedCostoChilometrico"));
		String oggi = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals(oggi, dati.getStringExtra("SelectedDataCalcolo"));

		shadowOf(main).receiveResult(richiesta.intent, Activity.RESULT_OK, dati);
		assertEquals("FIAT", testo(main, R.id.text1));
		// The main screen shows modello and serie joined by " - ".
		assertEquals("Punto - 1.3 MultiJet 75 CV", testo(main, R.id.text2));
		assertEquals("Euro 0.398200", testo(main, R.id.text5));
		assertEquals("Euro 1791.90", testo(main, R.id.fringebenefit));
		// back from the list: the main screen keeps its car
		shadowOf(main).receiveResult(richiesta.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Punto - 1.3 MultiJet 75 CV", testo(main, R.id.text2));

		// A freshly built main screen must show the same car, cost and date, so the choice has
		// been stored and not only shown.
		Activity riavvio = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		assertEquals("Punto - 1.3 MultiJet 75 CV", testo(riavvio, R.id.text2));
		assertEquals("Euro 0.398200", testo(riavvio, R.id.text5));
		assertEquals("Euro 1791.90", testo(riavvio, R.id.fringebenefit));
		assertEquals(oggi, testo(riavvio, R.id.DataCalcolo));
	}
}
