/*
 * Checks under Robolectric at SDK 35 that the app's packaged Android resources come out as the
 * build defines them: the launcher label, icon and theme, the splash theme's colours, the runtime
 * and dev-server settings, and that every drawable, mipmap and raw file loads. Each test reads
 * through the application context and its Resources held in the fields.
 */
package vive.las.calas2026;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void appStartsWithTheManifestsLabelIconAndTheme() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("calas2026", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashThemeResolvesTheColours() {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    // The order of these attributes sets the indexes 0, 1 and 2 read below. The default 0 is
    // returned for an unresolved attribute.
    TypedArray a = theme.obtainStyledAttributes(new int[] {
        android.R.attr.windowBackground, android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark});
    assertEquals(res.getColor(R.color.splashscreen_background, null), a.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimary, null), a.getColor(1, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), a.getColor(2, 0));
    // The TypedArray must not be read after it is recycled.
    a.recycle();
  }

  @Test
  public void settingsPointTheDevServerAtThisMachine() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    // Host and port are joined so one assertion checks both, for example "localhost" + ":" + 8081.
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":"
        + res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyBundledArtAndFileLoads() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getFields()) {
        // The generated R fields are static, so getInt takes null.
        int id = field.getInt(null);
        if (type == R.raw.class) {
          try (InputStream in = res.openRawResource(id)) {
            // The field name becomes the failure message, so a failing check names the resource.
            assertNotNull(field.getName(), in);
          }
        } else {
          assertNotNull(field.getName(), res.getDrawable(id, null));
        }
      }
    }
  }
}
