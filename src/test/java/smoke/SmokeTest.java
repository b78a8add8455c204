package smoke;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void res() {
    assertEquals("外勤助手", RuntimeEnvironment.getApplication().getString(com.android.orderlier0.ui.R.string.app_name));
    assertNotNull(new android.support.v4.app.FragmentActivity());
    System.out.println(new com.android.orderlier.view.SquareLayout(RuntimeEnvironment.getApplication(), null));
  }
}
