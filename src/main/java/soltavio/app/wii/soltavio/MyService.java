package soltavio.app.wii.soltavio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Follows the GPS while a walk or a plot is recorded, and sends each fix to the screens as a
 * "location_update" broadcast.
 */
public class MyService extends Service {
    private LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Bundle extras = location.getExtras();
            Intent update = new Intent("location_update");
            update.putExtra("Latitude", location.getLatitude());
            update.putExtra("Longitude", location.getLongitude());
            update.putExtra("Accuracy", location.getAccuracy());
            update.putExtra("Speed", location.getSpeed());
            update.putExtra("Sat", extras == null ? 0 : extras.getInt("satellites"));
            update.putExtra("TimeLo", location.getTime());
            sendBroadcast(update);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(listener);
        super.onDestroy();
    }
}
