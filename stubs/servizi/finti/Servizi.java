// Stand-in, for the app's tests and tries, for the two web services that the app calls by their
// http:// addresses: ACI's CKInternet (servizi.aci.it/CKInternet: SelezioneModello, jcaptcha,
// VisualizzaModello) and Google's Distance Matrix (/maps/api/distancematrix/json). JDK only.
// The app reaches it as its HTTP proxy (JVM settings http.proxyHost=127.0.0.1, http.proxyPort=its
// port), so the requests arrive with the app's own paths. Its data are in dati.txt beside this file.
// Start: java stubs/servizi/finti/Servizi.java [port, 8080] [data file]
package finti;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Servizi {
	/** Rows auto;categoria;marca;alimentazione;codice;modello;fisso annuo;esercizio per km. */
	final List<String[]> auto = new ArrayList<>();
	/** Places by lower-case name: latitude, longitude. */
	final Map<String, double[]> luoghi = new HashMap<>();
	/** Each session's captcha code, "" until the image is asked for. */
	public final Map<String, String> codici = new ConcurrentHashMap<>();
	public final HttpServer server;
	final SecureRandom caso = new SecureRandom();

	public Servizi(int porta, Path dati) throws IOException {
		System.setProperty("java.awt.headless", "true");
		for (String riga : Files.readAllLines(dati, UTF_8)) {
			String[] campi = riga.split(";");
			if (campi[0].equals("auto")) auto.add(campi);
			if (campi[0].equals("luogo")) luoghi.put(campi[1].toLowerCase(), new double[] {Double.parseDouble(campi[2]), Double.parseDouble(campi[3])});
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		server.createContext("/CKInternet/SelezioneModello", s -> rispondi(s, "text/html", modulo(s)));
		server.createContext("/CKInternet/jcaptcha", s -> rispondi(s, "image/png", captcha(s)));
		server.createContext("/CKInternet/VisualizzaModello", s -> rispondi(s, "text/html", costi(s)));
		server.createContext("/maps/api/distancematrix/json", s -> rispondi(s, "application/json", distanza(parametri(s))));
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Servizi servizi = new Servizi(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				Path.of(args.length > 1 ? args[1] : "stubs/servizi/finti/dati.txt"));
		System.out.println("Servizi in ascolto su 127.0.0.1:" + servizi.server.getAddress().getPort());
	}

	static void rispondi(HttpExchange s, String tipo, String testo) throws IOException {
		rispondi(s, tipo + "; charset=UTF-8", testo.getBytes(UTF_8));
	}

	static void rispondi(HttpExchange s, String tipo, byte[] corpo) throws IOException {
		s.getResponseHeaders().set("Content-Type", tipo);
		s.sendResponseHeaders(200, corpo.length);
		try (OutputStream out = s.getResponseBody()) {
			out.write(corpo);
		}
	}

	/** The session of the cookie JSESSIONID; a request without a known one gets a new session. */
	String sessione(HttpExchange s) {
		String cookie = s.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String c : cookie.split(";\\s*"))
				if (c.startsWith("JSESSIONID=") && codici.containsKey(c.substring(11))) return c.substring(11);
		String id = Long.toHexString(caso.nextLong());
		codici.put(id, "");
		s.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/CKInternet");
		return id;
	}

	static Map<String, String> parametri(HttpExchange s) throws IOException {
		String testo = s.getRequestMethod().equals("POST") ? new String(s.getRequestBody().readAllBytes(), UTF_8)
				: s.getRequestURI().getRawQuery();
		Map<String, String> parametri = new HashMap<>();
		if (testo != null)
			for (String coppia : testo.split("&")) {
				int i = coppia.indexOf('=');
				if (i > 0) parametri.put(URLDecoder.decode(coppia.substring(0, i), UTF_8), URLDecoder.decode(coppia.substring(i + 1), UTF_8));
			}
		return parametri;
	}

	/** The form: each list narrowed by the choices of the lists before it. */
	String modulo(HttpExchange s) throws IOException {
		sessione(s);
		Map<String, String> p = parametri(s);
		String[][] liste = {{"selectCat", "selectCat"}, {"lstmarche", "lstMarche"}, {"selectAlim", "selectAlim"}, {"lstModelli", "lstModelli"}};
		StringBuilder html = new StringBuilder("<html><body><form method=\"post\" action=\"VisualizzaModello\">\n");
		List<String[]> righe = auto;
		for (int i = 0; i < liste.length; i++) {
			Map<String, String> opzioni = new LinkedHashMap<>();
			for (String[] r : righe) opzioni.put(r[i + 1], r[i == 3 ? 5 : i + 1]);
			// A list's first option is its choice when none is posted; only the model list marks none then.
			String scelto = opzioni.containsKey(p.get(liste[i][1])) ? p.get(liste[i][1]) : i == 3 ? null : opzioni.keySet().iterator().next();
			html.append("<select id=\"").append(liste[i][0]).append("\" name=\"").append(liste[i][1]).append("\">\n");
			for (Map.Entry<String, String> o : opzioni.entrySet())
				html.append("<option value=\"").append(o.getKey()).append(o.getKey().equals(scelto) ? "\" selected>" : "\">")
						.append(o.getValue()).append("</option>\n");
			html.append("</select>\n");
			List<String[]> restano = new ArrayList<>();
			for (String[] r : righe) if (r[i + 1].equals(scelto)) restano.add(r);
			righe = restano;
		}
		return html.append("</form></body></html>\n").toString();
	}

	/** A PNG of a new code, kept for the session. */
	byte[] captcha(HttpExchange s) throws IOException {
		StringBuilder codice = new StringBuilder();
		for (int i = 0; i < 5; i++) codice.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(caso.nextInt(32)));
		codici.put(sessione(s), codice.toString());
		BufferedImage immagine = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = immagine.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 40);
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
		g.drawString(codice.toString(), 10, 30);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(immagine, "png", png);
		return png.toByteArray();
	}

	/** The cost per km of the model for each yearly distance, when the code is the session's. */
	String costi(HttpExchange s) throws IOException {
		Map<String, String> p = parametri(s);
		String codice = codici.put(sessione(s), "");
		if (codice == null || codice.isEmpty() || !codice.equals(p.get("j_captcha_response")))
			return "<html><body><p>Codice di controllo errato</p></body></html>\n";
		StringBuilder html = new StringBuilder("<html><body><table>\n<tr><th>Km annui</th><th>Costo al km</th></tr>\n");
		for (String[] r : auto)
			if (r[4].equals(p.get("lstModelli")))
				for (int km = 5000; km <= 30000; km += 5000)
					html.append(String.format(Locale.ITALY, "<tr><td>%d</td><td>%.4f</td></tr>\n", km,
							Double.parseDouble(r[6]) / km + Double.parseDouble(r[7])));
		return html.append("</table></body></html>\n").toString();
	}

	/** The great-circle distance times a road factor of 1.2, in the service's JSON shape. */
	String distanza(Map<String, String> p) {
		String da = p.getOrDefault("origins", ""), a = p.getOrDefault("destinations", "");
		if (da.isEmpty() || a.isEmpty()) return "{\"status\":\"INVALID_REQUEST\",\"rows\":[]}\n";
		// Only place names from the data file are known, matched whole and ignoring case, and any
		// other name gives NOT_FOUND; the real service geocodes any address.
		double[] x = luoghi.get(da.toLowerCase()), y = luoghi.get(a.toLowerCase());
		String elemento = "{\"status\":\"NOT_FOUND\"}";
		if (x != null && y != null) {
			double f1 = Math.toRadians(x[0]), f2 = Math.toRadians(y[0]);
			long metri = Math.round(1.2 * 6371000 * Math.acos(Math.min(1, Math.sin(f1) * Math.sin(f2)
					+ Math.cos(f1) * Math.cos(f2) * Math.cos(Math.toRadians(y[1] - x[1])))));
			// The element carries only the distance, and the reply has no origin_addresses or
			// destination_addresses; in the Distance Matrix service, an OK element also gives the
			// duration and the reply lists the resolved addresses.
			elemento = "{\"status\":\"OK\",\"distance\":{\"text\":\"" + Math.round(metri / 1000.0) + " km\",\"value\":" + metri + "}}";
		}
		return "{\"status\":\"OK\",\"rows\":[{\"elements\":[" + elemento + "]}]}\n";
	}
}
