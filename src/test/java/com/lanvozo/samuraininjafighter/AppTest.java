/*
 * Runs the app's packaged configuration under Robolectric and checks it: the launcher intent opens
 * the player activity with the expected title, each generated resource constant resolves back to
 * its own type and entry name, the manifest's play services meta-data equals the matching integer
 * resource, and only the translucent theme selector sets windowIsTranslucent.
 */
package com.lanvozo.samuraininjafighter;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void launchesThePlayer() {
    var launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals("Samurai Ninja Fighter",
        Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get().getTitle());
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> r : new Class<?>[] {R.class, com.lanvozo.samuraininjafighter.resources.R.class,
        com.unity3d.ads.R.class, com.zenbevio.purchasing.R.class}) {
      for (Class<?> type : r.getClasses()) {
        for (Field f : type.getFields()) {
          // Fields of generated resource classes are static, so no instance is passed; the entry
          // name has dots turned into underscores because field names cannot hold dots, so an
          // entry "a.b" must match field a_b.
          int id = f.getInt(null);
          assertEquals(type.getSimpleName() + "/" + f.getName(),
              res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id).replace('.', '_'));
        }
      }
    }
  }

  @Test
  public void metaDataIsThePlayServicesVersion() throws Exception {
    assertEquals(res.getInteger(R.integer.google_play_services_version),
        context.getPackageManager().getApplicationInfo(context.getPackageName(),
            android.content.pm.PackageManager.GET_META_DATA).metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void onlyTheTranslucentSelectorIsTranslucent() {
    assertTrue(translucent(R.style.UnityThemeSelector_Translucent));
    assertFalse(translucent(R.style.UnityThemeSelector));
  }

  private boolean translucent(int style) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    // A style that never sets the attribute reads as false here, so it counts as not translucent.
    return theme.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
  }
}
