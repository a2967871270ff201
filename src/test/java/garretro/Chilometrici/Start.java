/*
 * Runs the app's launcher activity under Robolectric and prints the text of every TextView on its
 * screen, depth first. The launch intent comes from the package manager, so whatever activity the
 * manifest names is the one started. With the premi system property it also taps the view with
 * that id name and prints the screen the tap starts.
 */
package garretro.Chilometrici;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host: the manifest's launcher activity, and prints its screen's texts. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void avvia() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = avvia(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// -Dpremi=button3: taps that button of the screen and shows the screen that it opens.
		String premi = System.getProperty("premi");
		if (premi != null) {
			activity.findViewById(context.getResources().getIdentifier(premi, "id", context.getPackageName())).performClick();
			avvia(shadowOf(activity).getNextStartedActivity());
		}
	}

	private static Activity avvia(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must name one; asSubclass
		// fails at once if that class is not an Activity.
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(classe, intent).setup().get();
		// Idling the main looper lets posted startup work fill the views before they are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + classe.getSimpleName());
		stampa(activity.getWindow().getDecorView());
		return activity;
	}

	private static void stampa(View view) {
		// Buttons and EditTexts are TextViews too, so their labels and contents print as well.
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stampa(((ViewGroup) view).getChildAt(i));
	}
}
