package unnamed;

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
	 final NotificationPollTask  p;
	
	  NotificationChecker(NotificationPollTask p) {
		  this.p=p;
      }
          
	
	 @Override
       public void run() {

           
		 try{
			      p.service.connectionClass = new ConnectionClass();
			      Connection myConnection = p.service.connectionClass.getConnection();
				if (myConnection != null) 
				{

					// get user data from session
					p.service.sessionManager=new UserSessionManager(p.service.getApplicationContext().getApplicationContext());
	            	String userId = (String) p.service.sessionManager.getUserDetails().get("User");
	            		
	            		// query the user's transactions
	            		String getNotificationDataQuery = "select * from transaction1 where cusMobileNo = ? order by isNotify  ";
	            		
	            		PreparedStatement pst = myConnection.prepareStatement(getNotificationDataQuery);
	            		pst.setString(1, userId);
	            		ResultSet  NotificationData = pst.executeQuery();
	            		if(NotificationData.next())
	    				{
	            			if(NotificationData.getString("isNotify").equals("No"))
	    					{
	            				// pending intent
	    						Intent intent = new Intent(p.service, MainActivity.class);
	    	            		PendingIntent pendingIntent = PendingIntent.getActivity(p.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

	    	            		NotificationBuilder notificationBuilder = new NotificationBuilder(p.service);
	    	            		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
	    	            		notificationBuilder.setContentTitle("Expender");
	    	            		notificationBuilder.setContentText(NotificationData.getString("typedetail"));
	    	            		notificationBuilder.setContentIntent(pendingIntent);
	    	            		notificationBuilder.setAutoCancel(true);
	    	            		notificationBuilder.setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION));
	    	            		
	    	            		(( NotificationManager) p.service.getSystemService("notification")).notify(1,notificationBuilder.build());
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
				            		  Context context =p.service.getApplicationContext();
				            		  Intent mainNotificationIntent = new Intent(context, MainActivity.class);
				            		  NotificationBuilder notificationBuilder1 = new NotificationBuilder(p.service);
				            		  notificationBuilder1.setSmallIcon(R.drawable.ic_launcher);
				            		  notificationBuilder1.setContentTitle("Expender");
				            		  notificationBuilder1.setStyle(new BigTextStyle().bigText("New Offer From " + NotificationData.getString("ShopName")+": "+NotificationData.getString("OfferTitle")+" Visit Shop Before Offer End."));
				            		  notificationBuilder1.setSound(android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_NOTIFICATION));
				            		  (( NotificationManager) p.service.getSystemService("notification")).notify(2,notificationBuilder1.build());
					                  String updateIsOfferNotify ="update OfferZoneNoti set isNotify = 'Yes' where ID="+NotificationData.getString("id")+" ";
					                  Statement st = myConnection.createStatement();
					                  st.executeUpdate(updateIsOfferNotify);
	    						 }
				               }
				              myConnection.close();
			 }
		 }
		 catch (Exception ex)
	     {		 
			 
			 new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(p.service, "Error", Toast.LENGTH_SHORT).show());
	     }
       }        
       
    }
