/*
 * Base for tests that use the network services: before each test it starts Servizi on a free
 * loopback port and routes plain HTTP through it as a proxy, and after each test it stops the
 * server and clears both settings. attendi runs the main looper's pending tasks so that queued UI
 * work finishes.
 */
package garretro.Chilometrici;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import finti.Servizi;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;

/** Starts the services' stand-in on a free loopback port and makes it the HTTP proxy. */
public abstract class ConServizi {
	Servizi servizi;

	@Before
	public void avviaServizi() throws Exception {
		servizi = new Servizi(0, Path.of("stubs/servizi/finti/dati.txt"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + servizi.server.getAddress().getPort());
	}

	@After
	public void fermaServizi() {
		servizi.server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void attendi() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
