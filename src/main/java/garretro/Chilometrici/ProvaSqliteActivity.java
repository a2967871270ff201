package garretro.Chilometrici;

import android.app.Activity;

public class ProvaSqliteActivity extends Activity {
}
