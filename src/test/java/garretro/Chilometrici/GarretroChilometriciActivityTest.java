/*
 * Checks what the main screen shows from the Preferenze store: built-in defaults when nothing is
 * saved, and the saved car otherwise. testo, which the other tests share, reads a TextView's text
 * by id.
 */
package garretro.Chilometrici;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GarretroChilometriciActivityTest {
	static String testo(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void mostraLeDefaultAlPrimoAvvio() {
		Activity a = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		assertEquals("Marca", testo(a, R.id.text1));
		assertEquals("Modello", testo(a, R.id.text2));
		// With nothing saved, the cost prints as 0.000000 and the fringe line has nothing after
		// its label.
		assertEquals("Euro 0.000000", testo(a, R.id.text5));
		assertEquals("Euro Fringe ", testo(a, R.id.fringebenefit));
		assertEquals("30/11/2012", testo(a, R.id.DataCalcolo));
	}

	@Test
	public void mostraLAutoSalvata() {
		Activity a = Robolectric.buildActivity(GarretroChilometriciActivity.class).get();
		a.getSharedPreferences("Preferenze", 0).edit().putString("Marca", "FIAT")
				.putString("Modello", "Panda - 1.2").putString("Costochilometrico", "0,4321")
				.putString("FringeBenefit", "1944.4499999999998").putString("DataCalcolo", "01/12/2012").commit();
		a = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		assertEquals("FIAT", testo(a, R.id.text1));
		assertEquals("Panda - 1.2", testo(a, R.id.text2));
		// The cost is saved with a comma ("0,4321") but shown with a dot and six decimals.
		assertEquals("Euro 0.432100", testo(a, R.id.text5));
		assertEquals("Euro 1944.44", testo(a, R.id.fringebenefit));
		assertEquals("01/12/2012", testo(a, R.id.DataCalcolo));
	}
}
