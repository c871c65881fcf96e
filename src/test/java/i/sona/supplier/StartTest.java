package i.sona.supplier;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withNoStoredLogInTheLauncherOpensLogIn() {
        Host host = new Host();
        host.start(Start_Activity.class);
        System.out.println(host.screen());
        assertEquals(Login_Activity.class, host.current().getClass());
    }
}
