package unnamed;

import android.app.Notification;

public class BigTextStyle extends Notification.BigTextStyle {
}
