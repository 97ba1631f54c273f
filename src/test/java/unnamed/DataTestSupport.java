package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvivo.app.tudi.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Land data, rankings and news tests: the signed-in test user and waiting for loads from the API server. */
final class DataTestSupport {
	private DataTestSupport() {
	}

	/** Signs in user 1 of the API server's users.tsv, in the given city, with or without the data service. */
	static void signIn(String city, boolean paid) throws Exception {
		AppPrefs prefs = MyApplication.getInstance().getPrefs();
		prefs.saveUserId("1");
		prefs.savePhoneNumber("13800138000");
		prefs.saveCityName(city);
		setPaid(paid);
	}

	/** Gives user 1 the data service or takes it away again (other tests expect it off). */
	static void setPaid(boolean paid) throws Exception {
		// the server's test hook on its web port (target/api-server/ports, written by stubs/server/start.sh)
		Matcher port = Pattern.compile("WEB_PORT=(\\d+)").matcher(new String(Files.readAllBytes(Paths.get("target/api-server/ports"))));
		port.find();
		try (InputStream in = new URL("http://127.0.0.1:" + port.group(1) + "/test/paid?userid=1&paid=" + (paid ? 1 : 0)).openStream()) {
			in.readAllBytes();
		}
	}

	/** Runs the main looper until the condition holds; the app's loads run on background threads. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
