/*
 * Replaces the helper's listener with one that records each callback as a string. The tests then
 * feed fixes and advance the main looper's clock. One start must report only its first fix, with
 * the geocoded city. With no fix before TIMEOUT, there must be exactly one failure, and a fix that
 * comes later must not be reported.
 */
package unnamed;

import static com.solvivo.app.tudi.TestSupport.allowLocation;
import static com.solvivo.app.tudi.TestSupport.giveLocation;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.os.Looper;

import com.solvivo.app.entity.LocationInfo;
import com.solvivo.app.tudi.MyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
	private final List<String> events = new ArrayList<String>();
	private MyApplication app;
	private LocationHelper helper;

	@Before
	public void setUp() {
		app = MyApplication.getInstance();
		allowLocation();
		helper = app.getLocationHelper();
		// Assigned straight to the field, so this recorder replaces any listener set earlier for
		// the test.
		helper.listener = new LocationListener() {
			@Override
			public void onLocationSuccess(LocationInfo location) {
				events.add("success " + location.getCity() + " " + location.getLatitude());
			}

			@Override
			public void onLocationFailed() {
				events.add("failed");
			}

			@Override
			public void onLocationUpdate(LocationInfo location) {
				events.add("update " + location.getLatitude());
			}
		};
	}

	@Test
	public void oneStartGivesOnlyItsFirstFixWithItsCity() {
		Address address = new Address(Locale.CHINA);
		address.setLocality("北京市");
		shadowOf(helper.geocoder).setFromLocation(Collections.singletonList(address));
		helper.start();
		giveLocation(39.9, 116.4);
		// a later fix, after the helper's minimum update interval, must not reach the screen
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		giveLocation(40.0, 116.5);
		// Also runs the clock past the timeout, so a failure reported after the success would show
		// up in the list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationHelper.TIMEOUT));

		assertEquals("[success 北京市 39.9]", events.toString());
	}

	@Test
	public void noFixBeforeTheTimeoutIsAFailureAndALateFixIsNotReported() {
		helper.start();
		// One second before TIMEOUT nothing must have been reported yet; the next second crosses
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LocationHelper.TIMEOUT - 1000));
		assertEquals(0, events.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("[failed]", events.toString());
		// A fix after the failure must be dropped, not reported as a late success or update.
		giveLocation(39.9, 116.4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[failed]", events.toString());
	}
}
