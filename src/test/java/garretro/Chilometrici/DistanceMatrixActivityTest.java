/*
 * Drives the trip screen against the local services. calcola saves a cost per km, opens the main
 * screen, takes the intent that its button2 starts, runs DistanceMatrixActivity with that intent,
 * types the places and taps calculate. The tests then read the km and cost fields or the latest
 * alert.
 */
package garretro.Chilometrici;

import static garretro.Chilometrici.GarretroChilometriciActivityTest.testo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DistanceMatrixActivityTest extends ConServizi {
	/** Opens the trip screen from the main screen's button2, with the cost per km saved as "0,40". */
	static Activity calcola(String partenza, String destinazione, boolean andataRitorno) {
		Activity main = Robolectric.buildActivity(GarretroChilometriciActivity.class).get();
		// The preference is written through an activity that is built but not started, so it is in
		// place before setupActivity creates the main screen that passes it on as CostoKm.
		main.getSharedPreferences("Preferenze", 0).edit().putString("Costochilometrico", "0,40").commit();
		main = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		main.findViewById(R.id.button2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("0,40", intent.getStringExtra("CostoKm"));
		Activity a = Robolectric.buildActivity(DistanceMatrixActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.editText1)).setText(partenza);
		((EditText) a.findViewById(R.id.editText2)).setText(destinazione);
		((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(andataRitorno);
		a.findViewById(R.id.button1).performClick();
		attendi();
		return a;
	}

	@Test
	public void costoDelViaggio() {
		// Roma - Milano in the stand-in's table: 572262 m, there and back
		Activity a = calcola("Roma", "Milano", true);
		// 572262 m × 2 = 1144.524 km, shown as 1144.52; 1144.524 × 0.40 = 457.8096, shown as
		// 457.81.
		assertEquals("1144.52", testo(a, R.id.editText3));
		assertEquals("457.81", testo(a, R.id.editText4));
	}

	@Test
	public void luogoSconosciuto() {
		Activity a = calcola("Roma", "Atlantide", false);
		assertEquals("Partenza o destinazione non valida (NOT_FOUND)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("", testo(a, R.id.editText3));
		assertEquals("", testo(a, R.id.editText4));
		// An empty origin makes the service answer INVALID_REQUEST at the top level, so the rows
		// are never read.
		calcola("", "Milano", false);
		assertEquals("Partenza o destinazione non valida (INVALID_REQUEST)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
