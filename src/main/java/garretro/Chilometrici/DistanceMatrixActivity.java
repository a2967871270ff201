package garretro.Chilometrici;

import android.app.Activity;

public class DistanceMatrixActivity extends Activity {
}
