/*
 * Timer task that, on each tick, runs a new NotificationChecker against the given service on the
 * timer's own thread.
 */
package unnamed;

import java.util.TimerTask;

import net.dordaren.expenderclient.MyService;

public class NotificationPollTask extends TimerTask {
	
	final MyService service;
	public NotificationPollTask(MyService service)
	{
		
		this.service=service;
	
	}
	@Override
    public void run() {
        // check on the timer's thread, away from the UI
        new NotificationChecker(this).run();
    }

}
