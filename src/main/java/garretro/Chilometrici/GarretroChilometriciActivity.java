package garretro.Chilometrici;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.DecimalFormat;

/**
 * Main screen: shows the saved car, its cost per km and fringe benefit, and opens the selection
 * and distance screens.
 */
public class GarretroChilometriciActivity extends Activity {
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private TextView tmarca,tmodello,tcostochilometrico,tfringebenefit,tdatacalcolo;
	private Button SelAuto,CalcCost,SelAutoAci;
	Intent SqliteIntent;
	Intent MatrixIntent;
	Intent miaIntent;
	Intent JsoupIntent;
	String costochilometrico;
	SharedPreferences.Editor editor;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
     // Create the adView
         adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);

        // Lookup your LinearLayout assuming it’s been given
         // the attribute android:id="@+id/mainLayout"
         LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);

        // Add the adView to it
         layout.addView(adView);

        // Initiate a generic request to load it with an ad
         adView.loadAd(new AdRequest());
         
         //prendo i riferimenti agli oggetti
         tmarca = (TextView)findViewById(R.id.text1);
         tmodello = (TextView)findViewById(R.id.text2);
         tcostochilometrico = (TextView)findViewById(R.id.text5);
         tfringebenefit = (TextView)findViewById(R.id.fringebenefit);
         tdatacalcolo = (TextView)findViewById(R.id.DataCalcolo); 
         SelAuto = (Button)findViewById(R.id.button1);
         SelAutoAci = (Button)findViewById(R.id.button3);
         CalcCost = (Button) findViewById(R.id.button2);
         
         //creo un formato decimale 
         DecimalFormat df = new DecimalFormat("####.##");
         //leggo le preferenze dell'app
         SharedPreferences settings = getSharedPreferences("Preferenze", 0);
         // Kept as a field so onActivityResult can write the new selection with the same editor.
         editor = settings.edit();
         //estraggo le informazioni dalle preferenze
         String marca = settings.getString("Marca", "Marca");
         String modello = settings.getString("Modello", "Modello"); 
         costochilometrico = settings.getString("Costochilometrico", "0.0");
		 // The stored cost may use a comma as decimal separator, which Float parsing does not
		 // accept, so it is turned into a dot first. The default "0.0" shows as zero.
		 Float fcostoKm = new Float(costochilometrico.replace(",", "."));
         String fringebenefit = settings.getString("FringeBenefit", "Fringe Benefit");
         String datacalcolo = settings.getString("DataCalcolo", "30/11/2012");
         //imposto i valori nelle textview
         tmarca.setText(marca);
         tmodello.setText(modello);
         tcostochilometrico.setText("Euro "+String.format("%.6f", fcostoKm));
         tdatacalcolo.setText(datacalcolo);
         // Texts longer than 8 characters show only their first 7, e.g. "1800.123456" becomes
         // "1800.12"; a text of exactly 8 is shown whole.
         if(fringebenefit.length()>8) tfringebenefit.setText("Euro "+fringebenefit.substring(0,7));
         else tfringebenefit.setText("Euro "+fringebenefit);
         
         //creo un intent per chiamare l'activity per l'inserimento dati tramite sqlite
         SqliteIntent = new Intent(this, ProvaSqliteActivity.class);
         //creo un intent per chiamare l'activity per l'inserimento dati tramite jsoup
         JsoupIntent = new Intent(this,ProvaJsoupActivity.class);
         //creo un intent per chiamare l'activity della matrice delle distanze
         MatrixIntent = new Intent(this, DistanceMatrixActivity.class);	
         
         //creo l'onclick listener
         View.OnClickListener gestore = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(v.getId()){
				//se il button premuto è il primo si apre la finestra di inserimento dei dati con sqlite    
				case R.id.button1:
					     //chiamo l'activity per l'inserimento dati con sqlite  
						 startActivityForResult(SqliteIntent,0);
					     break;
				//chiamo l'activity per l'inserimento dati con jsoup
				case R.id.button3:
					 startActivityForResult(JsoupIntent,1);
					 break;
				//chiamo l'activity di calcolo delle distanze passando il costo chilometrico
				case R.id.button2: 	
					 // Sends the last cost string, updated by onActivityResult after each
					 // selection.
					 MatrixIntent.putExtra("CostoKm",costochilometrico);
				     startActivity(MatrixIntent);
					 break;
				}
			}
        };
        //assegno il click listener ai button
        SelAuto.setOnClickListener(gestore);
        SelAutoAci.setOnClickListener(gestore);
        CalcCost.setOnClickListener(gestore);
	}//fine onCreate
	@Override
	  public void onDestroy() {
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check if the request code is one of those passed (0 for sqlite, 1 for jsoup)
    	if( requestCode == 0||requestCode == 1 ) {
    		if(resultCode == RESULT_OK){
				String marca = data.getStringExtra("SelectedMarca");
				String modello = data.getStringExtra("SelectedModello");
				String serie = data.getStringExtra("SelectedSerie");
				String datacalcolo = data.getStringExtra("SelectedDataCalcolo");
				costochilometrico = data.getStringExtra("SelectedCostoChilometrico");
				// The raw string, comma included, stays in costochilometrico and is what gets
				// saved and passed to the distance activity.
				double fcostoKm= new Float(costochilometrico.replace(",", "."));
				tcostochilometrico.setText("Euro "+String.format("%.6f", fcostoKm));
				// Fringe benefit is 15000 km times the cost per km times 0.3; for example, 0.40
				// €/km gives 15000*0.40*0.3 = 1800.0.
				double ffringebenefit= 15000*fcostoKm*0.3;
				// Plain concatenation keeps full double precision, so the stored text can be long;
				// onCreate shortens it when shown.
				String fringebenefit = ffringebenefit +""; 
				tmarca.setText(marca);
				tdatacalcolo.setText(datacalcolo);
				tmodello.setText(modello+" - "+serie);
				tfringebenefit.setText("Euro "+String.format("%.2f", ffringebenefit));	
				
				editor.putString("Marca", marca);
				// Saved already joined with the series, so onCreate shows the same text without
				// needing the series.
				editor.putString("Modello", modello+" - "+serie);
		        editor.putString("Costochilometrico", costochilometrico);
		        editor.putString("FringeBenefit", fringebenefit);
		        editor.putString("DataCalcolo",datacalcolo);
				editor.commit();
			}
	    }
	}
	
	
	   
}
