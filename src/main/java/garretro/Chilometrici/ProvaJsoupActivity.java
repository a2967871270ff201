/*
 * Lets the user pick a vehicle category, brand, fuel and model from lists read from a remote form
 * page, choose a calculation date, answer a captcha and get a per-kilometre cost, which is handed
 * back to the calling activity as its result. onCreate fetches the form once, keeps its cookies
 * and passes the parsed page to Load, which fills four spinners from the page's option lists. Each
 * later category, brand or fuel choice posts the current choices back and reloads the lists
 * through Load. The Calcola button fetches a captcha image; confirming it sends a message to the
 * handler, which runs Calcola and finishes with the values put in the result intent.
 */
package garretro.Chilometrici;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProvaJsoupActivity extends Activity {
	Spinner spinner,spinnerAlim,spinnermarche,spinnerModelli;
	ArrayList<String> spinnerArray;
	ArrayList<String> spinnerArrayAlim;
	ArrayList<String> spinnerArraymarche;
	ArrayList<String> spinnerArrayModelli;
	/**
	 * Each values list runs parallel to the display list with the same suffix: index i in both
	 * comes from the same option element, so a spinner position selects that option's value
	 * attribute.
	 */
	ArrayList<String> valuesArray;
	ArrayList<String> valuesArrayAlim;
	ArrayList<String> valuesArraymarche;
	ArrayList<String> valuesArrayModelli;
	ArrayAdapter<String> spinnerArrayAdapter;
	ArrayAdapter<String> spinnerArrayAdapterAlim;
	ArrayAdapter<String> spinnerArrayAdaptermarche;
	ArrayAdapter<String> spinnerArrayAdapterModelli;
	/**
	 * The Selected fields hold option value attributes and the DESC fields hold option texts. Both
	 * are posted as form fields by gestore and Calcola, and DESCMARCA, DESCMODELLO and DESCSERIE
	 * also go into the result intent.
	 */
	String SelectedCat,SelectedMarche,SelectedAlim,SelectedModello,DESCCAT="",DESCMARCA="",DESCALIM="",DESCMODELLO="",DESCSERIE="";
	/**
	 * Last cost read by Calcola. Calcola returns it when no new cost is found or the request
	 * fails, and a non-empty value makes the result RESULT_OK.
	 */
	String COSTOKM="";
	Button Calcola;
	ProgressBar progressBar;
	Context mContext;
	TextView debug,debug1;
	/**
	 * Cookies from the first GET in onCreate; every later POST and the captcha GET send them back,
	 * so all requests carry the same cookies.
	 */
	Map<String, String> cookies=new HashMap<String, String>();
	String CaptchaCode;
	Handler handler;
	Boolean First=true;
	CookieStore jccookieStore;
	TextView CaptchaText;
	/**
	 * Together with First, counts down the selection events that arrive while the spinners are
	 * first filled; gestore makes requests only once First is false and this count reaches zero.
	 */
	int numSpinners=4;
	/**
	 * Final fields with constant initializers, so they can serve as case labels in gestore's
	 * switch on the view id.
	 */
	final int idsCat=R.id.spinner1;
	final int idsMarche=R.id.spinner2;
	final int idsAlim=R.id.spinner3;
	final int idsModelli=R.id.spinner4;
	/**
	 * Captcha text typed in the dialog. The Annulla button resets it to empty, and the handler
	 * calls Calcola only when it is non-empty.
	 */
	CharSequence SCaptchaCode="";

	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	    private AdView adView;
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	// Starts as an empty document so that, if the initial request fails, Load still runs, finds no
	// options, and creates the adapters and listeners with empty lists.
	Document doc = new Document("");
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.jsoup);
	    
	   // Create the adView
	   adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	   LinearLayout layout = (LinearLayout)findViewById(R.id.provajsoupLayout);
	     
	   // Put the adView in the layout
	   layout.addView(adView);
	     
	   // Initiate an ad request
	   adView.loadAd(new AdRequest());
	   
	   spinner = (Spinner)findViewById(R.id.spinner1);
	   spinnermarche = (Spinner)findViewById(R.id.spinner2);
	   spinnerAlim=(Spinner)findViewById(R.id.spinner3);
	   spinnerModelli=(Spinner)findViewById(R.id.spinner4);
	   Calcola=(Button)findViewById(R.id.calcola);
	progressBar=(ProgressBar)findViewById(R.id.progressBar1);
	progressBar.setVisibility(progressBar.GONE);
	mContext=this;
	mDateDisplay=(TextView)findViewById(R.id.dateDisplay);
	mPickDate=(Button)findViewById(R.id.pickDate);
	mPickDate.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
	        showDialog(DATE_DIALOG_ID);
	    }
	});

	       
	    // The date fields start at today, so updateDisplay and the date picker have values before
	    // the user picks one.
	    final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);
	        mMonth = c.get(Calendar.MONTH);
	        mDay = c.get(Calendar.DAY_OF_MONTH);
	 
	        // display the current date (this method is below)
	        updateDisplay();
	   
	Calcola.setOnClickListener(cgestore);

	spinnerArray = new ArrayList<String>();
	valuesArray=new ArrayList<String>();
	spinnerArraymarche = new ArrayList<String>();
	valuesArraymarche=new ArrayList<String>();
	spinnerArrayAlim = new ArrayList<String>();
	valuesArrayAlim=new ArrayList<String>();
	spinnerArrayModelli=new ArrayList<String>();
	valuesArrayModelli=new ArrayList<String>();
	// The captcha dialog's Ok button posts a message with Azione set to Calcola. This path runs
	// Calcola, shows an error dialog when it returns an empty string, and otherwise finishes the
	// activity with the chosen descriptions, the cost and the displayed date.
	handler = new Handler(){
		@Override
	    public void handleMessage(Message msg)
	    {
			Bundle b=msg.getData();
			
			if (b.getString("Azione")=="Calcola"){
				if (SCaptchaCode.length()!=0){
				if (Calcola()=="") {
					AlertDialog alertDialog = new AlertDialog.Builder(mContext).create(); 
		             alertDialog.setTitle("Errore"); 
		             alertDialog.setMessage("Codice di controllo Errato"); 
		             alertDialog.show();
				}
			  	else {
			  		Intent returnIntent = new Intent();
			  		returnIntent.putExtra("SelectedMarca",DESCMARCA);
			  		returnIntent.putExtra("SelectedModello",DESCMODELLO);
			  		returnIntent.putExtra("SelectedSerie",DESCSERIE);
			  		returnIntent.putExtra("SelectedCostoChilometrico", COSTOKM);
			  		returnIntent.putExtra("SelectedDataCalcolo",mDateDisplay.getText().toString());
			  		// A non-empty cost gives RESULT_OK; otherwise the same extras are sent with
			  		// RESULT_CANCELED, and the activity finishes in both cases.
			  		if (COSTOKM!=""){
			  		setResult(RESULT_OK,returnIntent);
			  		} else {
			  		setResult(RESULT_CANCELED,returnIntent); }
			  		finish();
			  		
			  	}
			  	}}}
	   
	    
	   
	};
	
	Connection.Response response1 = null;
	 try {
	 // Plain GET with no form data; its cookies and parsed page seed every later request and the
	 // first fill of the spinners.
	 response1 = Jsoup.connect("http://servizi.aci.it/CKInternet/SelezioneModello")
	                         .method(org.jsoup.Connection.Method.GET)
	                         .execute();
	 cookies = response1.cookies();
	 doc = response1.parse();

    } catch (IOException e) {
     	    	AlertDialog alertDialog = new AlertDialog.Builder(this).create(); 
           	     alertDialog.setTitle("Nessuna Connessione"); 
           	     alertDialog.setMessage("Verifica la connessione ad INTERNET"); 
           	    
           	     alertDialog.show(); 
 	   e.printStackTrace();
	} 

   // First is true here, so Load builds the adapters and attaches gestore to each spinner.
   Load(true, doc);
	  

	            
	}

	
	 /**
	  * Id passed to showDialog by the date button and matched in onCreateDialog.
	  */
	 static final int DATE_DIALOG_ID = 0;
	 private TextView mDateDisplay;
	    private Button mPickDate;
	    private int mYear;
	    private int mMonth;
	    private int mDay;
	    
	    
	    // the callback received when the user "sets" the date in the dialog
	    private DatePickerDialog.OnDateSetListener mDateSetListener =
	            new DatePickerDialog.OnDateSetListener() {

	                // Copies the chosen date into the fields and redraws the text. The next form
	                // request reads that text as txtDataCalcolo.
	                public void onDateSet(DatePicker view, int year, 
	                                      int monthOfYear, int dayOfMonth) {
	                    mYear = year;
	                    mMonth = monthOfYear;
	                    mDay = dayOfMonth;
	                    updateDisplay();
	                }
	            };

	    @Override
	    protected Dialog onCreateDialog(int id) {
	        switch (id) {
	        case DATE_DIALOG_ID:
	            return new DatePickerDialog(this,
	                        mDateSetListener,
	                        mYear, mMonth, mDay);
	        }
	        return null;
	    }

	 @Override
	        public void onDestroy() { 
	            if (adView != null) { 
	                adView.destroy(); 
	            }
	            super.onDestroy(); 
	        }
		    
	    // updates the date in the TextView
	    private void updateDisplay() {
	    	// Pads day and month to two digits in day/month/year order. Example: day 5 and month
	    	// index 0 give 05/01/ followed by the year.
	    	String smDay=mDay<10? "0"+mDay:""+mDay;
	        mDateDisplay.setText(
	            new StringBuilder()
	                    // Month is 0 based so add 1
	                    .append(smDay).append("/")
	                    .append((mMonth + 1<10)? "0"+(mMonth + 1):""+(mMonth + 1)).append("/")
	                    .append(mYear));
	    }
	    
	
	/**
	 * Shared listener for all four spinners, told apart by view id. A category, brand or fuel
	 * choice stores the value at that position, then posts the whole form and reloads the lists. A
	 * category or brand choice also moves the spinners below it back to their first entry. A model
	 * choice only stores its value and text and returns without a request.
	 */
	AdapterView.OnItemSelectedListener gestore=new AdapterView.OnItemSelectedListener(){
		
		
       @Override
       public void onItemSelected(AdapterView<?> parentView, View selectedItemView, 
               int position, long id) {
   		 Document doc = new Document("");
           switch (parentView.getId())
           {
           case idsCat:
           // Values are stored only after the start-up events are used up, so the first positions
           // reported while filling do not overwrite what Load took from the selected options.
           if (!First&numSpinners<=0)
        	   {SelectedCat=valuesArray.get(position);
        	   spinnermarche.setSelection(0);
        	   spinnerAlim.setSelection(0);
        	   spinnerModelli.setSelection(0);}
               break;
           case idsMarche:
           if (!First&numSpinners<=0)
           {SelectedMarche=valuesArraymarche.get(position);
	        spinnerAlim.setSelection(0);
	        spinnerModelli.setSelection(0);}
               break;
           case idsAlim:
           if (!First&numSpinners<=0)
           {SelectedAlim=valuesArrayAlim.get(position);
	        spinnerModelli.setSelection(0);}
           break;
           // Returns early so a model change never triggers a reload. During start-up the
           // condition is false and control falls through to default and the counting below.
           case idsModelli:
           if (!First&numSpinners<=0)
	           {	DESCMODELLO=spinnerArrayModelli.get(position);
               SelectedModello=valuesArrayModelli.get(position);
           
           return;}
               

           default:
           }
           
           // the selection events fired while the spinners are first filled are skipped
           if (First|numSpinners>0){
        	   // Trace with numSpinners at 4: the first event clears First and leaves 3, the next
        	   // three bring it to 0, and the fifth event reaches the request.
        	   First=false;  
        	   numSpinners--;
           } else {
   	
		      	 try {
		      	// Posts the current choices with an empty captcha response to the selection page,
		      	// with Origin and referrer naming that page. The parsed reply goes to Load to
		      	// refill the lists.
		      	Connection conn = Jsoup.connect("http://servizi.aci.it/CKInternet/SelezioneModello")
		      			                  .data("txtDataCalcolo",mDateDisplay.getText().toString())
		      	                          .data("selectCat",SelectedCat)
		      	                          .data("lstMarche", SelectedMarche)
		      	                          .data("selectAlim", SelectedAlim)
		      	                          .data("DESCCAT", DESCCAT)
		      	                          .data("DESCMARCA", DESCMARCA)
		      	                          .data("DESCALIM", DESCALIM)
		      	                          .data("DESCMODELLO", DESCMODELLO)
		      	                          .data("j_captcha_response", "")
		      	                        .method(org.jsoup.Connection.Method.POST);
		      	 // Cookies saved in onCreate are attached so this request carries them.
		      	 for (String key : cookies.keySet()) {
		               conn.cookie(key, cookies.get(key));
		            }
		      	
		               conn.header("Origin", "http://servizi.aci.it");
		                conn.referrer("http://servizi.aci.it/CKInternet/SelezioneModello");
		               Connection.Response response = conn.execute();
		      	 
		      	doc = response.parse();

		       } catch (IOException e) {
		        	    	AlertDialog alertDialog = new AlertDialog.Builder(ProvaJsoupActivity.this).create(); 
		              	     alertDialog.setTitle("Nessuna Connessione"); 
		              	     alertDialog.setMessage("Verifica la connessione ad INTERNET"); 
		              	    
		              	     alertDialog.show(); 
		    	   e.printStackTrace();
		    	   return;
		   	} 
			        
                   // A failed request has returned above, so the lists stay as they were and a
                   // new choice tries again.
                   Load(false, doc);
           }
       }

       @Override
       public void onNothingSelected(AdapterView<?> parentView) {
          
       }
  };
	
	   
		
	/**
	 * Handles the Calcola button. It inflates the captcha layout, builds a dialog around it,
	 * fetches the captcha image into the layout and then shows the dialog.
	 */
	View.OnClickListener cgestore=new View.OnClickListener(){

		@Override
		public void onClick(View v){
			switch (v.getId()){
	        case R.id.calcola:
		        
		        LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    	final View layout=inflater.inflate(R.layout.jcaptcha, null);
		    	
		    	  AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		    	  alert.setTitle("Codice Captcha");
		    	  alert.setMessage("Inserisci il codice di controllo");
		    	  alert.setView(layout);
		    	
		    	  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		    	  public void onClick(DialogInterface dialog, int whichButton) {
		    		  // Ok copies the typed text into SCaptchaCode before sending the message, so
		    		  // the handler sees it when it runs Calcola.
		    		  Message msg=new Message();
		    		  Bundle bundle=new Bundle();
		    		  bundle.putString("Azione", "Calcola");
		    		  msg.setData(bundle);
		    		  TextView CaptchaCode=(TextView)layout.findViewById(R.id.JCaptcha);
		    		  SCaptchaCode=CaptchaCode.getText();
		    		  handler.sendMessage(msg);
		    	  }
		    	});
		    	
		    	  alert.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
		    	  public void onClick(DialogInterface dialog, int whichButton) {
		    		  SCaptchaCode="";
		    	    
		    	  }
		    	});
		    	

		    	try{
	        	// ignoreContentType lets jsoup return a non-HTML body; the bytes are decoded into
	        	// a bitmap for the dialog's image view.
	        	Connection conn=Jsoup.connect("http://servizi.aci.it/CKInternet/jcaptcha")
	                    .ignoreContentType(true)
	                    .method(org.jsoup.Connection.Method.GET);
	            
	    for (String key : cookies.keySet()) {
		               conn.cookie(key, cookies.get(key));
		               
		            }
			    Connection.Response response= conn.execute();
			    
			    byte[] b = response.bodyAsBytes();
			    
			    ImageView image=(ImageView) layout.findViewById(R.id.imageView1);
			    // If the bytes are not a decodable image, decodeByteArray returns null and no
			    // captcha picture is set.
			    Bitmap bMap = BitmapFactory.decodeByteArray(b, 0, b.length);
			    
		         image.setImageBitmap(bMap);
		        
		    	} catch (IOException e) {
		    	    	AlertDialog alertDialog = new AlertDialog.Builder(ProvaJsoupActivity.this).create(); 
		          	     alertDialog.setTitle("Nessuna Connessione"); 
		          	     alertDialog.setMessage("Verifica la connessione ad INTERNET"); 
		          	    
		          	     alertDialog.show(); 
		    	   e.printStackTrace();
		    	    } 
		        
		    	// Shown even after a failed fetch, in which case no captcha image has been set.
		    	alert.show();
	        	
	            break;
	        }
		}
	};
	
	  /**
	   * Posts the full form with the typed captcha and the btn_Calcola field to the result page,
	   * then reads the cost from the reply's table cells. It returns the text matched by the error
	   * selector when that is non-empty. Otherwise it returns COSTOKM, which keeps its earlier
	   * value when no cost is found or the request fails. The handler treats an empty return as a
	   * wrong code.
	   */
	  String Calcola(){
  	Document doc = new Document("");
  	String el;
      	 try {
      	Connection conn = Jsoup.connect("http://servizi.aci.it/CKInternet/VisualizzaModello")
		                 .data("txtDataCalcolo", mDateDisplay.getText().toString())
		                .data("selectCat",SelectedCat)
        				.data("lstMarche", SelectedMarche)
        				.data("selectAlim", SelectedAlim)
        				.data("lstModelli", SelectedModello)
                       .data("DESCCAT", DESCCAT)
                      .data("DESCMARCA", DESCMARCA)
                         .data("DESCALIM", DESCALIM)
                      .data("DESCMODELLO", DESCMODELLO)
                       .data("j_captcha_response", SCaptchaCode.toString())
                      .data("btn_Calcola", "calcola")
                .method(org.jsoup.Connection.Method.POST);
		        
		           for (String key : cookies.keySet()) {
		               conn.cookie(key, cookies.get(key));   
		      		} 
		            conn.header("Origin", "http://servizi.aci.it");
		            conn.referrer("http://servizi.aci.it/CKInternet/SelezioneModello");
		        
		            Connection.Response response = conn.execute();
		           doc = response.parse();
		      	el=doc.select("Codice di Controllo Errato").text();
		      	if (el.isEmpty()) {
		           // the cell following the one containing 15000 holds the cost per km
		           Elements Valori=doc.select("td:matchesOwn(^[0-9]+\\.*,*)");
		           boolean next=false;
			        for (Element results : Valori) {
			        	el=results.text();
			             // After taking a cost, the loop moves on without testing that cell. A
			             // later 15000 cell overwrites COSTOKM with the cell after it, so the last
			             // such pair wins.
			             if (next) {
			        	  COSTOKM=el;
			        	  next=false;
			        	  continue;
			          }
			        if (el.contains("15000")) next=true;
			          
			        }
			        el=COSTOKM;}
      
      	}
           catch (IOException e) {
	        	    	AlertDialog alertDialog = new AlertDialog.Builder(ProvaJsoupActivity.this).create(); 
		              	     alertDialog.setTitle("Nessuna Connessione"); 
		              	     alertDialog.setMessage("Verifica la connessione ad INTERNET"); 
		              	    
		              	     alertDialog.show(); 
		    	   e.printStackTrace();
		    	   // On failure the previous cost is returned, which stays empty until a cost has
		    	   // been read.
		    	   el=COSTOKM;
		   	} 
      	         return el;
      	         }
  
	  /**
	   * The parameter First hides the field of the same name. On the first call it builds the
	   * adapters and attaches the gestore listener. On later calls it refills the same lists in
	   * place and notifies the adapters, because each adapter holds a reference to its list
	   * object. An option that has a "selected" attribute becomes the current value and
	   * description.
	   */
	  void Load(boolean First, Document doc){
		    
		       // Option text fills the display list and the value attribute fills the values list
		       // at the same index. An option marked selected sets the category description and
		       // value; if none is marked, the earlier values stay.
		       Elements selectValues=doc.select("#selectCat option");
		        if (!First){
		        	spinnerArray.clear();
		        	valuesArray.clear();
		        }        
	            for (Element element : selectValues) {
	            	if (element.hasAttr("selected"))
	            		{DESCCAT = element.text();
	                     SelectedCat=element.attr("value");}
	                    spinnerArray.add(element.text());
	                    valuesArray.add(element.attr("value"));}
            
	            if (First){
    		spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray);
    		spinner.setAdapter(spinnerArrayAdapter);
    		spinner.setOnItemSelectedListener(gestore);
    		}
   else spinnerArrayAdapter.notifyDataSetChanged();

	            selectValues=doc.select("#lstmarche option");
	            if (!First){
	            	spinnerArraymarche.clear();
	            	valuesArraymarche.clear();
	            }        
	            for (Element element : selectValues) {
	            	if (element.hasAttr("selected"))
            		{DESCMARCA = element.text();
                     SelectedMarche=element.attr("value");}
	            	spinnerArraymarche.add(element.text());
	            	valuesArraymarche.add(element.attr("value"));}
	            
	          if (First){
    		spinnerArrayAdaptermarche = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,spinnerArraymarche);
    		spinnermarche.setAdapter(spinnerArrayAdaptermarche);
    		spinnermarche.setOnItemSelectedListener(gestore);
    		}
	          else spinnerArrayAdaptermarche.notifyDataSetChanged();	
    		
	          selectValues=doc.select("#selectAlim option");
	            if (!First){
	            spinnerArrayAlim.clear();
	            valuesArrayAlim.clear();
	            }        
	            for (Element element : selectValues) {
	            	if (element.hasAttr("selected"))
            		{DESCALIM = element.text();
                   SelectedAlim=element.attr("value");}
	            	spinnerArrayAlim.add(element.text());
	            
                    valuesArrayAlim.add(element.attr("value"));}
	        
	            if (First){
    		spinnerArrayAdapterAlim = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,spinnerArrayAlim);
    		spinnerAlim.setAdapter(spinnerArrayAdapterAlim);
    		spinnerAlim.setOnItemSelectedListener(gestore);
    		}
 else spinnerArrayAdapterAlim.notifyDataSetChanged();
	           // The model value is posted only by Calcola, as lstModelli; gestore's POST does not
	           // include it.
	           selectValues=doc.select("#lstModelli option");
	            if (!First){
	            	spinnerArrayModelli.clear();
	            	valuesArrayModelli.clear();}        
	            boolean primo=true;
	            for (Element element : selectValues) {
	            	// On every load the first model is taken as current, even if no option is
	            	// marked selected. A later marked option still overrides it.
	            	if (element.hasAttr("selected")||primo)
            		{DESCMODELLO = element.text();
                   SelectedModello=element.attr("value");
                   primo=false;}
	            	spinnerArrayModelli.add(element.text());
                    valuesArrayModelli.add(element.attr("value"));}
	        
	            if (First){
    		spinnerArrayAdapterModelli = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,spinnerArrayModelli);
    		spinnerModelli.setAdapter(spinnerArrayAdapterModelli);
    		spinnerModelli.setOnItemSelectedListener(gestore);
    		}
else spinnerArrayAdapterModelli.notifyDataSetChanged();
	           
    		
	          }

}
