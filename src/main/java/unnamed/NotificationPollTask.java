package unnamed;

import android.os.Handler;
import android.os.Looper;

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
        // post a runnable to the handler
        new Handler(Looper.getMainLooper()).post(new NotificationChecker(this));
    }

}
