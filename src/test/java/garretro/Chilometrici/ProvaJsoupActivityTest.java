/*
 * Drives the ACI screen against the local services. apri opens it through the main screen's
 * button3 with request code 1, and calcola taps Calcola, checks that the captcha image arrived,
 * types a code and confirms. By default the typed code is the one the service issued, read from
 * servizi.codici, which is filled only once the image has been drawn. The tests cover choosing
 * through the spinners and the date picker, a wrong code and a stopped server.
 */
package garretro.Chilometrici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProvaJsoupActivityTest extends ConServizi {
	/** Opens the ACI screen from the main screen's button3. */
	static ProvaJsoupActivity apri() {
		Activity main = Robolectric.setupActivity(GarretroChilometriciActivity.class);
		main.findViewById(R.id.button3).performClick();
		ShadowActivity.IntentForResult richiesta = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1, richiesta.requestCode);
		ProvaJsoupActivity a = Robolectric.buildActivity(ProvaJsoupActivity.class, richiesta.intent).setup().get();
		// The screen loads the form when it opens; attendi lets that finish so the spinners are
		// filled before a test reads them.
		attendi();
		return a;
	}

	/** Calcola, then the code typed in the captcha dialog and Ok. */
	AlertDialog calcola(Activity a, String codice) {
		a.findViewById(R.id.calcola).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(((ImageView) dialogo.findViewById(R.id.imageView1)).getDrawable());
		// codici also holds "" for sessions whose image was never drawn, so empty codes are
		// skipped and the last non-empty one iterated is typed.
		if (codice == null)
			for (String c : servizi.codici.values()) if (!c.isEmpty()) codice = c;
		((EditText) dialogo.findViewById(R.id.JCaptcha)).setText(codice);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		attendi();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void scegliLAutoDaAci() {
		ProvaJsoupActivity a = apri();
		Spinner categorie = a.findViewById(R.id.spinner1), marche = a.findViewById(R.id.spinner2);
		assertEquals("Autovetture", categorie.getSelectedItem());
		assertEquals(2, marche.getCount());
		assertEquals("FIAT", marche.getSelectedItem());
		assertEquals("Panda 1.2 69 CV", ((Spinner) a.findViewById(R.id.spinner4)).getSelectedItem());

		// A new category reloads the makes, so attendi must run before the new list is read.
		categorie.setSelection(1);
		attendi();
		assertEquals("LAND ROVER", marche.getItemAtPosition(0));
		marche.setSelection(1);
		attendi();
		assertEquals("Jimny 1.3 85 CV", ((Spinner) a.findViewById(R.id.spinner4)).getItemAtPosition(0));

		a.findViewById(R.id.pickDate).performClick();
		DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is 0-based: 10 is November, so the date comes back as 05/11/2012.
		data.updateDate(2012, 10, 5);
		data.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		attendi();

		calcola(a, null);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent dati = shadowOf(a).getResultIntent();
		assertEquals("SUZUKI", dati.getStringExtra("SelectedMarca"));
		assertEquals("Jimny 1.3 85 CV", dati.getStringExtra("SelectedModello"));
		// 2700 / 15000 + 0.2130
		assertEquals("0,3930", dati.getStringExtra("SelectedCostoChilometrico"));
		assertEquals("05/11/2012", dati.getStringExtra("SelectedDataCalcolo"));
	}

	@Test
	public void nuovaAlimentazione() {
		ProvaJsoupActivity a = apri();
		// setSelection(int, boolean) gives a device's one selection event, with no extra direct call.
		((Spinner) a.findViewById(R.id.spinner3)).setSelection(1, false);
		attendi();
		calcola(a, null);
		Intent dati = shadowOf(a).getResultIntent();
		assertEquals("Punto 1.3 MultiJet 75 CV", dati.getStringExtra("SelectedModello"));
		// 2900 / 15000 + 0.1620
		assertEquals("0,3553", dati.getStringExtra("SelectedCostoChilometrico"));
	}

	@Test
	public void codiceErrato() {
		ProvaJsoupActivity a = apri();
		// A code the service never issued brings its error page, and the screen stays open for
		// another try.
		AlertDialog errore = calcola(a, "SBAGLIATO");
		assertEquals("Codice di controllo Errato", shadowOf(errore).getMessage());
		assertFalse(a.isFinishing());
	}

	@Test
	public void nessunaConnessione() {
		// With the server stopped before apri, the first form load fails and the screen reports it
		// with this title.
		servizi.server.stop(0);
		apri();
		assertEquals("Nessuna Connessione", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
