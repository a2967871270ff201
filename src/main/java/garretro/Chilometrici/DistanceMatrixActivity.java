/*
 * Computes a trip's length and cost. A tap on button1 runs calcola, which fetches the Distance
 * Matrix JSON over plain HTTP with Jsoup, takes the first element's distance in metres and fills
 * the km and cost fields, while any failure goes to avviso as an alert. The cost per km is read
 * once in onCreate from the starting intent and kept in costoKm for every later calculation. The
 * banner view is added to distancematrixLayout at creation and released in onDestroy.
 */
package garretro.Chilometrici;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * Trip cost: the distance between two places from Google's Distance Matrix service, times the
 * cost per km that the main screen passes as "CostoKm".
 */
public class DistanceMatrixActivity extends Activity {
	private AdView adView;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	EditText partenza, destinazione, tkm, tcosto;
	CheckBox andataRitorno;
	/**
	 * Cost per km as the caller wrote it, possibly with a decimal comma such as "0,40"; it is
	 * turned into a number only in calcola.
	 */
	String costoKm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insertauto);
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout)findViewById(R.id.distancematrixLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());

		costoKm = getIntent().getStringExtra("CostoKm");
		partenza = (EditText)findViewById(R.id.editText1);
		destinazione = (EditText)findViewById(R.id.editText2);
		andataRitorno = (CheckBox)findViewById(R.id.checkBox1);
		tkm = (EditText)findViewById(R.id.editText3);
		tcosto = (EditText)findViewById(R.id.editText4);
		((Button)findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calcola();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Asks the service for the distance; shows the km (doubled for a round trip) and their cost. */
	void calcola() {
		// Both fields are cleared first, so a failed request leaves them empty instead of showing
		// the previous trip.
		tkm.setText("");
		tcosto.setText("");
		try {
			// The place names are URL-encoded so that spaces and accents survive the query;
			// ignoreContentType makes Jsoup return the JSON body instead of rejecting a type that
			// is not HTML.
			String risposta = Jsoup.connect("http://maps.googleapis.com/maps/api/distancematrix/json?origins="
					+ URLEncoder.encode(partenza.getText().toString(), "UTF-8")
					+ "&destinations=" + URLEncoder.encode(destinazione.getText().toString(), "UTF-8")
					+ "&sensor=false").ignoreContentType(true).execute().body();
			JSONObject json = new JSONObject(risposta);
			String stato = json.getString("status");
			// The top-level status covers the request as a whole. Only when it is OK is the first
			// row's first element read, and that element's own status replaces stato, so the
			// single check below catches both a bad request (INVALID_REQUEST) and an unknown place
			// (NOT_FOUND).
			if (stato.equals("OK")) {
				json = json.getJSONArray("rows").getJSONObject(0).getJSONArray("elements").getJSONObject(0);
				stato = json.getString("status");
			}
			if (!stato.equals("OK")) {
				avviso("Errore", "Partenza o destinazione non valida (" + stato + ")");
				return;
			}
			// distance.value is in metres: 572262 m gives 572.262 km, which a round trip doubles
			// to 1144.524.
			double km = json.getJSONObject("distance").getLong("value") / 1000.0;
			if (andataRitorno.isChecked()) km = km * 2;
			tkm.setText(String.format("%.2f", km));
			// The comma is swapped for a dot so that Double.parseDouble accepts "0,40"; 1144.524 ×
			// 0.40 = 457.8096, shown as 457.81.
			tcosto.setText(String.format("%.2f", km * Double.parseDouble(costoKm.replace(",", "."))));
		} catch (IOException e) {
			avviso("Nessuna Connessione", "Verifica la connessione ad INTERNET");
			e.printStackTrace();
		} catch (JSONException e) {
			avviso("Errore", "Risposta non valida");
			e.printStackTrace();
		}
	}

	void avviso(String titolo, String messaggio) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(titolo);
		alertDialog.setMessage(messaggio);
		alertDialog.show();
	}
}
