/*
 * When run, moves from the splash screen to MainActivity and then finishes the splash screen, so
 * pressing Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import net.dordaren.expenderclient.MainActivity;
import net.dordaren.expenderclient.Splacescreen;

public class SplashNavigator implements Runnable {
    final Splacescreen splashScreen;
    public SplashNavigator(Splacescreen splashScreen){
        this.splashScreen=splashScreen;

    }


    @Override
    public void run() {
        Intent intent = new Intent(this.splashScreen, MainActivity.class);
        this.splashScreen.startActivity(intent);
        this.splashScreen.finish();
    }
}
