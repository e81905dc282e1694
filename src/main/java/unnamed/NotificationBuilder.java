package unnamed;

import android.app.Notification;
import android.content.Context;

public class NotificationBuilder extends Notification.Builder {

	public NotificationBuilder(Context context) {
		super(context);
	}
}
