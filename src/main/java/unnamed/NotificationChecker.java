/*
 * Polls the database for the signed-in customer and raises at most one system notification per
 * table on each run: one for a pending row in transaction1 and one for a pending row in
 * OfferZoneNoti. Each run builds a fresh connection and session manager on the shared service and
 * reads the user id from the session. It then reads the first row of each table, posts the
 * notification and marks that row's isNotify as 'Yes' so later runs skip it. Any exception ends
 * the run and shows a short "Error" toast on the main thread.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import net.dordaren.expenderclient.ConnectionClass;
import net.dordaren.expenderclient.MainActivity;
import net.dordaren.expenderclient.R;
import net.dordaren.expenderclient.UserSessionManager;

class NotificationChecker  implements Runnable {
	 /**
	  * Gives access to the running service, whose connectionClass and sessionManager fields this
	  * checker replaces on every run.
	  */
	 final NotificationPollTask  pollTask;
	
	  NotificationChecker(NotificationPollTask pollTask) {
		  this.pollTask=pollTask;
      }
          
	
	 @Override
       public void run() {

           
		 try{
			      // A new ConnectionClass each run means no connection is carried between timer
			      // ticks; a null connection skips the whole check without any message.
			      pollTask.service.connectionClass = new ConnectionClass();
			      Connection myConnection = pollTask.service.connectionClass.getConnection();
				if (myConnection != null) 
				{

					// get user data from session
					pollTask.service.sessionManager=new UserSessionManager(pollTask.service.getApplicationContext());
	            	// The session's "User" entry is the value matched against cusMobileNo in both
	            	// queries below.
	            	String userId = pollTask.service.sessionManager.getUserDetails().get("User");
	            		
	            		// query the user's transactions
	            		String getNotificationDataQuery = "select * from transaction1 where cusMobileNo = ? order by isNotify  ";
	            		
	            		PreparedStatement pst = myConnection.prepareStatement(getNotificationDataQuery);
	            		pst.setString(1, userId);
	            		ResultSet  NotificationData = pst.executeQuery();
	            		// Only the first row is examined: ordering by isNotify puts 'No' before
	            		// 'Yes', so a pending row, if any exists, comes first; once every row is
	            		// 'Yes' nothing is shown.
	            		if(NotificationData.next())
	    				{
	            			if(NotificationData.getString("isNotify").equals("No"))
	    					{
	            				// pending intent
	    						Intent intent = new Intent(pollTask.service, MainActivity.class);
	    	            		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
	    	            		// across runs instead of adding a new one each time; tapping the
	    	            		// notification opens MainActivity.
	    	            		PendingIntent pendingIntent = PendingIntent.getActivity(pollTask.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	    	            		Notification.Builder notificationBuilder = new Notification.Builder(pollTask.service);
	    	            		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
	    	            		notificationBuilder.setContentTitle("Expender");
	    	            		notificationBuilder.setContentText(NotificationData.getString("typedetail"));
	    	            		notificationBuilder.setContentIntent(pendingIntent);
	    	            		// Auto-cancel removes the notification from the shade once the
	    	            		// user taps it.
	    	            		notificationBuilder.setAutoCancel(true);
	    	            		notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	    	            		
	    	            		(( NotificationManager) pollTask.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1,notificationBuilder.build());
	    	            		// The row is flagged only after the notification is posted, so a
	    	            		// failure before this point leaves it 'No' and it is shown again
	    	            		// next run; id 1 is reused, so a newer transaction alert replaces
	    	            		// the previous one.
	    	            		String updateIsNotify ="update Transaction1 set isNotify = 'Yes' where ID="+NotificationData.getString("id")+" ";
	    	            		Statement st = myConnection.createStatement();
	    	            		st.executeUpdate(updateIsNotify);
	    					}
	    				}
	            		
	            		// offer notifications
				              String getNotiDataQry = "select * from OfferZoneNoti where cusMobileNo = ? order by isNotify  ";
				              pst = myConnection.prepareStatement(getNotiDataQry);
				              pst.setString(1, userId);
				              NotificationData = pst.executeQuery();
				              if(NotificationData.next())
				              {
				            	  if(NotificationData.getString("isNotify").equals("No"))
	    						  {
				            		  Context context =pollTask.service.getApplicationContext();
				            		  Intent mainNotificationIntent = new Intent(context, MainActivity.class);
				            		  Notification.Builder notificationBuilder1 = new Notification.Builder(pollTask.service);
				            		  notificationBuilder1.setSmallIcon(R.drawable.ic_launcher);
				            		  notificationBuilder1.setContentTitle("Expender");
				            		  // Big-text style lets the whole sentence show when expanded,
				            		  // e.g. shop "A" and title "B" give "New Offer From A: B
				            		  // Visit Shop Before Offer End."
				            		  notificationBuilder1.setStyle(new Notification.BigTextStyle().bigText("New Offer From " + NotificationData.getString("ShopName")+": "+NotificationData.getString("OfferTitle")+" Visit Shop Before Offer End."));
				            		  notificationBuilder1.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				            		  (( NotificationManager) pollTask.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2,notificationBuilder1.build());
					                  // Id 2 keeps offer alerts apart from transaction alerts, and
					                  // a new offer replaces the older one in the shade.
					                  String updateIsOfferNotify ="update OfferZoneNoti set isNotify = 'Yes' where ID="+NotificationData.getString("id")+" ";
					                  Statement st = myConnection.createStatement();
					                  st.executeUpdate(updateIsOfferNotify);
	    						 }
				               }
				              // Reached only when both checks finish without an exception.
				              myConnection.close();
			 }
		 }
		 catch (Exception ex)
	     {		 
			 
			 // run executes on the timer's thread, which has no Looper, so the toast is posted to
			 // the main looper instead of being shown directly.
			 new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(pollTask.service, "Error", Toast.LENGTH_SHORT).show());
	     }
       }        
       
    }
