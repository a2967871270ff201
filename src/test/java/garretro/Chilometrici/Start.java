package garretro.Chilometrici;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host: the launcher activity of the manifest, and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void avvia() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(classe, intent).setup().get();
		System.out.println(activity.getClass().getSimpleName());
		stampa(activity.getWindow().getDecorView());
	}

	private static void stampa(View view) {
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stampa(((ViewGroup) view).getChildAt(i));
	}
}
